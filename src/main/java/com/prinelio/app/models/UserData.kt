package com.prinelio.app.models

import com.prinelio.app.models.database_entities.UserAddress

/**
 * With the defaults, addresses is empty, so getUserPrimaryAddress returns null.
 */
data class UserData(
    val userInfo: com.prinelio.app.models.database_entities.UserInfo = com.prinelio.app.models.database_entities.UserInfo(),
    val addresses: List<UserAddress> = emptyList()
) {
    // Prefers a verified primary address, otherwise the first verified one
    fun getUserPrimaryAddress(): UserAddress? = addresses.find { it.primary && it.verified } ?: addresses.find { it.verified }
}
