/*
 * Event sink taking a name alone or with ParameterKey-keyed values.
 */
package app.analytics

interface EventLogger {

    fun track(eventName: String)

    fun track(eventName: String, params: Map<ParameterKey, Any?>)
}
