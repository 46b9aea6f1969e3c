/*
 * Groups a basket item with its menu item's sizes, extra categories and description, for use while
 * editing that item.
 */
package app.basket.edit

import app.basket3.BasketItemDomain
import com.prinelio.datasource.remote.model.others.ExtraItemCategory
import com.prinelio.datasource.remote.model.others.ItemSize

data class EditItemUiModel(
    val basketItem: BasketItemDomain,
    val itemSizes: List<ItemSize>,
    val categories: List<ExtraItemCategory>,
    val description: String?
) {
    /**
     * Takes the first size whose uuid equals the basket item's itemSizeUUID and returns that
     * size's sizeUUID, or null when no size matches.
     */
    fun findSelectedSizeUuid() : String? {
        return itemSizes.firstOrNull { it.uuid == basketItem.itemSizeUUID }?.sizeUUID
    }
}
