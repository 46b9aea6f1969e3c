/*
 * Combines a basket item with its menu entry to feed the item edit screen.
 */
package app.basket.mapper

import app.basket3.BasketItemDomain
import app.basket.edit.EditItemUiModel
import com.prinelio.datasource.remote.model.others.MenuItem

/**
 * Copies the item, except that a null comment becomes an empty string and the photo comes from the
 * menu. It then adds the menu's sizes, extra categories and description.
 */
internal fun BasketItemDomain.toCartItemWithMenu(menuItem: MenuItem): EditItemUiModel {
    return EditItemUiModel(
        BasketItemDomain(
            basketItemUUID,
            itemUUID,
            itemName,
            price,
            itemSizeUUID,
            sizeName,
            quantity,
            comment.orEmpty(),
            menuItem.data.photoUrl,
            extras,
            error
        ),
        menuItem.data.sizes,
        menuItem.data.extraCategories,
        menuItem.data.description
    )
}
