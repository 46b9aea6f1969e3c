/*
 * Configuration holding a single member, the Android settings.
 */
package com.prinelio.app.layers.entities.settings

data class Configuration(
    val android: AndroidSetting,
)
