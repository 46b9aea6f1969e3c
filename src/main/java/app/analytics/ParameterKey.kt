/*
 * Wraps a single String key in an inline value class, giving it its own type.
 */
package app.analytics

@JvmInline
value class ParameterKey(val key: String)
