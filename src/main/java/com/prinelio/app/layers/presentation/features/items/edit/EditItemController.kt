/*
 * Builds the Epoxy model list for editing a basket item: an optional size header with its size
 * rows, then one section per extras category holding single-choice or multi-choice extra rows. The
 * controller owns the selected size, the selected extras, the per-category expanded flags and the
 * set of categories left empty for the chosen size. It also writes per-category counts into the
 * caller's mExtrasCountMap. Every click handler changes that state, reports it through mListener
 * and then calls requestModelBuild, so buildModels redraws the list from the new state.
 */
package com.prinelio.app.layers.presentation.features.items.edit

import android.content.Context
import app.menu.item.ItemSizeCallback
import com.airbnb.epoxy.EpoxyController
import com.prinelio.app.R
import com.prinelio.datasource.remote.model.others.ExtraItemCategory
import com.prinelio.datasource.remote.model.others.ExtraItemSize
import com.prinelio.datasource.remote.model.others.ItemSize
import app.extras.ItemSizeModel
import app.extras.ItemSizeTitleModel
import app.extras.MultiChoiceModel
import app.extras.SectionTitleModel
import app.extras.SingleChoiceExtraModel
import app.basket.edit.EditItemUiModel

class EditItemController(
    private val context: Context,
    private val editItemUiModel: EditItemUiModel,
    private val hasOnlineOrdering: Boolean,
    private val itemAvailable: Boolean,
    private val mExtrasCountMap: MutableMap<ExtraItemCategory, Int>,
    private var mListener: ItemSizeCallback
) : EpoxyController() {

    private var selectedItemSize: ItemSize? = null
    private var selectedExtraItemSizes = mutableListOf<ExtraItemSize>()
    private var filteredCategories : List<ExtraItemCategory> = listOf()
    private var isSizeTitleExpanded = true
    private var isFirstOpenForSingleChoice = true
    private var emptyCategories = mutableListOf<ExtraItemCategory>()
    private var extraItemCategories: List<ExtraItemCategory> = listOf()
    private var previousExtras: MutableList<ExtraItemSize> = mutableListOf()

    init {
        // previousExtras keeps each category item size whose uuid matches an itemSizeUUID in the
        // basket item's extras. For example, if the basket holds extras with ids A and C and the
        // categories offer A, B and C, the list becomes [A, C]. With no categories, both lists
        // stay empty.
        if (editItemUiModel.categories.isNotEmpty()) {
            // Previously selected extra item size in the basket item
            previousExtras = editItemUiModel.basketItem.extras.map { it.extraItems }.flatten().run {
                val previousExtras = mutableListOf<ExtraItemSize>()
                editItemUiModel.categories.forEach { extraItemCategory ->
                    extraItemCategory.itemsSizes.forEach {
                        if (this.any { extraItem -> extraItem.itemSizeUUID == it.uuid }) {
                            previousExtras.add(it)
                        }
                    }
                }

                previousExtras
            }
            extraItemCategories = editItemUiModel.categories
        }
    }

    // Handle display existed extras and sizes
    private fun getFilteredExtrasCategories(selectedItemSize: ItemSize?, emptyCategories : List<ExtraItemCategory>,
                                            extrasCategories: List<ExtraItemCategory>): MutableList<ExtraItemCategory> {
        // Get the current extras categories
        val categoriesList = if (selectedItemSize != null) {
            // With a size chosen, categories recorded as empty for that size are dropped. With no
            // size chosen, size-restricted categories are hidden entirely.
            extrasCategories.filter {
                !emptyCategories.contains(it)
            }.toMutableList()
        } else {
            extrasCategories.filter { !it.data.sizeRestricted }.toMutableList()
        }
        // Sort the list to start with the compulsory extras
        categoriesList.sortWith(MinimumExtraComparator)
        return categoriesList
    }

    private fun getFilteredExtrasSizes(selectedItemSize: ItemSize?, currentCategory: ExtraItemCategory): List<ExtraItemSize> {
        // Get the current extras sizes
        val currentExtraItemSizes = if (selectedItemSize != null) {
            // A restricted category keeps only rows whose sizeUUID equals the chosen size's.
            // Unrestricted rows always pass. For example, with size S chosen, restricted rows for
            // S and L leave only the S row.
            currentCategory.itemsSizes.filter {
                (it.extraItem.extraCategory.data.sizeRestricted && it.sizeUUID == selectedItemSize.sizeUUID)
                    || !it.extraItem.extraCategory.data.sizeRestricted
            }
        } else currentCategory.itemsSizes

        // Empty categories are only recorded while a size is selected. Repeat calls may add the
        // same category again, but callers only test it with contains.
        if (currentExtraItemSizes.isEmpty() && selectedItemSize != null) {
            emptyCategories.add(currentCategory)
        }
        return currentExtraItemSizes
    }

    override fun buildModels() {

        // The formatted suffix holds the chosen size's name, or is empty when no size is chosen.
        val selectedItemSizeName = selectedItemSize?.data?.name.let {
            if (it != null) {
                String.format(context.getString(R.string.selected_size_or_extra), it)
            } else ""
        } ?: ""

        // The size header and size rows appear only when the item offers sizes.
        if (editItemUiModel.itemSizes.isNotEmpty()) {

            val itemSizeTitleModel = ItemSizeTitleModel()
            itemSizeTitleModel.id(editItemUiModel.basketItem.itemUUID)
            itemSizeTitleModel.setSizeTitle(
                if (hasOnlineOrdering && itemAvailable) context.resources.getString(R.string.label_select_size) + selectedItemSizeName
                else context.resources.getString(R.string.label_sizes) + selectedItemSizeName
            )
            itemSizeTitleModel.setSizeSelected(selectedItemSize != null)
            itemSizeTitleModel.setOnClick {
                // Tapping the header toggles between showing and hiding the size rows.
                isSizeTitleExpanded = !isSizeTitleExpanded
                requestModelBuild()
            }
            add(itemSizeTitleModel)

            if (isSizeTitleExpanded) {
                editItemUiModel.itemSizes.forEach {

                    val model = ItemSizeModel()
                    model.id(it.uuid)
                    model.setSize(it)
                    model.setPreviouslySelected(editItemUiModel.basketItem.itemSizeUUID == it.uuid)
                    model.setSelected(it == selectedItemSize)
                    model.setFirstOpenForSingleChoice(isFirstOpenForSingleChoice)
                    model.setSizesCount(editItemUiModel.itemSizes.size)
                    // Choosing a size resets all extra state: selections, empty categories and
                    // counts, with every category set to 0 and expanded again. Previous extras are
                    // left untouched. The listener hears onCancel before onSizeSelected.
                    model.setOnClick { // Size item model
                        with(selectedExtraItemSizes) { clear() }
                        with(emptyCategories) {
                            clear()
                        }
                        selectedItemSize = it
                        isSizeTitleExpanded = false // Collapse the list on selecting one item
                        isFirstOpenForSingleChoice = false
                        mExtrasCountMap.clear()
                        extraItemCategories.forEach { extraCategory ->
                            mapCategoryExpanded.put(extraCategory, true)
                            extraCategory.sizeUUID = ""
                            mExtrasCountMap[extraCategory] = 0
                        }
                        mListener.onCancel()
                        mListener.onSizeSelected(it)

                        // Handle display existed extras and sizes
                        filteredCategories = getFilteredExtrasCategories(selectedItemSize, emptyCategories, extraItemCategories)
                        filteredCategories.forEach { extraItemCategory ->
                            getFilteredExtrasSizes(selectedItemSize, extraItemCategory)
                        }

                        requestModelBuild()
                    }

                    add(model)
                }
            }
        }

        // Get the current extras categories
        val currentCategories = getFilteredExtrasCategories(selectedItemSize, emptyCategories, extraItemCategories)

        // Each category gets a title model followed by its extra rows. The rows are added only
        // while that category is expanded.
        currentCategories.forEach { c ->
            val titleModel = SectionTitleModel()
            titleModel.id(c.uuid)// Extras category model
            titleModel.setCategory(c)
            // getValue throws for a missing key. mapCategoryExpanded must therefore hold every
            // category before a build reaches this point, which expandAllCategories or a size
            // click ensures.
            titleModel.setExpanded(mapCategoryExpanded.getValue(c))
            // This flag is true when any extra in any category is selected, not only in this
            // category.
            titleModel.setExtrasSelected(selectedExtraItemSizes.size > 0)
            titleModel.setSelectedExtraItemSizes(selectedExtraItemSizes.filter { it.extraItem.extraCategory.uuid == c.uuid })
            titleModel.setOnToggle {
                mapCategoryExpanded[c] = !mapCategoryExpanded.getValue(c)
                requestModelBuild()
            }
            add(titleModel)

            // Calling this here may also record c as empty, which hides it from the next build.
            val itemSizes: List<ExtraItemSize> = getFilteredExtrasSizes(selectedItemSize, c)

            itemSizes.forEach { s -> // Extras item models
                if (mapCategoryExpanded.getValue(c)) {
                    // The category's isSingleChoice flag picks between the single-choice row and
                    // the counted multi-choice row.
                    if (c.data.isSingleChoice) { // Single choice item model
                        val singleChoiceExtraModel = SingleChoiceExtraModel()
                        singleChoiceExtraModel.id(s.uuid)
                        singleChoiceExtraModel.setExtraItemSize(s)
                        singleChoiceExtraModel.setPreviouslySelected(previousExtras.contains(s))
                        singleChoiceExtraModel.setCheckable(selectedExtraItemSizes.contains(s))
                        singleChoiceExtraModel.setEditable(hasOnlineOrdering && itemAvailable)
                        singleChoiceExtraModel.setOnCheckedChange { isPreviousSelection ->
                            if (!isPreviousSelection) {
                                selectedExtraItemSizes.firstOrNull {
                                    it.extraItem.extraCategory.uuid == s.extraItem.extraCategory.uuid
                                }?.let { selectedExtra ->
                                    // Only one item is allowed for a single choice
                                    selectedExtraItemSizes.remove(selectedExtra)
                                }
                                selectedExtraItemSizes.add(s)
                            } else {
                                // Choosing a previously saved extra removes it from previousExtras
                                // and clears every current selection in its category before adding
                                // it.
                                previousExtras.remove(s)
                                selectedExtraItemSizes.removeAll { it.extraItem.extraCategory.uuid == s.extraItem.extraCategory.uuid }
                                selectedExtraItemSizes.add(s)
                            }

                            // A single-choice category always counts as one pick after a change.
                            mExtrasCountMap[c] = 1

                            mListener.onSizesChanged(selectedExtraItemSizes, mExtrasCountMap)
                            // Toggling here collapses an expanded category once a choice is made.
                            mapCategoryExpanded[c] = !mapCategoryExpanded.getValue(c)
                            requestModelBuild()
                        }
                        add(singleChoiceExtraModel)
                    } else {
                        val multiChoiceModel = MultiChoiceModel()
                        multiChoiceModel.id(s.uuid)
                        multiChoiceModel.setExtraItemSize(s)
                        multiChoiceModel.setPreviouslySelectedExtra(previousExtras.contains(s))
                        multiChoiceModel.setSelectedExtrasCount(selectedExtraItemSizes.count {
                            it.extraItem.extraCategory.uuid == s.extraItem.extraCategory.uuid
                        })
                        multiChoiceModel.setMaxAllowedCount(c.data.maximumAllowedExtra)
                        multiChoiceModel.setEditable(hasOnlineOrdering && itemAvailable)
                        multiChoiceModel.setCheckable(selectedExtraItemSizes.contains(s))
                        // Selections are only changed when isCheckable is true. The listener is
                        // still notified and the list rebuilt in every case.
                        multiChoiceModel.setOnCheckedChange { isCheckable, isPreviouslySelectedExtra ->
                            if (isPreviouslySelectedExtra)
                                previousExtras.remove(s)

                            val category = s.extraItem.extraCategory

                            // A missing count starts at 0, so the non-null read below always
                            // succeeds.
                            if (mExtrasCountMap[category] == null)
                                mExtrasCountMap[category] = 0
                            var counter = mExtrasCountMap[category]!!

                            // The row is added if absent and removed if present, moving the
                            // category's counter up or down by one.
                            if (isCheckable && !selectedExtraItemSizes.contains(s)) {

                                selectedExtraItemSizes.add(s)
                                counter++
                                mExtrasCountMap[category] = counter
                            } else if (isCheckable
                                && selectedExtraItemSizes.contains(s)
                            ) {
                                selectedExtraItemSizes.remove(s)
                                counter--
                                mExtrasCountMap[category] = counter
                            }

                            // When the count reaches the category maximum, expansion toggles. For
                            // example, with a maximum of 2 and one extra chosen, checking a second
                            // extra sets the counter to 2 and collapses the category. The counter
                            // > 0 check means a maximum of 0 never triggers this.
                            if (counter > 0 && counter == c.data.maximumAllowedExtra)
                                mapCategoryExpanded[c] = !mapCategoryExpanded.getValue(c)

                            mListener.onSizesChanged(selectedExtraItemSizes, mExtrasCountMap)
                            requestModelBuild()
                        }

                        add(multiChoiceModel)
                    }
                }
            }
        }
    }

    /**
     * This holds the expanded flag for each category. The title toggle and the choice handlers
     * flip it, and each rebuild reads it back.
     */
    private var mapCategoryExpanded: MutableMap<ExtraItemCategory, Boolean> = mutableMapOf()

    /**
     * Every category is reset to a count of 0 and expanded. This method does not request a rebuild
     * itself.
     */
    fun expandAllCategories() {
        extraItemCategories.forEach {
            mExtrasCountMap[it] = 0
            mapCategoryExpanded[it] = true
        }
    }

}
