/*
 * Carries a user profile response and derives two facts from it: which verified address serves as
 * primary, and whether a first-order date lies in the current month. The order counters, wallet
 * and segments hold no logic here.
 */
package com.prinelio.datasource.remote.model.user

import com.prinelio.datasource.local.model.UserAddress
import com.prinelio.datasource.local.model.WalletBean
import app.prefs.toCalendar
import java.util.Calendar

data class UserProfileResponseData(
    val profile: UserProfileData? = UserProfileData(),
    val addresses: List<UserAddress> = emptyList(),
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
     * Tries an address that is both primary and verified, then any verified one; a list with no
     * verified address, or an empty one, yields null.
     */
    fun getUserPrimaryAddress(): UserAddress? {
        return addresses.firstOrNull { it.primary && it.verified }
            ?: addresses.firstOrNull { it.verified }
    }

    fun isNUOrder(firstOrder: String?): Boolean {
        // No first order yet counts as true, while an unparseable date below counts as false.
        if (firstOrder.isNullOrBlank()) {
            return true
        }
        val firstOrderCal = firstOrder.toCalendar()
        val nowCal = Calendar.getInstance()
        if (firstOrderCal == null) {
            return false
        }
        // Year is compared first so the same month of an earlier year gives false.
        if (firstOrderCal.get(Calendar.YEAR) != nowCal.get(Calendar.YEAR)) {
            return false
        }
        return firstOrderCal.get(Calendar.MONTH) == nowCal.get(Calendar.MONTH)
    }

}
