/*
 * Each call adds or removes one extra size in the controller's shared selection and per-category
 * count, then reports both to the controller's listener and requests a rebuild. It reads the
 * controller's fields on every call, so it sees any map the controller has replaced.
 */
package com.prinelio.app.layers.presentation.features.items.add

import com.prinelio.datasource.remote.model.others.ExtraItemCategory
import com.prinelio.datasource.remote.model.others.ExtraItemSize

/**
 * Toggles an extra size of a multi-choice category and collapses the category
 * once its maximum number of extras is selected.
 */
internal class ExtraSizeToggleListener(
    private val size: ExtraItemSize,
    private val controller: ItemDetailsController,
    private val category: ExtraItemCategory
) : (Boolean, Boolean) -> Unit {

    override fun invoke(isCheckable: Boolean, isEnabled: Boolean) {
        val extraCategory = size.extraItem.extraCategory
        // Counts are keyed by the size's own category, and a missing entry starts at 0 so the
        // non-null read below cannot fail.
        if (controller.mExtrasCountMap[extraCategory] == null) {
            controller.mExtrasCountMap[extraCategory] = 0
        }
        var count = controller.mExtrasCountMap[extraCategory]!!
        if (isCheckable && !controller.selectedExtraItemSizes.contains(size)) {
            controller.selectedExtraItemSizes.add(size)
            count++
            controller.mExtrasCountMap[extraCategory] = count
        } else if (isCheckable && controller.selectedExtraItemSizes.contains(size)) {
            controller.selectedExtraItemSizes.remove(size)
            count--
            controller.mExtrasCountMap[extraCategory] = count
        }
        if (count > 0) {
            val maxCount = category.data.maximumAllowedExtra
            // Example: maximumAllowedExtra is 3 and two sizes are selected; checking a third makes
            // count 3 and flips the expanded flag. getValue throws if the category has no flag
            // yet.
            if (count == maxCount) {
                controller.mapCategoryExpanded[category] =
                    !controller.mapCategoryExpanded.getValue(category)
            }
        }
        controller.mListener.onExtrasChanged(
            extraSizes = controller.selectedExtraItemSizes,
            mapCount = controller.mExtrasCountMap
        )
        controller.requestModelBuild()
    }

}
