package app.delivery.sections

import app.config.RemoteConfig.HomeSection as HomeSectionType

/**
 * Only the five dynamic sections get a name; any other type maps to an empty string.
 */
fun HomeSectionType.getSectionTypeName() = when (this) {
    HomeSectionType.DYNAMIC_SECTION_1 -> "DynamicSection1"
    HomeSectionType.DYNAMIC_SECTION_2 -> "DynamicSection2"
    HomeSectionType.DYNAMIC_SECTION_3 -> "DynamicSection3"
    HomeSectionType.DYNAMIC_SECTION_4 -> "DynamicSection4"
    HomeSectionType.DYNAMIC_SECTION_5 -> "DynamicSection5"
    else -> ""
}
