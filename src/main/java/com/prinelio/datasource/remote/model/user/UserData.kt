package com.prinelio.datasource.remote.model.user

import com.prinelio.datasource.local.model.UserAddress
import com.prinelio.datasource.local.model.UserInfo

/**
 * The defaults give an empty user with no addresses, so userPrimaryAddress is then null.
 */
data class UserData(
    val userInfo: UserInfo = UserInfo(),
    val addresses: List<UserAddress> = emptyList()
) {
    // Prefers the primary verified address, falling back to any verified one.
    val userPrimaryAddress: UserAddress?
        get() = addresses.firstOrNull { it.primary && it.verified }
            ?: addresses.firstOrNull { it.verified }
}
