/*
 * Builds an Epoxy list of a size header, the menu item's size rows and, for each visible extra
 * category, a category header followed by single- or multi-choice rows when that category is
 * expanded. Click handlers change the controller's state (selected size, selected extra sizes,
 * per-category counts and expanded flags) and call requestModelBuild, so each build redraws from
 * that state. Picking a size resets all extras and works out which categories still have sizes
 * matching it. ExtraSizeToggleListener shares the count map, selection list and expanded map
 * through internal fields.
 */
package com.prinelio.app.layers.presentation.features.items.add

import android.content.Context
import com.airbnb.epoxy.EpoxyController
import com.prinelio.app.R
import com.prinelio.datasource.remote.model.others.ExtraItemCategory
import com.prinelio.datasource.remote.model.others.ExtraItemSize
import com.prinelio.datasource.remote.model.others.ItemSize
import com.prinelio.datasource.remote.model.others.MenuItem
import listeners.ItemDetailsListener
import models.ItemHeaderModel
import models.SizeModel
import models.CategoryModel
import models.SingleChoiceModel
import models.MultiChoiceModel

/**
 * Item details Epoxy controller that provides item sizes, and extras categories.
 */
class ItemDetailsController(
    private val context: Context,
    private val menuItem: MenuItem,
    private val hasOnlineOrdering: Boolean,
    private val itemAvailable: Boolean,
    internal var mExtrasCountMap: MutableMap<ExtraItemCategory, Int>,
    internal var mListener: ItemDetailsListener
) : EpoxyController() {

    /**
     * Null until the user picks a size; while null, size-restricted categories are hidden.
     */
    private var selectedItemSize: ItemSize? = null
    /**
     * Shared across all categories; ExtraSizeToggleListener adds and removes entries here too.
     */
    internal var selectedExtraItemSizes: MutableList<ExtraItemSize> = mutableListOf()
    private var filteredCategories: List<ExtraItemCategory> = listOf()
    /**
     * Decides whether size rows are built; toggled by the header click and by each size click.
     */
    private var isSizeTitleExpanded = true
    /**
     * Passed to every size row and cleared for good after the first size pick.
     */
    private var isFirstOpenForSingleChoice = true
    /**
     * Categories with no extra sizes for the selected size; filled as a side effect of
     * getFilteredExtrasSizes and cleared on each size pick.
     */
    private var emptyCategories = mutableListOf<ExtraItemCategory>()

    /**
     * buildModels reads this with getValue, so every shown category needs an entry, set by
     * expandAllCategories or a size click, before the first build, or it throws
     * NoSuchElementException.
     */
    internal var mapCategoryExpanded: MutableMap<ExtraItemCategory, Boolean> = linkedMapOf()

    override fun buildModels() {
        // Empty when no size is chosen, so the header shows only the base label.
        val selectedLabel = if (selectedItemSize?.data?.name != null) {
            String.format(
                context.getString(R.string.selected_size_or_extra),
                selectedItemSize?.data?.name
            )
        } else {
            ""
        }
        // An item without sizes gets no size header or rows, only extra categories.
        if (menuItem.data.sizes.isNotEmpty()) {
            ItemHeaderModel().id(menuItem.uuid).title(
                if (hasOnlineOrdering && itemAvailable)
                    context.resources.getString(R.string.label_select_size) + selectedLabel
                else
                    context.resources.getString(R.string.label_sizes) + selectedLabel
            )
                .expanded(if (selectedItemSize != null) true else false)
                .onClick {
                    isSizeTitleExpanded = !isSizeTitleExpanded
                    requestModelBuild()
                }
                .addTo(this)
            // The header's expanded state follows whether a size is selected, while this flag,
            // toggled by the header click, decides whether the rows appear.
            if (isSizeTitleExpanded) {
                menuItem.data.sizes.forEach {
                    SizeModel().id(it.uuid)
                        .size(it)
                        .selected(it == selectedItemSize)
                        .firstOpen(isFirstOpenForSingleChoice)
                        .sizesCount(menuItem.data.sizes.size)
                        .onClick {
                            // Changing size discards all chosen extras and empty-category marks,
                            // since which extras apply depends on the size.
                            selectedExtraItemSizes.clear()
                            emptyCategories.clear()
                            selectedItemSize = it
                            isSizeTitleExpanded = !isSizeTitleExpanded
                            isFirstOpenForSingleChoice = false
                            // A new map replaces the reference; ExtraSizeToggleListener reads it
                            // through the controller, so it sees the fresh one.
                            mExtrasCountMap = hashMapOf()
                            menuItem.data.extraCategories.forEach { category ->
                                category.sizeUUID = ""
                                mExtrasCountMap[category] = 0
                                mapCategoryExpanded[category] = true
                            }
                            // The listener hears the reset before the new size.
                            mListener.onSizesReset()
                            mListener.onSizeSelected(it)

                            filteredCategories = getFilteredExtrasCategories(
                                selectedItemSize = selectedItemSize,
                                emptyCategories = emptyCategories,
                                extrasCategories = menuItem.data.extraCategories
                            )
                            // Run only for its side effect: categories left with no matching sizes
                            // go into emptyCategories, so the rebuild below skips them.
                            filteredCategories.forEach { category ->
                                getFilteredExtrasSizes(
                                    selectedItemSize = selectedItemSize,
                                    currentCategory = category
                                )
                            }
                            requestModelBuild()
                        }.addTo(this@ItemDetailsController)
                }
            }
        }

        // Categories are recomputed on every build rather than read from filteredCategories.
        getFilteredExtrasCategories(
            selectedItemSize = selectedItemSize,
            emptyCategories = emptyCategories,
            extrasCategories = menuItem.data.extraCategories
        ).forEach { category ->
            CategoryModel().id(category.uuid)
                .category(category)
                .expanded(mapCategoryExpanded.getValue(category))
                .hasSelected(selectedExtraItemSizes.size > 0)
                .selectedSizes(selectedExtraItemSizes.filter { size -> size.extraItem.extraCategory.uuid == category.uuid })
                .onToggle {
                    // Flips only this category's flag; other categories keep theirs.
                    mapCategoryExpanded[category] = !mapCategoryExpanded.getValue(category)
                    requestModelBuild()
                }
                .addTo(this)

            val filteredSizes = getFilteredExtrasSizes(
                selectedItemSize = selectedItemSize,
                currentCategory = category
            )
            // Rows of a collapsed category are not built at all.
            filteredSizes.forEach { size ->
                if (mapCategoryExpanded.getValue(category)) {
                    if (category.data.isSingleChoice) {
                        SingleChoiceModel()
                            .id(size.uuid)
                            .size(size)
                            .selected(selectedExtraItemSizes.contains(size))
                            .enabled(hasOnlineOrdering && itemAvailable)
                            .onClick {
                                // Only one extra size per single-choice category stays selected
                                val categorySelected =
                                    selectedExtraItemSizes.firstOrNull { currentSize -> currentSize.extraItem.extraCategory.uuid == size.extraItem.extraCategory.uuid }
                                // Example: if size A of this category is selected and B is tapped,
                                // A is removed and B added, so the count stays 1.
                                if (categorySelected != null) {
                                    selectedExtraItemSizes.remove(categorySelected)
                                }
                                selectedExtraItemSizes.add(size)
                                mExtrasCountMap[category] = 1
                                mListener.onExtrasChanged(
                                    extraSizes = selectedExtraItemSizes,
                                    mapCount = mExtrasCountMap
                                )
                                // Flips the category's flag, so picking a choice in an open
                                // category collapses it.
                                mapCategoryExpanded[category] =
                                    !mapCategoryExpanded.getValue(category)
                                requestModelBuild()
                            }
                            .addTo(this)
                    } else {
                        // Count changes go through ExtraSizeToggleListener, which updates this
                        // controller's shared selection, counts and expanded flags.
                        MultiChoiceModel().id(size.uuid)
                            .size(size)
                            .selectedCount(
                                selectedExtraItemSizes.count { currentSize -> currentSize.extraItem.extraCategory.uuid == size.extraItem.extraCategory.uuid }
                            )
                            .maxCount(category.data.maximumAllowedExtra)
                            .enabled(hasOnlineOrdering && itemAvailable)
                            .selected(selectedExtraItemSizes.contains(size))
                            .onCountChange(
                                ExtraSizeToggleListener(
                                    size = size,
                                    controller = this,
                                    category = category
                                )
                            )
                            .addTo(this)
                    }
                }
            }
        }
    }

    /**
     * With a size chosen, keeps every category not marked empty; with none chosen, keeps only
     * categories not restricted by size. Example: minimumAllowedExtra values 0, 2, 1 come out as
     * 2, 1, 0, because true sorts above false in descending order and the stable sort keeps the
     * original order within each group.
     */
    private fun getFilteredExtrasCategories(
        selectedItemSize: ItemSize?,
        emptyCategories: List<ExtraItemCategory>,
        extrasCategories: List<ExtraItemCategory>
    ): List<ExtraItemCategory> {
        val categories = mutableListOf<ExtraItemCategory>()
        if (selectedItemSize != null) {
            extrasCategories.forEach {
                if (!emptyCategories.contains(it)) {
                    categories.add(it)
                }
            }
        } else {
            extrasCategories.forEach {
                if (!it.data.sizeRestricted) {
                    categories.add(it)
                }
            }
        }
        // Categories that require at least one extra come first
        categories.sortWith(
            compareByDescending { category -> category.data.minimumAllowedExtra >= 1 }
        )
        return categories
    }

    private fun getFilteredExtrasSizes(
        selectedItemSize: ItemSize?,
        currentCategory: ExtraItemCategory
    ): List<ExtraItemSize> {
        // Filters on each size's own category flag: a restricted size stays only when its sizeUUID
        // matches the selected size's, and an unrestricted one always stays.
        val filteredSizes: List<ExtraItemSize> = if (selectedItemSize != null) {
            currentCategory.itemsSizes.filter { extraSize ->
                (extraSize.extraItem.extraCategory.data.sizeRestricted &&
                        extraSize.sizeUUID == selectedItemSize.sizeUUID) ||
                        !extraSize.extraItem.extraCategory.data.sizeRestricted
            }
        } else {
            currentCategory.itemsSizes
        }
        // Writes to the field, not to the emptyCategories parameter of
        // getFilteredExtrasCategories; with no size chosen nothing is recorded.
        if (filteredSizes.isEmpty() && selectedItemSize != null) {
            emptyCategories.add(currentCategory)
        }
        return filteredSizes
    }

    /**
     * Resets counts to 0 and expands every category in the current map; it requests no build, so
     * the changes show on the next one.
     */
    fun expandAllCategories() {
        menuItem.data.extraCategories.forEach { category ->
            mExtrasCountMap[category] = 0
            mapCategoryExpanded[category] = true
        }
    }

}
