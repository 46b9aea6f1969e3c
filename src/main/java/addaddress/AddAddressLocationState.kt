/*
 * Holds the async result of loading user info; it stays Uninitialized until loadUserInfo runs.
 */
package addaddress

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.prinelio.datasource.local.model.UserInfo

data class AddAddressLocationState(
  val userInfo: Async<UserInfo> = Uninitialized
) : MvRxState
