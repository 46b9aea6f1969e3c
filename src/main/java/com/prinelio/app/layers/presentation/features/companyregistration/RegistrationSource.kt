package com.prinelio.app.layers.presentation.features.companyregistration

/**
 * Names where registration starts, each with a fixed string value.
 */
enum class RegistrationSource(val value: String) {
    SETTINGS("Settings"),
    DISCOVERY("Discovery"),
    LINK("Link")
}
