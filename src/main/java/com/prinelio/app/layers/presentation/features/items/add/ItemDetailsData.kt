/*
 * Holds one menu item's screen state: the item, whether online ordering applies, per-category
 * extra counts, and two mutable display flags.
 */
package com.prinelio.app.layers.presentation.features.items.add

import com.prinelio.datasource.remote.model.others.ExtraItemCategory
import com.prinelio.datasource.remote.model.others.MenuItem

data class ItemDetailsData(
    val menuItem: MenuItem,
    val hasOnlineOrdering: Boolean,
    var extrasCountMap: MutableMap<ExtraItemCategory, Int>,
    var isSizeTitleExpanded: Boolean,
    var isFirstOpenForSingleChoice: Boolean
)
