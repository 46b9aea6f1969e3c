package app.address.edit

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.MavericksState
import com.prinelio.datasource.local.model.UserAddress

/**
 * userAddress starts as Uninitialized and is replaced with the result of editAddress.
 */
data class EditAddressState(
    val userAddress: Async<UserAddress> = Uninitialized
) : MavericksState
