package app.analytics

/**
 * The parameters of one analytics event, kept in the order they were put.
 */
class AnalyticsParams {
    private val params = LinkedHashMap<String, Any?>()

    fun put(key: String, value: Any?): AnalyticsParams {
        params[key] = value
        return this
    }

    fun add(key: String, value: Any?): AnalyticsParams = put(key, value)

    fun addWith(key: String, value: Any?): AnalyticsParams = put(key, value)

    fun get(): MutableMap<String, Any?> = params

    fun asMap(): Map<String, Any?> = params
}
