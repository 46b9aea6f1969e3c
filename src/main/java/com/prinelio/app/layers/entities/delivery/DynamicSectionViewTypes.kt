/*
 * Names two section view types, each with its string value.
 */
package com.prinelio.app.layers.entities.delivery

enum class DynamicSectionViewTypes(val value: String) {
    OFFERS("offers"),
    FLASH("flashOffers")
}
