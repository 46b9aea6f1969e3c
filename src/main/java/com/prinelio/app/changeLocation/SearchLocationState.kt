/*
 * Mavericks state for the location search screen. It holds three async loads (user info, the
 * locate-me response and saved addresses), and each stays Uninitialized until a request starts.
 */
package com.prinelio.app.changeLocation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.prinelio.app.models.LocateMeResponse
import com.prinelio.datasource.local.model.UserAddress
import com.prinelio.datasource.local.model.UserInfo

data class SearchLocationState(
    val userInfo: Async<UserInfo> = Uninitialized,
    val locateMe: Async<LocateMeResponse> = Uninitialized,
    val userAddresses: Async<List<UserAddress>> = Uninitialized
) : MavericksState
