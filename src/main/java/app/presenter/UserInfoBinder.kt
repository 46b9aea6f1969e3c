package app.presenter

import app.model.LocalDataStore
import rx.schedulers.SubscribeObserveTransformer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import timber.log.Timber

/**
 * Passes the user's area and city to the listener on every update,
 * along with the number of updates delivered before
 */
internal class UserInfoBinder : Function<LocationSelectionListener, Disposable> {

    /**
     * Updates delivered so far; the first update arrives with zero.
     */
    var count = 0

    override fun apply(listener: LocationSelectionListener): Disposable {
        val oc=LocalDataStore.observeUserInfo().compose(SubscribeObserveTransformer())
        return oc.subscribe({userInfo ->
            listener.onAreaCitySelected(userInfo.area.target, userInfo.city.target, count)
            // Incremented after the call, so the listener sees the earlier count.
            count++
        },{e->Timber.e(e)})
    }

}
