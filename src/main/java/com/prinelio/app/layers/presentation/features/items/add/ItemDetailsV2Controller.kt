/*
 * Builds the Epoxy model list for an item details screen from ItemDetailsData: a size title with
 * optional size rows, then extra categories, each with a section header and single-choice or
 * multi-choice rows. Selection state lives in the controller's own fields rather than in the data.
 * Each click handler mutates those fields and the data's extrasCountMap, reports to the
 * ItemSizeCallback, then calls setData so buildModels runs again. Which categories and extras
 * appear depends on the chosen size, on categories found empty for that size, and on whether a
 * category's parent extra is selected.
 */
package com.prinelio.app.layers.presentation.features.items.add

import android.content.Context
import com.airbnb.epoxy.TypedEpoxyController
import com.prinelio.app.R
import com.prinelio.datasource.remote.model.others.ExtraItemCategory
import com.prinelio.datasource.remote.model.others.ExtraItemSize
import com.prinelio.datasource.remote.model.others.ItemSize
import extras.itemSizeModel
import extras.itemSizeTitle
import extras.multiChoice
import extras.sectionTitle
import extras.singleExtraItem
import app.menu.item.ItemSizeCallback

/**
 * The context resolves string resources for titles, and the listener receives size picks and every
 * change to selected extras together with their per-category counts.
 */
class ItemDetailsV2Controller(
    private val context: Context,
    private val mListener: ItemSizeCallback
) :
    TypedEpoxyController<ItemDetailsData>() {
    /**
     * Null until the user taps a size row; while null, size-restricted categories are hidden and
     * every extra of the remaining categories is shown.
     */
    private var selectedItemSize: ItemSize? = null
    /**
     * Extras the user has checked across all categories, in click order; it also decides which
     * child categories are visible through their parentUUID.
     */
    private var selectedExtraItemSizes = mutableListOf<ExtraItemSize>()
    /**
     * Assigned when a size is clicked; buildModels computes its own local list instead of reading
     * this one.
     */
    private var filteredCategories = listOf<ExtraItemCategory>()
    /**
     * Categories that had no extras for the selected size, filled as a side effect of
     * getFilteredExtrasSizes and cleared on each size click; the same category may be added more
     * than once, and only membership is ever checked.
     */
    private var emptyCategories = mutableListOf<ExtraItemCategory>()
    /**
     * Per-category expanded flag read with getValue, so every category of the menu item needs an
     * entry before the first build, which expandAllCategories or a size click provides.
     */
    private var mapCategoryExpanded = mutableMapOf<ExtraItemCategory, Boolean>()

    /**
     * With a size chosen, keeps a category unless it is in emptyCategories or names a parentUUID
     * that matches no selected extra's uuid; without a size, keeps only categories that are not
     * size restricted and skips the parent check. It reads the selectedExtraItemSizes field, so
     * its result changes as extras are checked.
     */
    private fun getFilteredExtrasCategories(
        selectedItemSize: ItemSize?,
        emptyCategories: MutableList<ExtraItemCategory>,
        extrasCategories: List<ExtraItemCategory>
    ): List<ExtraItemCategory> {
        return mutableListOf<ExtraItemCategory>().apply {
            if (selectedItemSize != null) {
                extrasCategories.forEach { extrasCategory ->
                    var isVisible = !emptyCategories.contains(extrasCategory)

                    // Child categories appear only once their parent extra is picked; for example,
                    // a category with parentUUID P shows only after an extra whose uuid is P is
                    // selected.
                    if (isVisible && extrasCategory.data.parentUUID != null)
                        isVisible =
                            selectedExtraItemSizes.map { it.extraItem.uuid }
                                .contains(
                                    extrasCategory.data.parentUUID
                                )

                    if (isVisible) {
                        add(extrasCategory)
                    }
                }
            } else {

                extrasCategories.forEach { extrasCategory ->
                    if (!extrasCategory.data.sizeRestricted) add(extrasCategory)
                }
            }
        }
    }

    /**
     * Keeps extras of unrestricted categories plus restricted ones whose sizeUUID equals the
     * selected size's; for example, a restricted extra tied to size S drops out when size M is
     * chosen. An empty result with a size selected records the category in emptyCategories, which
     * getFilteredExtrasCategories then excludes.
     */
    private fun getFilteredExtrasSizes(
        selectedItemSize: ItemSize?,
        currentCategory: ExtraItemCategory
    ): List<ExtraItemSize> {

        val filteredExtras = if (selectedItemSize != null) currentCategory.itemsSizes.filter {
            (it.extraItem.extraCategory.data.sizeRestricted && it.sizeUUID == selectedItemSize.sizeUUID) || !it.extraItem.extraCategory.data.sizeRestricted
        }
        else currentCategory.itemsSizes

        if (filteredExtras.isEmpty() && selectedItemSize != null) emptyCategories.add(currentCategory)
        return filteredExtras
    }

    /**
     * Resets each category's count to zero and marks it expanded; calling this before the first
     * setData fills mapCategoryExpanded so the getValue lookups in buildModels find every
     * category.
     */
    fun expandAllCategories(itemDetailsData: ItemDetailsData) {
        itemDetailsData.menuItem.data.extraCategories.forEach { category ->
            itemDetailsData.extrasCountMap[category] = 0
            mapCategoryExpanded[category] = true
        }
    }

    override fun buildModels(data: ItemDetailsData) {


        // Appends the chosen size's name, through a format string, to both size title variants;
        // the suffix stays empty until a selected size has a name.
        val selectedExtraMsg = if (selectedItemSize?.data?.name != null) {
            String.format(
                context.getString(R.string.selected_size_or_extra),
                selectedItemSize?.data?.name
            )
        } else {""}

        if (data.menuItem.data.sizes.isNotEmpty()) {
            itemSizeTitle {
                id(data.menuItem.uuid)
                setSizeTitle(
                    if (data.hasOnlineOrdering && !data.menuItem.isUnavailable)
                        context.resources.getString(R.string.label_select_size) + selectedExtraMsg
                    else
                        context.resources.getString(R.string.label_sizes) + selectedExtraMsg
                )
                setSizeSelected(selectedItemSize != null)
                // Only flips isSizeTitleExpanded on a copy and resubmits it, which shows or hides
                // the size rows.
                setOnClick {
                    setData(
                        currentData?.copy(
                            isSizeTitleExpanded = !currentData!!.isSizeTitleExpanded
                        )
                    )
                }
            }
            if (data.isSizeTitleExpanded) {
                data.menuItem.data.sizes.forEach {
                    itemSizeModel {
                        id(it.uuid)
                        setSize(it)
                        setSelected(it == selectedItemSize)
                        setFirstOpenForSingleChoice(data.isFirstOpenForSingleChoice)
                        setSizesCount(data.menuItem.data.sizes.size)
                        // Choosing a size discards all extra selections and counts, re-expands
                        // every category, and recomputes which categories are empty for the new
                        // size before rebuilding.
                        setOnClick {
                            selectedExtraItemSizes.clear()
                            emptyCategories.clear()
                            selectedItemSize = it

                            data.extrasCountMap.clear()

                            data.menuItem.data.extraCategories.forEach { c ->
                                c.sizeUUID = ""
                                data.extrasCountMap[c] = 0
                                mapCategoryExpanded [c] = true
                            }

                            // The listener hears onCancel before onSizeSelected with the new size.
                            mListener.onCancel()
                            mListener.onSizeSelected(it)

                            filteredCategories = getFilteredExtrasCategories(
                                selectedItemSize,
                                emptyCategories,
                                data.menuItem.data.extraCategories
                            )

                            // The return values are ignored; these calls only fill
                            // emptyCategories, so the rebuild triggered below already hides
                            // categories that have no extras for this size.
                            filteredCategories.forEach { currentCategory ->
                                getFilteredExtrasSizes(selectedItemSize, currentCategory)
                            }

                            // Size rows are visible whenever this handler can run, so flipping
                            // isSizeTitleExpanded collapses them after a pick, and
                            // isFirstOpenForSingleChoice is set to false.
                            setData(
                                currentData?.copy(
                                    isSizeTitleExpanded = !currentData!!.isSizeTitleExpanded,
                                    isFirstOpenForSingleChoice = false
                                )
                            )
                        }
                    }
                }
            }
        }

        // Computed before this build's getFilteredExtrasSizes calls, so any emptiness found below
        // only affects the next build.
        val extrasCategories = getFilteredExtrasCategories(
            selectedItemSize,
            emptyCategories,
            data.menuItem.data.extraCategories
        )

        extrasCategories.forEachIndexed { _, itemExtraCategory ->
            sectionTitle {
                id(itemExtraCategory.uuid)
                setCategory(itemExtraCategory)
                // getValue throws NoSuchElementException if this category was never put in
                // mapCategoryExpanded.
                setExpanded(mapCategoryExpanded.getValue(itemExtraCategory))
                // True when any extra in any category is selected, not only in this one.
                setExtrasSelected(selectedExtraItemSizes.size > 0)

                setSelectedExtraItemSizes(
                    selectedExtraItemSizes.filter { it.extraItem.extraCategory.uuid == itemExtraCategory.uuid }
                )

                // Flips only this category's expanded flag and rebuilds with the same data.
                setOnToggle {
                    mapCategoryExpanded[itemExtraCategory] = !mapCategoryExpanded.getValue(itemExtraCategory)
                    setData(currentData)
                }
            }

            val filteredExtra =
                getFilteredExtrasSizes(selectedItemSize, itemExtraCategory)
            filteredExtra.forEach {
                // Collapsed categories still run the size filter above, so emptyCategories is
                // still updated, but they add no rows.
                if (mapCategoryExpanded.getValue(itemExtraCategory)) {
                    if (itemExtraCategory.data.isSingleChoice) {
                        singleExtraItem {
                            id(it.uuid)
                            setExtraItemSize(it)
                            setCheckable(selectedExtraItemSizes.contains(it))
                            setEditable(data.hasOnlineOrdering && !data.menuItem.isUnavailable)
                            // Single choice: the category's previous pick is swapped out together
                            // with every selected extra belonging to a child category of that
                            // pick, and those child categories' counts go to zero. Clicking the
                            // current pick removes it and then re-adds it.
                            setOnCheckedChange { _ ->
                                val extraItemSizeCategory =
                                    selectedExtraItemSizes.firstOrNull { extraItemSize -> extraItemSize.extraItem.extraCategory.uuid == it.extraItem.extraCategory.uuid }
                                if (extraItemSizeCategory != null) {
                                    selectedExtraItemSizes.remove(extraItemSizeCategory)
                                    //Remove all the parents Children
                                    selectedExtraItemSizes.removeAll { selectedExtra ->
                                        extraItemSizeCategory.extraItem.uuid == selectedExtra.extraItem.extraCategory.data.parentUUID
                                    }
                                    data.menuItem.data.extraCategories.forEach { c ->
                                        if (c.data.parentUUID == extraItemSizeCategory.extraItem.uuid) data.extrasCountMap[c] = 0
                                    }
                                }

                                // The single-choice category's count is then set to 1, and its
                                // section is toggled, collapsing it from the expanded state that
                                // showed this row, before rebuilding.
                                selectedExtraItemSizes.add(it)
                                data.extrasCountMap[itemExtraCategory] = 1
                                mListener.onSizesChanged(selectedExtraItemSizes, data.extrasCountMap)
                                mapCategoryExpanded[itemExtraCategory] = !mapCategoryExpanded.getValue(itemExtraCategory)
                                setData(currentData)
                            }
                        }
                    } else {
                        multiChoice {
                            id(it.uuid)
                            setExtraItemSize(it)
                            setCheckable(selectedExtraItemSizes.contains(it))
                            // Counts this category's selected extras from the list, independently
                            // of extrasCountMap.
                            setSelectedExtrasCount(selectedExtraItemSizes.count { s -> s.extraItem.extraCategory.uuid == it.extraItem.extraCategory.uuid })

                            setMaxAllowedCount(itemExtraCategory.data.maximumAllowedExtra)

                            setEditable(data.hasOnlineOrdering && !data.menuItem.isUnavailable)

                            // Nothing changes unless isCheckable is true; in that case a click
                            // adds the extra if it is absent or removes it if present, moving the
                            // count by one.
                            setOnCheckedChange { isCheckable, _ ->

                                val currentCategory = it.extraItem.extraCategory

                                // A category missing from the map starts at zero, so the !! below
                                // cannot fail.
                                if (data.extrasCountMap[currentCategory] == null)
                                    data.extrasCountMap[currentCategory] = 0

                                var itemCount = data.extrasCountMap[currentCategory]!!

                                when {
                                    (isCheckable && !selectedExtraItemSizes.contains(it)) -> {
                                        selectedExtraItemSizes.add(it)
                                        itemCount += 1
                                        data.extrasCountMap[currentCategory] = itemCount
                                    }
                                    (isCheckable && selectedExtraItemSizes.contains(it)) -> {
                                        selectedExtraItemSizes.remove(it)
                                        itemCount -= 1
                                        data.extrasCountMap[currentCategory] = itemCount
                                    }
                                }

                                // Reaching the maximum toggles the section; for example, with
                                // maximumAllowedExtra 2 and a count of 1, a second pick makes the
                                // count 2 and collapses the category. A maximum of zero never
                                // triggers this because itemCount must be positive.
                                if (itemCount > 0 &&
                                    itemCount == itemExtraCategory.data.maximumAllowedExtra
                                ) {
                                    mapCategoryExpanded[itemExtraCategory] =
                                        !mapCategoryExpanded.getValue(itemExtraCategory)
                                }

                                // Reports only after the count and expanded flag are updated,
                                // passing the controller's own list and the data's map.
                                mListener.onSizesChanged(
                                    selectedExtraItemSizes,
                                    data.extrasCountMap
                                )
                                setData(currentData)
                            }
                        }
                    }
                }
            }
        }
    }
}
