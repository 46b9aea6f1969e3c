/*
 * Implements OrderApi by calling the remote order service and mapping each raw response to a
 * domain model inside the returned Single. Only the referral link call has a side effect: it
 * stores the referral code in app preferences.
 */
package order

import app.base.AppConfig
import app.domain.OrderDetailsDomain
import app.domain.OrderDomain
import app.domain.ReferralLinkModel
import app.domain.UnavailableItemsDomain
import app.mapper2.toOrderDetails
import app.mapper2.toOrderResponse
import app.mapper2.toReferralCode
import app.mapper2.toUnavailableItems
import app.order.api.OrderApi
import app.prefs.AppPreferences
import com.prinelio.datasource.remote.services.order.OrderApiService
import io.reactivex.Single

class OrderRepositoryImpl(private val apiService: OrderApiService) : OrderApi {
    override fun getOrder(orderUUID: String): Single<OrderDetailsDomain> {
        // Service errors pass through the Single unchanged, and the mapping runs only on success.
        return apiService.resumeOrder(orderUUID).map {
            it.toOrderDetails()
        }
    }

    override fun getReferralLink(uuid: String): Single<ReferralLinkModel> =
        apiService.getReferralLink(uuid).map { it.toReferralCode() }.doOnSuccess {
            // Runs only after a successful mapping and before downstream subscribers receive the
            // model, so a failed request leaves the stored code untouched.
            AppPreferences.putString("prinelio_user_referral_code", it.referralCode, AppConfig.getContext())
        }

    override fun getUnAvailableItems(orderUUID: String): Single<UnavailableItemsDomain> {
        return apiService.getUnAvailableItems(orderUUID).map {
            it.toUnavailableItems()
        }
    }

    override fun updateOrder(orderUUID: String): Single<OrderDomain> {
        return apiService.updateOrder(orderUUID).map {
            it.toOrderResponse()
        }
    }
}
