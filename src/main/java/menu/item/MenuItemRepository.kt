package menu.item

import com.prinelio.datasource.remote.model.others.MenuItem
import io.reactivex.Completable as b_2
import io.reactivex.Single as w_2

/**
 * Data access for a single menu item and its cart membership.
 */
interface MenuItemRepository {
    fun getMenuItem(itemUUID: String): w_2<MenuItem>
    fun addToCart(item: MenuItem): b_2
    fun removeFromCart(item: MenuItem): b_2
}
