/*
 * Drives the screen's loading order: on creation it requests user data, and when userData becomes
 * Success it reads a JSON string from remote config and parses it into a CalviTixConfig. Each
 * request is run through execute, so its loading, success and failure stages are all copied into
 * the state for observers.
 */
package app.calvitix

import android.content.SharedPreferences
import app.config.RemoteConfig
import app.config.source.MoshiProvider
import app.factory.ViewModelClassFactory
import app.parsing.GetJsonFromRemoteConfigUseCase
import app.parsing.JsonErrorCallable
import app.providers.GetDeliveryLatLngScheduledUseCase
import app.providers.GetRemoteDynamicRestaurantsSectionUseCase
import app.schedulers.LazySchedulerProvider
import app.user.UserDataUseCase
import com.airbnb.mvrx.BaseMvRxViewModel
import app.defaults.MavericksViewModelFactory
import com.prinelio.app.layers.entities.delivery.CalviTixConfig
import com.prinelio.app.layers.presentation.features.delivery.UserData
import io.reactivex.Observable
import io.reactivex.Single

class CalviTixViewModel(
    initialState: CalviTixState,
    private val getJsonFromRemoteConfigUseCase: GetJsonFromRemoteConfigUseCase,
    private val getRemoteDynamicRestaurantsSectionUseCase: GetRemoteDynamicRestaurantsSectionUseCase,
    private val userDataUIRequester: UserDataUseCase,
    private val getDeliveryLatLng: GetDeliveryLatLngScheduledUseCase,
    private val sharedPreferences: SharedPreferences,
    private val lazySchedulers: LazySchedulerProvider
) : BaseMvRxViewModel<CalviTixState>(initialState) {
    /**
     * The config load is chained here, so it runs only after userData reaches Success, and a
     * failed user request leaves calviTixConfig Uninitialized.
     */
    init {
        fetchUserData()
        asyncSubscribe(CalviTixState::userData, onSuccess = {
            loadCalviTixConfig()
        })
    }

    private fun loadCalviTixConfig() {
        val jsonString = RemoteConfig.getString("Delivery_Dynamic_Sections")
        val moshi = MoshiProvider.createMoshi()
        // Any parse failure is turned into an error Single instead of being thrown
        val single: Single<CalviTixConfig> = try {
            // If fromJson returns null, Single.just throws inside the try, so that case also ends
            // as the JSON error.
            Single.just(
                moshi.adapter(CalviTixConfig::class.java)
                    .fromJson(jsonString)
            )
        } catch (e: Exception) {
            Single.error(JsonErrorCallable)
        }
        // Parsing has already run on the calling thread above, so subscribeOn only moves the
        // subscription of the ready Single, and execute maps its outcome to Loading, Success or
        // Fail in calviTixConfig.
        single.subscribeOn(lazySchedulers.io()).execute {
            copy(calviTixConfig = it)
        }
    }

    fun fetchUserData() {
        withState {
            // Each call builds a new request, and its result replaces whatever userData held
            // before.
            val request: Observable<UserData> =
                userDataUIRequester.call().subscribeOn(lazySchedulers.io())
            request.execute {
                copy(userData = it)
            }
        }
    }

    /**
     * The companion object serves as the factory by delegating to a ViewModelClassFactory built
     * from this class.
     */
    companion object Factory : MavericksViewModelFactory<CalviTixViewModel, CalviTixState> by ViewModelClassFactory<CalviTixViewModel, CalviTixState>(CalviTixViewModel::class.java)
}
