/*
 * Builds a dynamic restaurants home section by first loading the user's corporate data and only
 * then fetching ranked restaurants for the user's area, zone, location, the section's configured
 * params and its view type. The ranked response is wrapped together with a title picked by device
 * language, with its company-name placeholder filled in. A flash countdown is computed only for
 * flash sections that carry an end time.
 */
package app.delivery.sections

import app.home.sections2.HomeSection
import app.prefs.DateUtils2
import app.prefs.timeUntil
import app.providers.RankedRestaurantsProvider
import com.prinelio.app.R
import com.prinelio.app.layers.entities.delivery.DynamicSection
import com.prinelio.app.layers.entities.delivery.DynamicSectionViewTypes
import com.prinelio.app.layers.presentation.features.delivery.UserData
import com.google.android.gms.maps.model.LatLng
import corporate.GetUserCorporateData
import network.LocalizationProvider
import resources.StringProvider
import util.ext.toQueryMap

class RestaurantsSectionUseCase(
    private val getUserCorporateData: GetUserCorporateData,
    private val remoteDynamicRestaurantsSectionUseCase: RankedRestaurantsProvider,
    private val localizationProvider: LocalizationProvider,
    private val stringProvider: StringProvider
) {

    fun getRestaurantsSection(
        sectionConfigs: DynamicSection,
        userData: UserData,
        latLng: LatLng?,
        sectionOrder: Int,
        source: String
    ) =
        getUserCorporateData()
            .flatMap { userCorporateDomainData ->
                remoteDynamicRestaurantsSectionUseCase.getRankedRestaurants(
                    userData.area.uuid,
                    userData.zone.uuid,
                    latLng,
                    sectionConfigs.params.toQueryMap(),
                    sectionConfigs.viewType
                )
                    .map { response ->
                        val title = if (localizationProvider.isArabic()) {
                            // An Arabic locale picks titleAr; every other language uses titleEn.
                            sectionConfigs.titleAr
                        } else sectionConfigs.titleEn

                        // Only HR-verified corporate users see their own company name in the
                        // title; everyone else gets the generic company string resource.
                        val companyName =
                            if (userCorporateDomainData.isHrVerified) {
                                userCorporateDomainData.companyName
                            } else {
                                stringProvider.getString(R.string.company)
                            }

                        // The section id is the configured sectionName, so two configs with the
                        // same name produce sections with the same id.
                        HomeSection.DynamicSection2(
                            id = sectionConfigs.sectionName,
                            order = sectionOrder,
                            source = source,
                            response = response,
                            userData = userData,
                            // Section titles may carry a company-name placeholder
                            title = title.replace(
                                oldValue = "\$(companyName)",
                                newValue = companyName,
                                ignoreCase = false
                            ),
                            remainingFlashTime = if (sectionConfigs.viewType == DynamicSectionViewTypes.FLASH.value && response.flashOfferEndTime != null) {
                                // The current time is formatted in the same pattern as the offer
                                // end time, with a literal Z, and timeUntil measures from it to
                                // flashOfferEndTime; non-flash sections or a missing end time give
                                // null.
                                timeUntil(response.flashOfferEndTime, DateUtils2.formatNow("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"))
                            } else null,
                            viewType = sectionConfigs.viewType,
                        )
                    }
            }
}
