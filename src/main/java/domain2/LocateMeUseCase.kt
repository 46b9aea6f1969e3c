package domain2

import app.config.source.SocialApi
import app.model.DataStoreHelper
import com.prinelio.app.models.LocateMeResponse
import com.prinelio.datasource.local.model.RecentLocation
import com.prinelio.datasource.local.model.ModelSaveMapper
import io.reactivex.Single

/**
 * Resolves the city, area and zone for a coordinate pair and can
 * save the result as a [RecentLocation].
 */
class LocateMeUseCase(
    private val commonApiInterface: SocialApi,
) {

    /**
     * Detects the location at [lat]/[lon].
     *
     * When [saveToRecent] is true and city, area and zone are all
     * present, the location is saved as a [RecentLocation]. If all
     * three are present, they are replaced by the ones
     * [DataStoreHelper] finds for their UUIDs; otherwise the
     * response is returned unchanged.
     */
    fun locateMe(lat: Double, lon: Double, saveToRecent: Boolean): Single<LocateMeResponse> =
        commonApiInterface.detectLocation(lat, lon)
            .doOnSuccess { addressModel ->
                // Only a location with city, area and zone is saved.
                if (saveToRecent && addressModel.city != null && addressModel.area != null && addressModel.zone != null) {
                    // The saved record uses the detected area, city and zone objects and the input
                    // coordinates, not the DataStoreHelper lookups below. RecentLocation takes
                    // area before city.
                    ModelSaveMapper()
                        .apply(
                            RecentLocation(
                                addressModel.area!!,
                                addressModel.city!!,
                                addressModel.zone!!,
                                lat,
                                lon,
                            ),
                        ).subscribe()
                }
            }
            .map { model ->
                if (model.city != null && model.area != null && model.zone != null) {
                    // Each helper receives the UUID of its own part.
                    LocateMeResponse(
                        DataStoreHelper.findCityByName(model.city!!.uuid),
                        DataStoreHelper.findAreaByName(model.area!!.uuid),
                        DataStoreHelper.findZoneByName(model.zone!!.uuid),
                    )
                } else {
                    // If any part is missing, the detected response comes back unmodified, nulls
                    // included.
                    model
                }
            }
}
