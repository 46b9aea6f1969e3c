/*
 * Callback contract a size picker uses to report a cancel, the chosen size, and changes to extras
 * grouped by category.
 */
package app.menu.item

import com.prinelio.datasource.remote.model.others.ExtraItemCategory
import com.prinelio.datasource.remote.model.others.ExtraItemSize
import com.prinelio.datasource.remote.model.others.ItemSize

interface ItemSizeCallback {
    fun onCancel()
    fun onSizeSelected(size: ItemSize)
    fun onSizesChanged(extras: List<ExtraItemSize>, sizeExtraCategoryMap: MutableMap<ExtraItemCategory, Int>)
}
