package app.address.edit

import com.airbnb.mvrx.Async as b_2
import com.airbnb.mvrx.Uninitialized as i1_2
import com.airbnb.mvrx.MavericksState as y0_2
import com.prinelio.datasource.local.model.UserAddress

/**
 * userAddress starts as i1_2 and is replaced with the result of editAddress.
 */
data class EditAddressState(
    val userAddress: b_2<UserAddress> = i1_2
) : y0_2
