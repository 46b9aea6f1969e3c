package app.flags

/**
 * Features switched on and off by the remote configuration, each under its own key.
 */
enum class FeatureFlag(val key: String) {
    SHOW_SEARCH_PLACE_FIELD("show_search_place_field")
}
