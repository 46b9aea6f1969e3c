/*
 * Reads three JSON strings from the config source by key and turns them into a dynamic-section
 * config, a parsed list of home sections and localized section headers. The three resulting
 * Singles are then zipped into one Triple, so callers get all three parts together or none.
 */
package app.delivery.sections

import app.home.sections2.HomeSection
import app.mapper.toSectionItems
import app.parsing.GetJsonFromRemoteConfigUseCase
import app.parsing.SectionsParser
import com.prinelio.app.layers.entities.delivery.CalviTixConfig
import com.prinelio.datasource.remote.model.delivery.DeliverySectionHeader
import config.ConfigSource
import domain.DeliverySectionHeaderDomain
import io.reactivex.Single
import network.LocalizationProvider

class DeliveryScreenSectionsLoader(
    private val remoteConfigUseCase: ConfigSource,
    private val getJsonFromRemoteConfigUseCase: GetJsonFromRemoteConfigUseCase,
    private val getSortingHorizontalSections: SectionsParser,
    private val localizationProvider: LocalizationProvider
) {

    /**
     * The three config strings are read when this method is called, not when the returned Single
     * is subscribed. Single.zip emits only after all three sources succeed, and it fails with the
     * first error from any of them.
     */
    fun loadDeliveryScreen(): Single<Triple<CalviTixConfig, List<HomeSection>, List<DeliverySectionHeaderDomain>>> {
        val calviTixConfig = getJsonFromRemoteConfigUseCase.getJsonFrom<CalviTixConfig>(
            remoteConfigUseCase.getString("Delivery_Dynamic_Sections")
        )
        val sections = getSortingHorizontalSections.parse(
            remoteConfigUseCase.getString("Delivery_Screen_Sections")
        )
        val headers = getJsonFromRemoteConfigUseCase.getJsonFrom<DeliverySectionHeader>(
            jsonString = remoteConfigUseCase.getString("sections_titles_subtitles")
        ).flatMap {
            // The Arabic flag is read when the header JSON emits, so the header language follows
            // the setting at that moment.
            Single.just(it.toSectionItems(localizationProvider.isArabic))
        }
        return Single.zip(
            calviTixConfig,
            sections,
            headers
        ) { dynamicConfig, screenSections, screenHeaders ->
            Triple(dynamicConfig, screenSections, screenHeaders)
        }
    }
}
