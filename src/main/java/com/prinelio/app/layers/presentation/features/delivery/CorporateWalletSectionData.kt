/*
 * Immutable pair of flags, both false by default, for the corporate wallet section.
 */
package com.prinelio.app.layers.presentation.features.delivery

data class CorporateWalletSectionData(
    val shouldShowCorporateWalletSection: Boolean = false,
    val userDismissedCorporateAnnouncement: Boolean = false
)
