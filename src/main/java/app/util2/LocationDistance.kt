/*
 * Returns whole metres between a selected point and this location; a missing coordinate counts as
 * 0.0.
 */
package app.util2

import android.location.Location

fun Location.distanceToSelected(selectedLat: Double?, selectedLng: Double?): Int {
    val loc = Location("SelectedLocation")
    loc.latitude = selectedLat ?: 0.0
    loc.longitude = selectedLng ?: 0.0
    return loc.distanceTo(this).toInt()
}
