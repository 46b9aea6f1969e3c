/*
 * Builds a DeliveryUserData from two sources, the nested userInfo of UserData and the separately
 * passed UserInfo, and stores it in DeliveryState as a success value.
 */
package com.prinelio.app.layers.presentation.features.delivery

import com.airbnb.mvrx.Success
import com.prinelio.app.models.UserData
import com.prinelio.datasource.local.model.UserInfo

class UserInfoStateReducer(
    private val userData: UserData,
    private val userInfo: UserInfo
) : (DeliveryState) -> DeliveryState {
    
    override fun invoke(state: DeliveryState): DeliveryState {
        // Identity, referral, email, name and order counts come from userData, while zone, area,
        // city, guest flag, delivered-order count and segments come from userInfo.
        val deliveryUserData = DeliveryUserData(
            uuid = userData.userInfo.uuid,
            zone = userInfo.zone.target,
            area = userInfo.area.target,
            city = userInfo.city.target,
            isGuest = userInfo.isGuest,
            walletBalance = if (userInfo.isGuest) 0.0 else userInfo.wallet.target.balance,
            referredBy = userData.userInfo.referredBy,
            totalOrderCount = userData.userInfo.totalOrderCount,
            canceledOrderCount = userData.userInfo.canceledOrderCount,
            rejectedOrderCount = userData.userInfo.rejectedOrderCount,
            email = userData.userInfo.email,
            name = userData.userInfo.name,
            numberOfSuccessOrders = userInfo.deliveredOrderCount,
            segments = userInfo.segments
        )
        return state.copy(userData = Success(deliveryUserData))
    }
}
