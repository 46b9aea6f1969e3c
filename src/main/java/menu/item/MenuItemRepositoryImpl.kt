package menu.item

import app.config.source.RestaurantService
import com.prinelio.datasource.remote.model.others.MenuItem
import io.reactivex.Completable as b_2

class MenuItemRepositoryImpl(private val api: RestaurantService): MenuItemRepository {

    override fun getMenuItem(itemUUID: String) =
        api.getMenuItem(itemUUID)

    /**
     * Only item.uuid reaches the service; the other fields of the item are ignored.
     */
    override fun addToCart(item: MenuItem): b_2 =
        api.likeItem(item.uuid)

    override fun removeFromCart(item: MenuItem): b_2 =
        api.unlikeItem(item.uuid)
}
