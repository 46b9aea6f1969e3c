/*
 * Implements MenuRepository by forwarding each call to the injected MenuItemRepository with the
 * same argument and returning its Single or Completable as is, so errors and scheduling come from
 * that source.
 */
package app.di.provider

import com.prinelio.datasource.remote.model.others.MenuItem
import io.reactivex.Completable
import io.reactivex.Single
import menu.item.MenuItemRepository

class MenuRepositoryImpl(private val remoteDataSource: MenuItemRepository
): MenuRepository {

    override fun getMenuItem(itemUUID: String): Single<MenuItem> {
        return remoteDataSource.getMenuItem(itemUUID)
    }

    override fun addToCart(item: MenuItem): Completable {
        return remoteDataSource.addToCart(item);
    }

    override fun removeFromCart(item: MenuItem): Completable {
        return remoteDataSource.removeFromCart(item)
    }
}
