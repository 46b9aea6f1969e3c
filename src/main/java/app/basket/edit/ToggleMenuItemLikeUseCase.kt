/*
 * Sets a menu item's liked state for a signed-in user and emits the same item when done. The guest
 * check runs first, by zipping the item with isGuest. One of two request completables then runs
 * according to liked, and every error is rethrown wrapped with the item.
 */
package app.basket.edit

import app.di.provider.MenuRepository
import app.di5.DataSources
import com.prinelio.app.layers.entities.exceptions.LikeStatusChangedException
import com.prinelio.datasource.remote.model.others.MenuItem
import com.prinelio.datasource.user.model.UserIsGuestError
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.BiFunction

class ToggleMenuItemLikeUseCase(private val userRepository: DataSources, private val menuItemDataSource: MenuRepository):
    BiFunction<MenuItem, Boolean, Single<MenuItem>> {
    override fun apply(item: MenuItem, liked: Boolean): Single<MenuItem> {
        return Single.just(item)
            .zipWith(userRepository.isGuest(), throwIfGuest())
            .flatMapCompletable {
                // Both completables are built on each call, but flatMapCompletable subscribes only
                // to the one selectRequest returns.
                selectRequest(
                    liked,
                    menuItemDataSource.addToCart(item),
                    menuItemDataSource.removeFromCart(item)
                )
            }
            .andThen(Single.just(item))
            .onErrorResumeNext {
                // Any failure, whether the guest error or a failed request, reaches subscribers as
                // LikeStatusChangedException carrying the item and the cause.
                Single.fromCallable { throwLikeStatusChanged(it, item) }
            }
    }

    /**
     * Zip combiner that throws UserIsGuestError when isGuest emits true, so the zip fails before
     * any request starts.
     */
    private fun throwIfGuest() = BiFunction<MenuItem, Boolean, MenuItem> { menuItem, guest ->
        if (guest) throw UserIsGuestError()
        menuItem
    }

    private fun selectRequest(isLiked: Boolean, likeRequest: Completable, unlikeRequest: Completable): Completable {
        // liked=true picks likeRequest (addToCart), and false picks unlikeRequest
        // (removeFromCart).
        return if (!isLiked) unlikeRequest else likeRequest
    }

    private fun throwLikeStatusChanged(throwable: Throwable, item: MenuItem): MenuItem {
        throw LikeStatusChangedException(item, throwable)
    }
}
