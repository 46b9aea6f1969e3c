/*
 * An Epoxy header for an order, filled from one OrderDetails. It shows the restaurant logo and
 * name, the order short code, the total and the payment type. The payment text and its start icon
 * are chosen separately: the text compares PaymentType values, while the icon compares the enum
 * itself.
 */
package app.epoxy.orders

import androidx.core.content.ContextCompat
import app.holder.ViewBindingEpoxyModel
import app.prefs.PhotoUrl
import app.prefs.PhotoUrl.PhotoVersion
import app.ui.binding.RowRestaurantInfoHeaderBinding
import app.util2.formatDecimal2
import app.util2.loadImageWithTransforms
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.prinelio.app.R
import com.prinelio.datasource.remote.model.order.OrderDetails
import com.prinelio.datasource.remote.model.order.PaymentType

@EpoxyModelClass(layout = R.layout.row_restaurnt_info_header)
abstract class OrderHeaderModel: ViewBindingEpoxyModel<RowRestaurantInfoHeaderBinding>() {
    @EpoxyAttribute
    @set:JvmName("assignOrderDetails")
    lateinit var orderDetails: OrderDetails

    @EpoxyAttribute
    var paymentLabel: String? = null

    override fun RowRestaurantInfoHeaderBinding.onBindBinding() : Unit = with(binding) {
        val context = root.context
        // The logo is loaded at the Thumbnail version. Its corner radius is image_size_logo,
        // rounded to whole pixels by getDimensionPixelSize.
        imgRestaurantLogo.loadImageWithTransforms(PhotoUrl.buildUrl(orderDetails.ref.restaurantLogo, PhotoVersion.Thumbnail), cornerRadius = context.resources.getDimensionPixelSize(R.dimen.image_size_logo))
        tvRestaurantName.text = orderDetails.ref.restaurantName
        // For example, a short code of "A12" displays as "# A12".
        tvOrderShortCode.text = "# ${orderDetails.data.orderShortCode}"
        // The receipt total is formatted by formatDecimal2 and placed into the label_text_egp
        // string.
        tvOrderTotalValue.text = context.getString(
            R.string.label_text_egp,orderDetails.data.receipt.total.formatDecimal2())

        // If the payment type matches neither branch, the payment text is left as it was from an
        // earlier bind.
        when{
            orderDetails.data.paymentTypeEnum.value == PaymentType.CASH_ON_DELIVERY.value ->tvPaymentType.text = context.getString(R.string.label_payment_type_cash)
            // A non-null paymentLabel replaces the default credit-card label.
            orderDetails.data.paymentTypeEnum.value == PaymentType.CREDIT_CARD.value -> tvPaymentType.text = paymentLabel ?: context.getString(R.string.label_credit_card)
        }
        // Any payment type other than CASH_ON_DELIVERY gets the credit icon.
        tvPaymentType.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(context,
            if (orderDetails.data.paymentTypeEnum == PaymentType.CASH_ON_DELIVERY)
                R.drawable.ic_payment_cash_vd 
            else 
                R.drawable.ic_payment_credit_vd
        ),null,null,null)
    }
}
