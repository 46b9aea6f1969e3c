/*
 * Saves a chosen city, area and zone: the current user info is fetched, copied with the three
 * values and handed to buildUserProfile, while the zone and area ids and any given coordinates go
 * to SharedPreferences.
 */
package app.user.session

import android.content.SharedPreferences
import app.user.addresses.UserRepository
import com.prinelio.datasource.local.model.Area
import com.prinelio.datasource.local.model.City
import com.prinelio.datasource.local.model.Zone
import io.reactivex.Completable

class LocationSaver(
    private val sharedPreferences: SharedPreferences,
    private val userRepository: UserRepository
) {

    /**
     * Persists the selected [zone]/[area]/[city], optionally updating the cached coordinates,
     * and returns a [Completable] that completes after the user info is saved and local
     * preferences are updated.
     */
    fun saveLocation(
        city: City,
        area: Area,
        zone: Zone,
        latitude: String? = null,
        longitude: String? = null
    ): Completable {
        return userRepository.fetchUserInfo()
            .flatMapCompletable { userInfo ->
                userRepository.buildUserProfile(
                    userInfo.withCity(city).withArea(area).withZone(zone)
                ).also {
                    // These writes run inside the flatMapCompletable lambda, so they happen as
                    // soon as user info arrives, when the profile Completable is created rather
                    // than after it completes; a failed fetch writes nothing.
                    sharedPreferences.edit()
                        .putString("prinelio_user_zone_id", zone.uuid).apply()
                    sharedPreferences.edit()
                        .putString("prinelio_user_area_id", area.uuid).apply()
                    // A null coordinate leaves any earlier stored value in place, so passing only
                    // a latitude keeps the old longitude.
                    if (latitude != null) {
                        sharedPreferences.edit()
                            .putString("prinelio_user_latitude", latitude).apply()
                    }
                    if (longitude != null) {
                        sharedPreferences.edit()
                            .putString("prinelio_user_longitude", longitude).apply()
                    }
                }
            }
    }
}
