/*
 * Backs menu item operations with the restaurant service, sending only the item's uuid; adding to
 * and removing from the cart call the service's like and unlike endpoints.
 */
package menu.item

import app.config.source.RestaurantService
import com.prinelio.datasource.remote.model.others.MenuItem
import io.reactivex.Completable

class MenuItemRepositoryImpl(private val api: RestaurantService): MenuItemRepository {

    override fun getMenuItem(itemUUID: String) =
        api.getMenuItem(itemUUID)

    override fun addToCart(item: MenuItem): Completable =
        api.likeItem(item.uuid)

    override fun removeFromCart(item: MenuItem): Completable =
        api.unlikeItem(item.uuid)
}
