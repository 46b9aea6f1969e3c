package app.user.session

import app.model.LocalDataStore
import com.prinelio.datasource.local.model.Zone
import io.reactivex.functions.Function

/**
 * Drops stored recent-location rows whose zone no longer appears in the freshly-fetched
 * zone list.
 */
class RecentLocationsPruner : Function<List<Zone>, Unit> {

    /**
     * Compare stored recent locations against [zones] and delete any that are no longer
     * valid. If any stored location references a `null` zone, everything is purged.
     */
    fun pruneRecentLocations(zones: List<Zone>) {
        val recentLocations = LocalDataStore.getRecentLocations()
        val zoneUuids = zones.map { it.uuid }

        recentLocations.forEach { recentLocation ->
            val zoneUuid = recentLocation.zoneId

            // A single null zone id purges every stored location. The return exits the whole
            // method, not just the lambda, so no further rows are checked.
            if (zoneUuid == null) {
                LocalDataStore.removeAllRecentLocations()
                return
            }

            if (!zoneUuids.contains(zoneUuid)) {
                LocalDataStore.deleteRecentLocation(zoneUuid)
            }
        }
    }

    override fun apply(o: List<Zone>) = pruneRecentLocations(o)
}
