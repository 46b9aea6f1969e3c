/*
 * Carries a user's push token for registration; deviceType defaults from isHuaweiProd.
 */
package com.prinelio.app.models

import app.util2.isHuaweiProd

data class PushNotificationsRegisterRequest(
        val userUUID: String = "",
        val deviceType: String = if(isHuaweiProd) "HUAWEI" else "ANDROID",
        val token: String = ""
)
