/*
 * Holds two required event-logging flags, one for each logging service.
 */
package com.prinelio.datasource.remote.model.user

data class Settings(
    val mixPanelEventLoggingEnabled: Boolean,
    val webEngageEventLoggingEnabled: Boolean
)
