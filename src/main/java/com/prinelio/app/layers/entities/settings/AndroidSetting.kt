/*
 * Holds Android-specific settings: two basket intervals and a Ramadan toggle.
 */
package com.prinelio.app.layers.entities.settings

data class AndroidSetting(
    val basketCompactInterval: Int,
    val basketSummaryInterval: Int,
    val ramadanEnabled: Boolean,
)
