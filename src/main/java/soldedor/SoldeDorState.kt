/*
 * Screen state holding the async user and tag loads, plus the tag list shown, which filtering can
 * narrow.
 */
package soldedor

import com.airbnb.mvrx.MavericksState
import app.domain2.UserDomain
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import domain.ItemTagRestaurants

data class SoldeDorState(
    val userData: Async<UserDomain> = Uninitialized,
    val asyncTags: Async<List<ItemTagRestaurants>> = Uninitialized,
    val tags: List<ItemTagRestaurants> = emptyList()
) : MavericksState
