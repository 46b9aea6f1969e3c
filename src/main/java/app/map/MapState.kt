package app.map

import app.defaults.b_2
import app.defaults.i1_2
import app.defaults.y0_2

/**
 * The zone polygon is held as a String and starts from the default.
 */
data class MapState(val polygon: b_2<String> = i1_2.e) : y0_2
