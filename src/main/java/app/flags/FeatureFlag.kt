package app.flags

/**
 * Features switched on and off by the remote configuration, each under its own key.
 */
enum class FeatureFlag(val key: String) {
    SHOW_SEARCH_PLACE_FIELD("show_search_place_field"),
    ITEM_UNAVAILABILITY_REPLACEMENT_FLOW("item_unavailability_replacement_flow"),
    HIDE_SUPPORT_IN_OD_ORDERS("hide_support_in_od_orders"),
    SHOW_PRINELIO_FOR_BUSINESS_SETTINGS_ENTRY_POINT("show_prinelio_for_business_settings_entry_point"),
    IS_LIMITED_TRACKING_ENABLED("limited_tracking"),
    SHOW_SPONSORED_TAG("Ad_Tag"),
    ENABLE_IMPRESSION_TRACK("Enable_Impression_Track")
}
