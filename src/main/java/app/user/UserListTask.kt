/*
 * Callable that returns the Observable of UserData2 from DataSources.observeDeliveryInfo(), so the
 * stream is obtained only when call is invoked.
 */
package app.user

import com.prinelio.app.layers.presentation.features.delivery.UserData2
import io.reactivex.Observable
import app.di5.DataSources
import java.util.concurrent.Callable

class UserListTask(private val userRepository: DataSources) :
    Callable<Observable<UserData2>> {
    override fun call(): Observable<UserData2> {
        return userRepository.observeDeliveryInfo()
    }
}
