/*
 * Turns a comma-separated list of home section labels into HomeSection values and wraps the list
 * in a Single. The work runs when parse is called, not on subscription.
 */
package app.parsing

import app.config.RemoteConfig
import app.config.RemoteConfig.HomeSection.*
import app.delivery.sections.getSectionTypeName
import app.home.sections2.HomeSection
import app.home.sections2.HomeSection.DefaultSection
import app.home.sections2.HomeSection.DynamicSection2
import app.home.sections2.HomeSection.UndefinedSection
import io.reactivex.Single

class SectionsParser {

    fun parse(sectionsText: String): Single<List<HomeSection>> {
        val sections = sectionsText.split(",")
            .mapIndexed { index, section ->
                val homeSection = RemoteConfig.HomeSection.fromLabel(section.trim().lowercase())
                // The when has no else branch, so any new RemoteConfig.HomeSection constant needs
                // a branch here.
                when (RemoteConfig.HomeSection.fromLabel(section.trim().lowercase())) {
                    FOP,
                    LAST_ACTIVE_ORDER,
                    FOLDERS,
                    ANNOUNCEMENTS,
                    OFFERS,
                    HIGHLIGHTED_TAGS,
                    HIGHLIGHTED_TAGS2,
                    HIGHLIGHTED_TAGS3,
                    REORDER,
                    REFERRAL_ENTRY,
                    DYNAMIC_SECTION_5,
                    CORP_USERS_WALLET,
                    DISH_TAGS_SECTION -> DefaultSection(homeSection.label, index)


                    DYNAMIC_SECTION_1,
                    DYNAMIC_SECTION_2,
                    DYNAMIC_SECTION_3,
                    DYNAMIC_SECTION_4 -> DynamicSection2(
                        id = homeSection.label,
                        order = index,
                        source = homeSection.getSectionTypeName()
                    )

                    UNDEFINED -> UndefinedSection()
                }
            }
        return Single.just(sections)
    }

}
