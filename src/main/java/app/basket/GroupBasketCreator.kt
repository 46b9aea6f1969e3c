/*
 * Decides what starting a group basket means for the user's current basket state. Only the
 * no-basket state makes a repository request. Other states return a fixed GroupBasketSummary
 * outcome wrapped in Single.just, and the in-this-group state throws. Callers receive every
 * outcome through the same Single type and branch on its subtype.
 */
package app.basket

import app.basket.di.BasketRepository
import app.di5.DataSources
import com.prinelio.app.layers.entities.UserBasketState
import com.prinelio.app.layers.entities.basket.domain.BasketCompact
import com.prinelio.app.layers.entities.basket.domain.BasketCompactData
import com.prinelio.app.layers.entities.basket.requests.CreateGroupRequest
import com.prinelio.datasource.local.model.Zone
import com.prinelio.datasource.remote.model.basket.AdminOfGroup
import com.prinelio.datasource.remote.model.basket.GroupBasketSummary
import com.prinelio.datasource.remote.model.basket.HasBasketInOtherRestaurant
import com.prinelio.datasource.remote.model.basket.HasBasketInThisRestaurant
import com.prinelio.datasource.remote.model.basket.MemberInOtherGroup
import io.reactivex.Single

class GroupBasketCreator2(private val basketRepository: BasketRepository, private val userRepository: DataSources) {
    /**
     * basketCompact is read only in the MEMBER_IN_ANOTHER_GROUP branch, and the restaurant, branch
     * and zone are used only when a group is created.
     */
    fun create(state: UserBasketState, basketCompact: BasketCompact?, restaurantUUID: String, branchUUID: String, zone: Zone): Single<GroupBasketSummary> {
        return when (state) {
            UserBasketState.NO_BASKET ->
                createGroup(zone, restaurantUUID, branchUUID)
            UserBasketState.HAS_BASKET_IN_ANOTHER_RESTAURANT ->
                Single.just(HasBasketInOtherRestaurant)
            UserBasketState.HAS_BASKET_IN_THIS_RESTAURANT ->
                Single.just(HasBasketInThisRestaurant)
            UserBasketState.MEMBER_IN_ANOTHER_GROUP -> {
                // A null or non-data compact basket gives MemberInOtherGroup without consulting
                // the user repository. Otherwise AdminOfGroup is chosen when getUserPhone equals
                // adminUserUUID.
                val data = basketCompact as? BasketCompactData
                if (data == null)
                    Single.just(MemberInOtherGroup)
                else {
                    if (userRepository.getUserPhone() == data.adminUserUUID) Single.just(AdminOfGroup)
                    else Single.just(MemberInOtherGroup)
                }
            }
            // This is thrown synchronously from create rather than as a Single error, so callers
            // must keep this state from reaching here.
            UserBasketState.MEMBER_IN_THIS_GROUP ->
                throw IllegalArgumentException("create group must be hidden")
        }
    }

    /**
     * The request is built from the restaurant UUID, the branch UUID and the zone's uuid.
     */
    private fun createGroup(zone: Zone, restaurantUUID: String, branchUUID: String): Single<GroupBasketSummary> {
        return basketRepository.createGroupBasket(
            CreateGroupRequest(
                restaurantUUID = restaurantUUID,
                branchUUID = branchUUID,
                zoneUUID = zone.uuid
            )
        ) as Single<GroupBasketSummary>
    }
}
