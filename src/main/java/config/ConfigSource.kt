/*
 * Defines typed lookup of configuration values by key, including string values with placeholder
 * substitutions.
 */
package config

interface ConfigSource {
    fun getLong(configKey: String): Long
    fun getBoolean(configKey: String): Boolean
    fun getString(configKey: String): String
    fun getStringWithReplacements(configKey: String, vararg replacements: Pair<String, String>): String
}
