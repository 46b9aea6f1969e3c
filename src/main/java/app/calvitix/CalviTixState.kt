/*
 * Holds the screen's state as independently loading values: the parsed config, the user data, and
 * restaurant lists keyed by section, with every value starting Uninitialized.
 */
package app.calvitix

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.prinelio.app.layers.entities.delivery.CalviTixConfig
import com.prinelio.app.layers.entities.delivery.RankedRestaurantsResponse
import com.prinelio.app.layers.presentation.features.delivery.UserData

/**
 * A key missing from sections means no load state is recorded for that section, and the default
 * map starts empty.
 */
data class CalviTixState(
    val calviTixConfig: Async<CalviTixConfig> = Uninitialized,
    val userData: Async<UserData> = Uninitialized,
    val sections: Map<String, Async<List<RankedRestaurantsResponse.Restaurant>>> =
        emptyMap<String, Async<List<RankedRestaurantsResponse.Restaurant>>>().toMutableMap()
) : MvRxState
