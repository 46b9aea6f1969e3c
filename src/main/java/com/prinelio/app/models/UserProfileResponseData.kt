/*
 * Holds the payload of a profile response, with defaults so that missing fields still deserialize
 * to usable values. It also picks which address to treat as primary and decides whether a
 * first-order date falls in the current month.
 */
package com.prinelio.app.models

import com.prinelio.app.models.bean.WalletBean
import com.prinelio.app.models.database_entities.UserAddress

import java.util.Calendar

import app.prefs.toCalendar

data class UserProfileResponseData(
    val profile: UserProfileData? = UserProfileData(),
    val addresses: List<UserAddress> = listOf(),
    val hasDraft: Boolean = false,
    val email: String = "",
    val referredBy: String? = null,
    var totalOrderCount: Int = 0,
    var canceledOrderCount: Int = 0,
    var rejectedOrderCount: Int = 0,
    var firstOrder: String? = null,
    var wallet: WalletBean? = null,
    var segments: Map<String, String>? = null
) {

    /**
     * Prefers an address that is both primary and verified, then falls back to the first verified
     * one. It returns null when no address is verified, so unverified addresses are never chosen.
     */
    fun getUserPrimaryAddress(): UserAddress? {
        return addresses.firstOrNull { it.primary && it.verified } ?: addresses.firstOrNull { it.verified }
    }

    /** new user that has its first order this month */
    fun isNUOrder(firstOrder: String?): Boolean {
        // The argument, not the firstOrder property, is checked. A null or blank date counts as a
        // new-user order and returns true.
        if (firstOrder == null || firstOrder.isBlank()) return true
        // The !! throws if toCalendar yields null for this string.
        val orderDate = firstOrder.toCalendar()!!
        val calendar = Calendar.getInstance()
        // Compares only the year and month against the device's current time. The same month in a
        // different year returns false.
        return orderDate[Calendar.YEAR] == calendar[Calendar.YEAR] &&
                orderDate[Calendar.MONTH] == calendar[Calendar.MONTH]
    }
}
