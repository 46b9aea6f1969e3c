/*
 * Builds an EditItemUiModel for a basket item by loading the item's menu entry and combining the
 * two.
 */
package app.basket.edit

import app.basket.mapper.toCartItemWithMenu
import app.basket3.BasketItemDomain
import app.di.provider.MenuRepository
import io.reactivex.Single
import io.reactivex.functions.Function

internal class EditItemUiModelMapper(
    private val menuItemRepository: MenuRepository
) : Function<BasketItemDomain, Single<EditItemUiModel>> {

    /**
     * Loads the menu item by itemUUID, then maps it through toCartItemWithMenu bound to this
     * basket item; a failed load fails the returned Single.
     */
    override fun apply(basketItem: BasketItemDomain): Single<EditItemUiModel> = menuItemRepository.getMenuItem(basketItem.itemUUID)
        .map(basketItem::toCartItemWithMenu)

}
