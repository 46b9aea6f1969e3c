/*
 * Fetches ranked restaurants for the user's area and zone, using the section config's params as
 * the query and its view type. It then maps the response into a DynamicSection2 that carries a
 * localized title and subtitle and, for flash sections, a countdown. The caller supplies
 * sectionOrder and source, which are passed through unchanged.
 */
package app.delivery.sections

import app.extensions.toStringMap
import app.home.sections2.HomeSection.DynamicSection2
import app.prefs.DateUtils2
import app.prefs.timeUntil
import app.providers.RankedRestaurantsProvider
import com.prinelio.app.layers.entities.delivery.DynamicSection
import com.prinelio.app.layers.entities.delivery.DynamicSectionViewTypes
import com.prinelio.app.layers.presentation.features.delivery.UserData
import com.google.android.gms.maps.model.LatLng
import domain.DeliverySectionHeaderDomain
import io.reactivex.Single
import network.LocalizationProvider

class DynamicRestaurantsSectionLoader(
    private val remoteDynamicRestaurantsSectionUseCase: RankedRestaurantsProvider,
    private val localizationProvider: LocalizationProvider
) {

    fun loadSection(
        sectionConfigs: DynamicSection,
        userData: UserData,
        latLng: LatLng?,
        sectionOrder: Int,
        source: String
    ): Single<DynamicSection2> {
        // The params are converted to a string map so they can be sent as query values, and latLng
        // may be null.
        return remoteDynamicRestaurantsSectionUseCase.getRankedRestaurants(
            areaID = userData.area.uuid,
            zoneID = userData.zone.uuid,
            latLng = latLng,
            queryMap = sectionConfigs.params.toStringMap(),
            viewType = sectionConfigs.viewType
        ).map {
            // The same Arabic flag picks both title and subtitle, so they are never in mixed
            // languages. Each value goes into both the header and the section's own fields.
            val title = if (localizationProvider.isArabic) sectionConfigs.titleAr else sectionConfigs.titleEn
            val subtitle = if (localizationProvider.isArabic) sectionConfigs.subtitleAr else sectionConfigs.subtitleEn
            val name = sectionConfigs.sectionName
            // Only flash sections with an end time get a countdown
            val flashTimer = if (
                sectionConfigs.viewType == DynamicSectionViewTypes.FLASH.value &&
                it.flashOfferEndTime != null
            ) {
                // The current time is formatted with a literal Z suffix and passed to timeUntil as
                // the reference point for the flash end time.
                val todayEndTime = DateUtils2.formatNow("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                // The !! cannot throw here because the condition above checked flashOfferEndTime
                // for null. Null hours or minutes become 0, but days is kept as returned.
                it.flashOfferEndTime!!.timeUntil(
                    todayEndTime
                ).let { (days, hours, minutes) -> Triple(days, hours ?: 0, minutes ?: 0) }
            } else {
                null
            }
            // The id comes from the config's sectionName, while the header's sectionName is the
            // caller's source string.
            DynamicSection2(
                id = name,
                order = sectionOrder,
                header = DeliverySectionHeaderDomain(
                    sectionName = source,
                    title = title,
                    subtitle = subtitle
                ),
                source = source,
                response = it,
                userData = userData,
                title = title,
                subtitle = subtitle,
                remainingFlashTime = flashTimer,
                viewType = sectionConfigs.viewType
            )
        }
    }
}
