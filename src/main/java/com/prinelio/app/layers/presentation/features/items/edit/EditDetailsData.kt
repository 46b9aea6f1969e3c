/*
 * State the edit-item list is built from; handlers change extrasCountMap in place, and copy() for
 * the two flags keeps that same map.
 */
package com.prinelio.app.layers.presentation.features.items.edit

import app.basket.edit.EditItemUiModel
import com.prinelio.datasource.remote.model.others.ExtraItemCategory

data class EditDetailsData(
    val editItemUiModel: EditItemUiModel,
    val hasOnlineOrdering: Boolean,
    var extrasCountMap: MutableMap<ExtraItemCategory, Int>,
    var isSizeTitleExpanded: Boolean,
    var isFirstOpenForSingleChoice: Boolean
)
