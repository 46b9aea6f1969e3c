/*
 * Location error that holds the located zone, area and city UUIDs.
 */
package app.errors

data class LocationNotMatchOriginException(
    val locatedZoneUUID: String,
    val locatedAreaUUID: String,
    val locatedCityUUID: String
) : LocationException()
