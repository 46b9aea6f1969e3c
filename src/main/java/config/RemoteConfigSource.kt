/*
 * Implements the config lookup contract by forwarding each call unchanged to the static
 * RemoteConfig accessors, so callers depend only on the interface.
 */
package config

import app.config.RemoteConfig

class RemoteConfigSource : ConfigSource {
    override fun getLong(configKey: String): Long = RemoteConfig.getLongConfig(configKey)

    override fun getBoolean(configKey: String): Boolean = RemoteConfig.getBooleanConfig(configKey)

    override fun getString(configKey: String): String = RemoteConfig.getString(configKey)

    /**
     * The replacement pairs are spread back into individual vararg arguments for RemoteConfig
     * rather than passed as one array.
     */
    override fun getStringWithReplacements(
        configKey: String,
        vararg replacements: Pair<String, String>,
    ): String = RemoteConfig.getStringWithReplacements(configKey, *replacements)
}
