/*
 * Collects string attributes from caller-supplied segments, then adds the non-empty trimmed
 * RemoteConfig values for the keys from getMixpanelIncludedValues. It also renders the whitelisted
 * keys as a comma-separated key=value string. One shared instance is created in the companion
 * object. The key list is filled at construction and filled again in addSegments if it is still
 * empty.
 */
package app.config

class RemoteConfig2 {

    /**
     * Only the keys of this map are read, by toQueryString.
     */
    private val whiteListedConfigs = HashMap<String, Any>()
    val attributes = HashMap<String, String>()
    private val configKeys = ArrayList<String>()

    companion object {
        @JvmStatic
        val INSTANCE: RemoteConfig2 = RemoteConfig2()

        @JvmStatic
        fun getInstance(): RemoteConfig2 = INSTANCE
    }

    init {
        whiteListedConfigs["Ranking_Variant"] = true

        configKeys.addAll(RemoteConfig.getMixpanelIncludedValues())
    }

    fun addSegments(segments: Map<String, String>) {

        segments.forEach { (key, value) -> attributes.put(key,value) }
        if (configKeys.isEmpty()) {
            configKeys.addAll(RemoteConfig.getMixpanelIncludedValues())
        }

        // Segments are stored first, so a non-empty config value overwrites a segment with the
        // same key.
        configKeys.forEach { config ->
            val value = with(RemoteConfig) { config.getTrimmedValue() }
            if (value.isNotEmpty()) {
                attributes.put(config,value)
            }
        }
    }

    fun toQueryString(): String {
        val builder = StringBuilder("")

        // With only "Ranking_Variant" whitelisted, this yields "Ranking_Variant=<trimmed value>",
        // with no trailing comma.
        whiteListedConfigs.keys.forEach { key ->
            builder.append(key)
                    .append("=")
                    .append(with(RemoteConfig) { key.getTrimmedValue() })
                    .append(",")
        }

        // drop the trailing separator
        return builder.dropLast(1).toString()
    }

    fun getAttributes():Map<String,String>{
        // Returns a new map, so later addSegments calls do not change what the caller holds.
        return attributes.toMap()
    }
}
