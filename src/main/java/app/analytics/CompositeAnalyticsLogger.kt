/*
 * Fans each SessionStore call out to a list of other SessionStore instances, so callers hold one
 * object while every added backend receives the same call. Instances come only from Builder, which
 * collects loggers in the order they are added, and each method forwards to them in that order.
 */
package app.analytics

internal class CompositeAnalyticsLogger private constructor(
    private val loggers: ArrayList<SessionStore>
) : SessionStore {
    override fun setToken(event: String) {
        loggers.forEach { it.setToken(event) }
    }

    override fun saveAll(superAttrs: Map<String, String>) {
        loggers.forEach { it.saveAll(superAttrs) }
    }

    override fun removeKey(userId: String) {
        loggers.forEach { it.removeKey(userId) }
    }

    override fun registerCallback(event: String, params: AnalyticsParams) {
        loggers.forEach { it.registerCallback(event, params) }
    }

    override fun replaceAll(userParams: Map<String, String>) {
        loggers.forEach { it.replaceAll(userParams) }
    }

    override fun clearKey(screenName: String) {
        loggers.forEach { it.clearKey(screenName) }
    }

    override fun flush() {
        loggers.forEach { it.flush() }
    }

    override fun logout() {
        loggers.forEach { it.logout() }
    }

    class Builder {

        private val loggers = ArrayList<SessionStore>()

        fun addLogger(analyticsLogger: SessionStore) = apply {
            loggers.add(analyticsLogger)
        }

        /**
         * Passes the Builder's own list, not a copy, so addLogger calls made after build also
         * reach the built instance.
         */
        fun build() = CompositeAnalyticsLogger(loggers)
    }
}
