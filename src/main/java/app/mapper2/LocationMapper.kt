/*
 * Converts a remote Location into a LocationDomain, passing lat then lon.
 */
package app.mapper2

import com.prinelio.datasource.remote.model.others.Location
import location.domain.LocationDomain

fun Location.toLatLng(): LocationDomain {
    return LocationDomain(this.lat, this.lon)
}
