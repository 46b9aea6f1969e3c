/*
 * Passes a referral-link lookup for a UUID straight to OrderApi, without checking the UUID.
 */
package app.referral

import io.reactivex.Single
import app.domain.ReferralLinkModel
import app.order.api.OrderApi

class GetReferralLinkUseCase(private val orderRepository: OrderApi) {

    fun getReferralLink(uuid:String) : Single<ReferralLinkModel> =  orderRepository.getReferralLink(uuid)


}
