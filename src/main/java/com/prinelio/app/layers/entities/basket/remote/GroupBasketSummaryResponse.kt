package com.prinelio.app.layers.entities.basket.remote

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GroupBasketSummaryResponse(
    val uuid: String,
    val ref: GroupBasketSummaryResponseRef,
    val data: GroupBasketSummaryResponseData,
) : GroupBasketSummary(), Parcelable {
    /**
     * Convert group basket summary response to a regular basket
     * This flattens all users' categories into a single list of categories
     */
    fun toBasket(): Basket {
        // Users' categories are joined in user order without merging, so the same category can
        // appear once per user. The basket reuses the group's uuid.
        return Basket(
            uuid = uuid,
            ref = BasketRef(ref.restaurant, ref.branch),
            data = BasketData(
                receipt = data.receipt,
                minimumOrderValue = data.minimumOrderValue,
                categories = data.users.flatMap { user -> user.categories },
                error = data.error,
                promoError = data.promoError,
                promo = data.promo,
            ),
        )
    }
}
