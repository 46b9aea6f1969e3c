/*
 * Maps each deep link type to its string identifier; several use lowercase or hyphens, and ORDER
 * and PROFILE differ from their constant names.
 */
package com.prinelio.app.layers.entities.deeplinks

enum class DeepLinkType(val type: String) {
    RESTAURANT("restaurant"),
    BRANCH("branch"),
    DELIVERY("delivery"),
    DINEOUT("dineout"),
    DINEOUT_DISH("dineout-dish"),
    DINEOUT_MOOD("dineout-mood"),
    GROUP("group"),
    ORDER("order-details"),
    PROFILE("user-profile")
}
