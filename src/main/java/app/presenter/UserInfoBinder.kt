package app.presenter

import app.model.LocalDataStore
import rx.schedulers.SubscribeObserveTransformer
import fs.Disposable
import `is`.Function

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
            listener.onAreaCitySelected(userInfo.area.value, userInfo.city.value, count)
            // Incremented after the call, so the listener sees the earlier count.
            count++
        },{e->vy.a_2.e(e)})
    }

}
