/*
 * Contract for fetching a menu item by UUID and adding it to or removing it from the cart, each as
 * an Rx stream.
 */
package menu.item

import com.prinelio.datasource.remote.model.others.MenuItem
import io.reactivex.Completable
import io.reactivex.Single

interface MenuItemRepository {
    fun getMenuItem(itemUUID: String): Single<MenuItem>
    fun addToCart(item: MenuItem): Completable
    fun removeFromCart(item: MenuItem): Completable
}
