/*
 * Builds the Epoxy list for editing a basket item: an optional size title with size rows, then,
 * for each visible extra category, a section title followed by single-choice or multi-choice extra
 * rows. expandAllCategories has to run before the first build. It loads the categories and
 * previous extras and gives every category an expanded flag, which buildModels reads with getValue
 * and which would throw if missing. Selection state lives in the controller's fields plus the
 * shared extrasCountMap. Every click handler mutates that state, reports to mListener where
 * needed, then calls setData so buildModels runs again.
 */
package com.prinelio.app.layers.presentation.features.items.edit

import android.content.Context
import app.basket.edit.EditItemUiModel
import app.extras.ItemSizeModel
import app.extras.ItemSizeTitleModel
import app.extras.MultiChoiceModel
import app.extras.SectionTitleModel
import app.extras.SingleChoiceExtraModel
import app.menu.item.ItemSizeCallback
import com.airbnb.epoxy.TypedEpoxyController
import com.prinelio.app.R
import com.prinelio.datasource.remote.model.others.ExtraItemCategory
import com.prinelio.datasource.remote.model.others.ExtraItemSize
import com.prinelio.datasource.remote.model.others.ItemSize

class EditItemV2Controller(private val context: Context, private var mListener: ItemSizeCallback) :
    TypedEpoxyController<EditDetailsData>() {

    /**
     * Null until a size row is clicked; while null, categories are not filtered by size and only
     * categories without size restriction are listed.
     */
    private var selectedItemSize: ItemSize? = null

    /**
     * Extras currently chosen across all categories; a single-choice category keeps at most one
     * entry here, because selecting replaces the old one.
     */
    private var selectedExtraItemSizes = mutableListOf<ExtraItemSize>()

    /**
     * Filled on a size click only so the following loop can run getFilteredExtrasSizes over it and
     * populate emptyCategories before the rebuild.
     */
    private var filteredCategories = listOf<ExtraItemCategory>()
    /**
     * Categories with no extras for the selected size; getFilteredExtrasCategories drops them, and
     * a size click clears the list.
     */
    private var emptyCategories = mutableListOf<ExtraItemCategory>()

    private var extraItemCategories: List<ExtraItemCategory> = listOf()

    /**
     * Extra sizes already on the basket item when editing starts; an entry is removed once the
     * user touches that row.
     */
    private var previousExtras = mutableListOf<ExtraItemSize>()
    /**
     * Every category must have a key here before buildModels runs, since getValue throws on a
     * missing key.
     */
    private var mapCategoryExpanded = mutableMapOf<ExtraItemCategory, Boolean>()

    private fun getFilteredExtrasCategories(
        selectedItemSize: ItemSize?,
        emptyCategories: List<ExtraItemCategory>,
        extrasCategories: List<ExtraItemCategory>
    ): List<ExtraItemCategory> {
        // Reads the selectedExtraItemSizes field, not a parameter, to decide which child
        // categories are visible.
        return if (selectedItemSize != null) {
            // With a size chosen, a category shows if it is not empty for that size and is either
            // top-level or the child of a selected extra item; for example, a category whose
            // parentUUID is X shows only after some extra with extraItem.uuid X is selected.
            extrasCategories.filter { extraItemCategory ->
                !emptyCategories.contains(extraItemCategory) &&
                        (extraItemCategory.data.parentUUID == null ||
                                selectedExtraItemSizes.map { extraItemSize -> extraItemSize.extraItem.uuid }
                                    .contains(extraItemCategory.data.parentUUID))
            }
        } else {
            // Without a size, parentage is ignored and only the size-restricted flag decides.
            extrasCategories.filter { !it.data.sizeRestricted }
        }
    }


    private fun getFilteredExtrasSizes(
        selectedItemSize: ItemSize?,
        currentCategory: ExtraItemCategory
    ): List<ExtraItemSize> {
        val list = if (selectedItemSize != null) {
            // Keeps extras from unrestricted categories, plus restricted ones whose sizeUUID
            // equals the chosen size's sizeUUID.
            currentCategory.itemsSizes.filter { extraItemSize ->
                (extraItemSize.extraItem.extraCategory.data.sizeRestricted
                        && extraItemSize.sizeUUID == selectedItemSize.sizeUUID)
                        || !extraItemSize.extraItem.extraCategory.data.sizeRestricted
            }
        } else {
            currentCategory.itemsSizes
        }
        // Side effect: an empty result under a chosen size marks the category empty, so the next
        // category filter hides its title too. Repeated calls can append the same category again,
        // which contains() tolerates.
        if (list.isEmpty() && selectedItemSize != null) {
            emptyCategories.add(currentCategory)
        }
        return list
    }


    fun expandAllCategories(
        editItemUiModel: EditItemUiModel,
        editDetailsData: EditDetailsData
    ) {
        if (editItemUiModel.categories.isNotEmpty()) {
            // Flattens the item's extra groups so each category size can be matched by uuid
            // against any itemSizeUUID already on the item.
            val basketItemExtras = editItemUiModel.basketItem.extras.flatMap {
                it.extraItems
            }
            extraItemCategories = editItemUiModel.categories
            extraItemCategories.forEach { category ->
                category.itemsSizes.forEach {
                    if (basketItemExtras.find { el ->
                            el.itemSizeUUID == it.uuid
                        } != null) {
                        previousExtras.add(it)
                    }
                }
            }
        }

        // Runs even when the model has no categories, then over whatever extraItemCategories
        // already holds: every category starts expanded with a count of 0.
        extraItemCategories.forEach {
            editDetailsData.extrasCountMap[it] = 0
            mapCategoryExpanded[it] = true
        }
    }

    override fun buildModels(data: EditDetailsData) {
        // Stays empty until a size is chosen; otherwise the formatted selected-size text is
        // appended to the size title.
        var selectedTitleString = ""
        if (selectedItemSize?.data?.name != null) {
            selectedTitleString =
                context.getString(R.string.selected_size_or_extra)
                    .format(selectedItemSize?.data?.name)
        }

        // region Add sizes if there are any
        if (data.editItemUiModel.itemSizes.isNotEmpty()) {

            // Title
            ItemSizeTitleModel()
                .id(data.editItemUiModel.basketItem.itemUUID)
                .setSizeTitle(
                    if (data.hasOnlineOrdering) {
                        "${context.resources.getString(R.string.label_select_size)}${selectedTitleString}"
                    } else {
                        "${context.resources.getString(R.string.label_sizes)}${selectedTitleString}"
                    }
                )
                .setSizeSelected(selectedItemSize != null)
                .setOnClick {
                    // currentData is the last data given to setData; copy flips only the expanded
                    // flag and shares extrasCountMap.
                    setData(
                        currentData?.copy(isSizeTitleExpanded = !currentData!!.isSizeTitleExpanded)
                    )
                }
                .addTo(this)

            // Size rows appear only while the title is expanded.
            if (data.isSizeTitleExpanded) {
                // Size
                data.editItemUiModel.itemSizes.forEach { itemSize ->

                    ItemSizeModel()
                        .id(itemSize.uuid)
                        .setSize(itemSize)
                        .setPreviouslySelected(data.editItemUiModel.basketItem.itemSizeUUID == itemSize.uuid)
                        .setSelected(itemSize == selectedItemSize)
                        .setFirstOpenForSingleChoice(data.isFirstOpenForSingleChoice)
                        .setSizesCount(data.editItemUiModel.itemSizes.size)
                        .setOnClick {
                            // A new size invalidates every extra choice, so selections, empty
                            // markers and counts are all reset and every category is re-expanded.
                            selectedExtraItemSizes.clear()
                            emptyCategories.clear()
                            selectedItemSize = itemSize
                            data.extrasCountMap.clear()
                            extraItemCategories.forEach {
                                mapCategoryExpanded[it] = true
                                it.sizeUUID = ""
                                data.extrasCountMap[it] = 0
                            }
                            // The listener hears onCancel before onSizeSelected, in that order,
                            // before the filters run.
                            mListener.onCancel()
                            mListener.onSizeSelected(itemSize)
                            // This pre-pass matters: in the main loop, a category title is added
                            // before its extras are filtered. Without marking empty categories
                            // here, a category with nothing for the new size would still show its
                            // title in this rebuild.
                            filteredCategories =
                                getFilteredExtrasCategories(
                                    selectedItemSize,
                                    emptyCategories,
                                    extraItemCategories
                                )
                            filteredCategories.forEach { category ->
                                getFilteredExtrasSizes(selectedItemSize, category)
                            }
                            // Flips the size list closed, since it was expanded to be clicked, and
                            // ends the first-open state for size rows.
                            setData(
                                currentData?.copy(
                                    isSizeTitleExpanded = !currentData!!.isSizeTitleExpanded,
                                    isFirstOpenForSingleChoice = false
                                )
                            )
                        }
                        .addTo(this)
                }
            }
        }
        // endregion

        getFilteredExtrasCategories(
            selectedItemSize,
            emptyCategories,
            extraItemCategories
        ).forEach { category ->

            SectionTitleModel()
                .id(category.uuid)
                .setCategory(category)
                .setExpanded(mapCategoryExpanded.getValue(category))
                .setExtrasSelected(selectedExtraItemSizes.size > 0)
                .setSelectedExtraItemSizes(
                    selectedExtraItemSizes.filter { it.extraItem.extraCategory.uuid == category.uuid })
                .setOnToggle {
                    // Toggling rebuilds with the same data object; only the controller's map
                    // changed.
                    mapCategoryExpanded[category] = !mapCategoryExpanded.getValue(category)
                    setData(currentData)
                }
                .addTo(this)

            // Runs even for a collapsed category, so emptyCategories is still updated; rows are
            // only added while expanded.
            getFilteredExtrasSizes(selectedItemSize, category).forEach { itemExtraSize ->

                if (mapCategoryExpanded.getValue(category)) {
                    // A single-choice pick replaces the category's current selection. Any selected
                    // extras in child categories whose parentUUID is the replaced extra's uuid are
                    // dropped and their counts set to 0. For example, replacing a1 with a2 in
                    // category A removes b1 from child B, sets count[B] to 0 and count[A] to 1,
                    // and B then drops out of the visible categories.
                    if (category.data.isSingleChoice) {
                        SingleChoiceExtraModel()
                            .id(itemExtraSize.uuid)
                            .setExtraItemSize(itemExtraSize)
                            .setPreviouslySelected(previousExtras.contains(itemExtraSize))
                            .setCheckable(selectedExtraItemSizes.contains(itemExtraSize))
                            .setEditable(data.hasOnlineOrdering)
                            .setOnCheckedChange { isPreviousSelection ->
                                if (isPreviousSelection) {
                                    // Clears the marker for the row's originally selected extra
                                    // once the user acts on it.
                                    previousExtras.remove(itemExtraSize)
                                }
                                run {
                                    selectedExtraItemSizes.find {
                                        it.extraItem.extraCategory.uuid ==
                                                itemExtraSize.extraItem.extraCategory.uuid
                                    }?.let { selectedExtraSizeItem ->
                                        selectedExtraItemSizes.remove(
                                            selectedExtraSizeItem
                                        )
                                        // Remove inner items selected sizes
                                        selectedExtraItemSizes.filter { selectedExtra ->
                                            selectedExtra.extraItem.extraCategory
                                                .data.parentUUID == selectedExtraSizeItem.extraItem.uuid
                                        }.forEach { data.extrasCountMap[it.extraItem.extraCategory] = 0 }
                                        selectedExtraItemSizes.removeAll { selectedExtra ->
                                            selectedExtra.extraItem.extraCategory
                                                .data.parentUUID == selectedExtraSizeItem.extraItem.uuid
                                        }
                                    }
                                    // Runs whether or not an old selection existed, so the first
                                    // pick in a category also lands here.
                                    selectedExtraItemSizes.add(itemExtraSize)
                                }
                                // A single-choice category always holds exactly one selection
                                // after a pick.
                                data.extrasCountMap[category] = 1

                                // Notify the listener that the selected extras changed
                                mListener.onSizesChanged(
                                    selectedExtraItemSizes,
                                    data.extrasCountMap
                                )

                                // The row was only visible because the category was expanded, so
                                // this toggle collapses it after a pick.
                                mapCategoryExpanded[category] = !mapCategoryExpanded.getValue(category)
                                setData(currentData)
                            }
                            .addTo(this)
                    } else {
                        // The selected count is how many chosen extras share this extra's
                        // category, shown against the category maximum.
                        MultiChoiceModel()
                            .id(itemExtraSize.uuid)
                            .setExtraItemSize(itemExtraSize)
                            .setPreviouslySelectedExtra(previousExtras.contains(itemExtraSize))
                            .setSelectedExtrasCount(
                                selectedExtraItemSizes.filter { filteredItem ->
                                    filteredItem.extraItem.extraCategory.uuid ==
                                            itemExtraSize.extraItem.extraCategory.uuid
                                }
                                    .count()
                            )
                            .setMaxAllowedCount(category.data.maximumAllowedExtra)
                            .setEditable(data.hasOnlineOrdering)
                            .setCheckable(selectedExtraItemSizes.contains(itemExtraSize))
                            .setOnCheckedChange { isCheckable, isPreviouslySelectedExtra ->

                                if (isPreviouslySelectedExtra) {
                                    previousExtras.remove(itemExtraSize)
                                }

                                val extraCategory = itemExtraSize.extraItem.extraCategory
                                // getOrPut inserts 0 for a category missing from the map, so the
                                // arithmetic below starts from zero. The key is the extra's own
                                // category object.
                                var selectedExtra = data.extrasCountMap.getOrPut(extraCategory) { 0 }

                                // When isCheckable is false, the selection and count stay
                                // unchanged; the listener is still notified and the list rebuilt.
                                if (isCheckable && !selectedExtraItemSizes.contains(
                                        itemExtraSize
                                    )
                                ) {
                                    selectedExtraItemSizes.add(itemExtraSize)
                                    selectedExtra++
                                    data.extrasCountMap[extraCategory] = selectedExtra
                                } else if (isCheckable && selectedExtraItemSizes.contains(
                                        itemExtraSize
                                    )
                                ) {
                                    selectedExtraItemSizes.remove(itemExtraSize)
                                    selectedExtra--
                                    data.extrasCountMap[extraCategory] = selectedExtra
                                }

                                // Collapses the category when the count reaches its maximum, e.g.
                                // max 2 and a second add gives 2. The positive check keeps a
                                // maximum of 0 from toggling at a zero count.
                                if (selectedExtra > 0 &&
                                    selectedExtra == category.data.maximumAllowedExtra
                                ) {
                                    mapCategoryExpanded[category] =
                                        !mapCategoryExpanded.getValue(category)
                                }

                                // Notify the listener that the selected extras changed
                                mListener.onSizesChanged(
                                    selectedExtraItemSizes,
                                    data.extrasCountMap
                                )

                                // Rebuilds with the same data; the count map was already changed
                                // in place.
                                setData(currentData)
                            }
                            .addTo(this)
                    }
                }
            }
        }
    }
}
