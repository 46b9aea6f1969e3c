/*
 * Home tab kinds, each with the text label that fromLabel looks up.
 */
package com.prinelio.app.layers.presentation.features.home

enum class HomeTab(val label: String) {
    DELIVERY_TAB("delivery"),
    OFFERS_TAB("offers"),
    RESTAURANTS_TAB("restaurants"),
    DINE_OUT_TAB("dine out"),
    MY_ORDERS_TAB("my orders"),
    PROFILE_TAB("me"),
    UNDEFINED("undefined");

    companion object {
        fun fromLabel(text: String?): HomeTab {
            // Matching is exact and case-sensitive: "Offers" or null both give UNDEFINED.
            return values().firstOrNull { it.label == text } ?: UNDEFINED
        }
    }
}
