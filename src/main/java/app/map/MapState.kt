/*
 * Mavericks state holding the zone polygon string as an Async result, starting Uninitialized.
 */
package app.map

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.MavericksState

data class MapState(val polygon: Async<String> = Uninitialized) : MavericksState
