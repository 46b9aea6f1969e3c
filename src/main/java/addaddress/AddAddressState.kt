/*
 * Holds the add-address screen's state: the saved-address request and the user info, each starting
 * Uninitialized until its request runs.
 */
package addaddress

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.prinelio.datasource.local.model.UserAddress
import com.prinelio.datasource.local.model.UserInfo

data class AddAddressState(
    val userAddress  : Async<UserAddress> = Uninitialized,
    val userInfo  : Async<UserInfo> = Uninitialized
):MvRxState
