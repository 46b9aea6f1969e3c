package app.epoxy.models

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import app.holder.ViewBindingEpoxyModel
import app.prefs.PhotoUrl
import app.prefs.PhotoUrl.PhotoVersion
import app.ui.binding.ActiveTrackingOrderBinding
import app.util2.clearClickListener
import app.util2.formatDecimal2
import app.util2.isHuaweiProd
import app.util2.loadImage
import com.airbnb.epoxy.EpoxyAttribute
import com.prinelio.app.R
import com.prinelio.datasource.remote.model.order.DeliveryTimeType
import com.prinelio.datasource.remote.model.order.PaymentType

/**
 * Card for an in-progress order: logo, state sentence, payment method, ETA, total, and track and
 * share buttons.
 */
abstract class ActiveOrderModel : ViewBindingEpoxyModel<ActiveTrackingOrderBinding>() {

  @EpoxyAttribute var logoUrl: String? = null
  @EpoxyAttribute lateinit var restaurantName: String
  @EpoxyAttribute lateinit var state: String
  @EpoxyAttribute var total: Double = 0.0
  @EpoxyAttribute lateinit var paymentType: PaymentType
  @EpoxyAttribute var deliveryTimeType: DeliveryTimeType = DeliveryTimeType.NOW
  @EpoxyAttribute lateinit var eta: String

  @EpoxyAttribute var paymentTypeLabel: String? = null

  @EpoxyAttribute @JvmField var showShareButton: Boolean = true

  @EpoxyAttribute lateinit var onTrackAction: () -> Unit

  @EpoxyAttribute lateinit var onShareAction: () -> Unit

  override fun ActiveTrackingOrderBinding.onBindBinding() {
    val view = this.root

    logoImage.loadImage(PhotoUrl.buildUrl(logoUrl,  PhotoVersion.Thumbnail))

    // Unknown states give an empty string, which leaves that slot of the sentence blank.
    val stateText = getStateText(view, state, deliveryTimeType)

    this.stateText.text = view.context.getString(
      R.string.label_your_order_from_restaurant_state, restaurantName, stateText
    )

    trackingBar.tvPaymentType.apply {
      // Only CASH_ON_DELIVERY gets the cash icon. Every other payment type gets the credit icon.
      val drawablePaymentTypeDrawable = if (paymentType == PaymentType.CASH_ON_DELIVERY) {
        ResourcesCompat.getDrawable(view.context.resources, R.drawable.ic_payment_cash_vd, view.context.theme)
      } else {
        ResourcesCompat.getDrawable(view.context.resources, R.drawable.ic_payment_credit_vd, view.context.theme)
      }
      setCompoundDrawablesRelativeWithIntrinsicBounds(
        /* start = */ drawablePaymentTypeDrawable,
        /* top = */ null,
        /* end = */ null,
        /* bottom = */ null
      )
    }

    trackingBar.tvEta.text = eta
    trackingBar.tvPaymentType.text = if (paymentType == PaymentType.CASH_ON_DELIVERY) {
      view.context.getString(R.string.label_payment_type_cash)
    } else {
      // Non-cash orders prefer the supplied paymentTypeLabel and fall back to the generic
      // credit-card label.
      paymentTypeLabel ?: view.context.getString(R.string.label_credit_card)
    }
    trackingBar.tvTotal.text = view.context.getString(R.string.label_text_egp, total.formatDecimal2())

    trackButton.setOnClickListener {
      onTrackAction()
    }
    shareOrderButton.apply {
      // Share is hidden when the caller disables it or on a Huawei production build.
      visibility = if (!showShareButton || isHuaweiProd) {
        View.GONE
      } else {
        View.VISIBLE
      }
      setOnClickListener {
        onShareAction()
      }
    }
  }

  /**
   * Clearing the listeners keeps a recycled view from invoking the previous order's callbacks.
   */
  override fun ActiveTrackingOrderBinding.bindBinding() {
    shareOrderButton.clearClickListener()
    trackButton.clearClickListener()
  }

  private fun getStateText(view: ConstraintLayout, state: String, deliveryTimeType: DeliveryTimeType): String {
    // Four backend states all read as placed. ACCEPTED depends on the delivery time type.
    return when (state) {
      "INSPECTING", "ROUTED", "SEEN", "PENDING" -> view.context.getString(R.string.label_is_placed)
      "ACCEPTED" -> {
        view.context.getString(
          if (deliveryTimeType == DeliveryTimeType.NOW) {
            R.string.label_is_preparing
          } else {
            R.string.label_is_preparing_iftar_type
          }
        )
      }
      "OUT_FOR_DELIVERY" -> view.context.getString(R.string.label_on_its_way)
      else -> ""
    }
  }
}
