/*
 * Callback for each location fix; a Kotlin lambda can implement it.
 */
package locationlistener

import android.location.Location

fun interface LocationListener {
    fun onLocation(location: Location)
}
