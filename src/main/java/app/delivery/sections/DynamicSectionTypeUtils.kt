/*
 * Maps each of the five dynamic home section values to its type name; any other section gets an
 * empty string.
 */
package app.delivery.sections

import app.config.RemoteConfig.HomeSection

fun HomeSection.getSectionTypeName() = when (this) {
    HomeSection.DYNAMIC_SECTION_1 -> "DynamicSection1"
    HomeSection.DYNAMIC_SECTION_2 -> "DynamicSection2"
    HomeSection.DYNAMIC_SECTION_3 -> "DynamicSection3"
    HomeSection.DYNAMIC_SECTION_4 -> "DynamicSection4"
    HomeSection.DYNAMIC_SECTION_5 -> "DynamicSection5"
    else -> ""
}
