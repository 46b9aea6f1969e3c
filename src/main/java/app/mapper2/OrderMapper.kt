/*
 * Builds the domain order from the order response, handing each nested part to its own mapper.
 * toOrderResponse is the entry point; it copies code and errorMessage and maps the order details.
 * The details split into a ref part and a data part. The ref part holds restaurant, user and
 * branch-location data. The data part holds receipt, promo, address, payment, categories and
 * delivery time.
 */
package app.mapper2

import app.domain.OrderDetailsDomain
import app.domain.OrderDetailsDataDomain
import app.domain.OrderDetailsRefDomain
import app.domain.OrderDomain
import basket.mapper.toPromoInfo
import com.prinelio.datasource.remote.model.order.OrderDetails
import com.prinelio.datasource.remote.model.order.OrderDetailsData
import com.prinelio.datasource.remote.model.order.OrderDetailsRef
import com.prinelio.datasource.remote.model.order.OrderResponse
import mapper.toAddressModel

fun OrderDetailsData.toOrderData(): OrderDetailsDataDomain {
    return OrderDetailsDataDomain(
            createdAt = this.createdAt,
            acceptedAt = this.acceptedAt,
            orderShortCode = this.orderShortCode,
            receipt = this.receipt.toReceipt(),
            promoDetails = this.promoDetails?. let {
                it.toPromoInfo()
            },
            orderDeliveryAddress = this.orderDeliveryAddress.toAddressModel(),
            paymentTypeEnum = this.paymentTypeEnum.toPaymentType(),
            orderStateEnum = this.orderStateEnum,
            categories = this.categories.map { it.toOrderCategory() },
            group = this.group,
            deliveryTime = this.deliveryTime?.toDeliveryTime(),
            fleet = this.fleet,
            estimatedDeliveryTime = this.estimatedDeliveryTime,
            reason = this.reason
    )
}

fun OrderDetailsRef.toOrderRef(): OrderDetailsRefDomain {
    return OrderDetailsRefDomain(
            restaurantName = this.restaurantName,
            restaurantLogo = this.restaurantLogo,
            restaurantShortCode = this.restaurantShortCode,
            restaurantUUID = this.restaurantUUID,
            cardNumber = this.cardNumber,
            userUUID = this.userUUID,
            branchLocation = this.branchLocation.toLatLng(),
            restaurantShortNumber = this.restaurantShortNumber
    )
}

fun OrderDetails.toOrderDetails(): OrderDetailsDomain {
    return OrderDetailsDomain(
            orderUUID = this.orderUUID,
            ref = this.ref.toOrderRef(),
            data = this.data.toOrderData()
    )
}

fun OrderResponse.toOrderResponse(): OrderDomain {
    return OrderDomain(code = this.code,
            errorMessage = this.errorMessage,
            order = this.order.toOrderDetails())
}
