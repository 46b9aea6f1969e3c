/*
 * Renders one current-order card. bindOrder writes the logo, name, item count with state, total
 * with currency label, time and delivery label, then attaches the click listeners. One order
 * listener serves both the track button and the whole card. clearOrderClickListener removes only
 * the card's listener, so the track and share buttons keep theirs. The share button is hidden when
 * isHuaweiProd() is true, but it still receives its listener.
 */
package app.previousorder

import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.bold
import androidx.core.text.inSpans
import com.prinelio.app.R
import com.prinelio.app.epoxy.ViewHolderModel
import com.prinelio.datasource.remote.model.order.DeliveryTimeType
import app.prefs.PhotoUrl
import app.util2.formatDecimal2
import app.util2.isHuaweiProd
import app.util2.loadImage

class CurrentOrderEpoxyHolder : ViewHolderModel() {

    private val imgLogo by findView<ImageView>(R.id.imgLogo)
    private val tvRestaurantName by findView<TextView>(R.id.tvRestaurantName)
    private val tvOrderState by findView<TextView>(R.id.tv_item_count_order_state)
    private val tvPrice by findView<TextView>(R.id.tvMenuItemPrice)
    private val tvTime by findView<TextView>(R.id.tv_time)
    private val tvDeliveryTime by findView<TextView>(R.id.tvDeliveryTime)
    private val viewOrder by findView<View>(R.id.view_current_order)
    private val btnTrack by findView<Button>(R.id.btn_track)
    private val btnShareOrder by findView<Button>(R.id.btnShareOrder)

    fun bindOrder(data: CurrentOrderData, onOrderClickListener: View.OnClickListener, onShareOrderClickListener: View.OnClickListener) {
        imgLogo.loadImage(PhotoUrl.buildWithDefaults(data.restaurantLogo, PhotoUrl.PhotoVersion.Thumbnail))
        tvRestaurantName.text = data.restaurantName
        // itemsCount both selects the plural form and fills its placeholder, followed by "." and a
        // space; the state comes last, in bold and tinted with colorPrimary.
        tvOrderState.text = SpannableStringBuilder()
                .append(tvOrderState.resources.getQuantityString(R.plurals.label_number_items, data.itemsCount, data.itemsCount))
                .append(".")
                .append(" ")
                .inSpans(ForegroundColorSpan(ContextCompat.getColor(tvOrderState.context, R.color.colorPrimary))) {
                    bold { append(data.orderState) }
                }.let {
                    SpannedString(it)
                }

        // The total is formatted by formatDecimal2 and shown in bold, then a space and the
        // label_egp string.
        tvPrice.text = SpannableStringBuilder()
                .bold { append(data.total.formatDecimal2()) }
                .append(" ")
                .append(tvPrice.context.getString(R.string.label_egp))
                .let {
                    SpannedString(it)
                }
        tvTime.text = data.time
        // Only IFTAR maps to label_iftar; every other DeliveryTimeType shows label_now.
        tvDeliveryTime.setText(if (data.deliveryTimeType == DeliveryTimeType.IFTAR) R.string.label_iftar else R.string.label_now)
        btnTrack.setOnClickListener(onOrderClickListener)
        viewOrder.setOnClickListener(onOrderClickListener)
        // Visibility is set on every bind, so a recycled view never keeps an earlier state.
        btnShareOrder.visibility = if (isHuaweiProd()) View.GONE else View.VISIBLE
        btnShareOrder.setOnClickListener(onShareOrderClickListener)
    }

    fun clearOrderClickListener() {
        viewOrder.setOnClickListener(null)
    }

}
