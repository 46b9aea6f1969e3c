/*
 * Holds a city's id, UUID, name and optional country UUID.
 */
package app.domain2

data class CityDomain(
    var id : Long = 0,
    val uuid: String = "",
    val name : String = "",
    val countryUUID: String? = null
)
