/*
 * Shows a card with one order's restaurant, short code, total, payment method and delivery
 * estimate on the tracking screen. The layout is inflated into this FrameLayout once.
 * bindOrderDetails then fills its child views from OrderDetails, an OrderStateData and an optional
 * card label, and it can be called again to refresh them.
 */
package com.prinelio.app.layers.presentation.features.order.tracking.models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.prinelio.app.R
import com.prinelio.app.layers.presentation.features.order.tracking.OrderState
import com.prinelio.app.models.OrderDetails
import com.prinelio.app.models.PaymentType
import com.prinelio.app.utils.ImageUrlBuilder
import k6.ViewAnchor
import wa.formatPrice
import wa.load

/**
 * The constructor needs a non-null AttributeSet, so the view is meant to be created from XML.
 */
class OrderDetailsTrackingView(context: Context, attr: AttributeSet) : FrameLayout(context, attr) {

  init {
    // This attaches the inflated layout to this view, which lets the findViewById calls in
    // bindOrderDetails find the children. That is why it must happen at construction.
    LayoutInflater.from(context).inflate(R.layout.view_order_details_tracking, this)
  }

  fun bindOrderDetails(orderDetails: OrderDetails, orderState: OrderState.OrderStateData, creditCardLabel: String?) {
    findViewById<ImageView>(ViewAnchor.imgRestaurantLogo).load(
      ImageUrlBuilder.buildUrl(
        orderDetails.ref.restaurantLogo,
        ImageUrlBuilder.ImageSize.Thumbnail
      ),
      layoutWidth = resources.getDimensionPixelSize(R.dimen.image_size_logo)
    )

    findViewById<TextView>(ViewAnchor.txtRestaurantName).text = orderDetails.ref.restaurantName
    // For example, a short code of "AB12" is shown as "# AB12".
    findViewById<TextView>(ViewAnchor.txtOrderShortCode).text =
      "# %s".format(orderDetails.data.orderShortCode)
    // The receipt total is formatted by formatPrice and placed into the currency label string.
    findViewById<TextView>(ViewAnchor.txtOrderTotal).text =
      context.getString(R.string.label_text_egp, formatPrice(orderDetails.data.receipt.total))

    // The payment types are matched by their value fields. If neither case matches, the payment
    // text keeps whatever it held before.
    when {
      orderDetails.data.paymentTypeEnum.value == PaymentType.CASH_ON_DELIVERY.value ->
        findViewById<AppCompatTextView>(ViewAnchor.txtPaymentType).text =
          context.getString(R.string.label_payment_type_cash)

      // A null creditCardLabel falls back to the generic credit card string.
      orderDetails.data.paymentTypeEnum.value == PaymentType.CREDIT_CARD.value -> {
        findViewById<AppCompatTextView>(ViewAnchor.txtPaymentType).text =
          creditCardLabel ?: context.getString(R.string.label_credit_card)
      }
    }

    // The icon is chosen by comparing the enum directly. Any type other than cash on delivery gets
    // the credit icon, which is set at the start side.
    findViewById<AppCompatTextView>(ViewAnchor.txtPaymentType).setCompoundDrawablesRelativeWithIntrinsicBounds(
      if (orderDetails.data.paymentTypeEnum == PaymentType.CASH_ON_DELIVERY)
        ContextCompat.getDrawable(context, R.drawable.ic_payment_cash_vd)
      else
        ContextCompat.getDrawable(context, R.drawable.ic_payment_credit_vd),
      null,
      null,
      null
    )

    // The state line shows the estimated delivery time from the order state data.
    findViewById<TextView>(ViewAnchor.txtOrderState).text = orderState.estimatedDeliveryTime
  }
}
