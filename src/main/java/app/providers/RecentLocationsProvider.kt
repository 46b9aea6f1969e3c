/*
 * Returns recent locations from the user data source: getRecentLocations when area/zone browsing
 * is enabled, and getRecentLocationsWithPin otherwise.
 */
package app.providers

import app.di5.DataSources
import com.prinelio.datasource.local.model.RecentLocation
import io.reactivex.Single

class RecentLocationsProvider(private val userRepository: DataSources) {

    fun getRecentLocations(isAreaZoneBrowsingEnabled: Boolean): Single<List<RecentLocation>> {
        return if (isAreaZoneBrowsingEnabled) {
            userRepository.getRecentLocations()
        } else {
            userRepository.getRecentLocationsWithPin()
        }
    }

}
