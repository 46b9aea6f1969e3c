/*
 * Holds two private maps keyed by any value: one for single objects, one for lists.
 */
package app.util.reflect

class CacheHolder {
    private val objectCache = mutableMapOf<Any, Any>()
    private val listCache = mutableMapOf<Any, List<Any>>()
}
