package app.features

/**
 * A feature flag that a FeatureToggle reads: its key in each source, and its value where no
 * source sets it.
 */
interface Feature2 {
    val key: String

    fun defaultValue(): Boolean
}
