package app.map

import com.airbnb.mvrx.Async as b_2
import com.airbnb.mvrx.Uninitialized as i1_2
import com.airbnb.mvrx.MavericksState as y0_2

/**
 * The zone polygon is held as a String and starts from the default.
 */
data class MapState(val polygon: b_2<String> = i1_2) : y0_2
