/*
 * Declares order, unavailable-item and referral-link calls keyed by UUID, each a Single that emits
 * one domain result or an error.
 */
package app.order.api

import app.domain.OrderDetailsDomain
import app.domain.OrderDomain
import app.domain.ReferralLinkModel
import app.domain.UnavailableItemsDomain
import io.reactivex.Single

interface OrderApi {

    fun getOrder(orderUUID: String) : Single<OrderDetailsDomain>

    fun getUnAvailableItems(orderUUID: String) : Single<UnavailableItemsDomain>

    fun updateOrder(orderUUID: String) : Single<OrderDomain>

    fun getReferralLink(uuid: String) : Single<ReferralLinkModel>
}
