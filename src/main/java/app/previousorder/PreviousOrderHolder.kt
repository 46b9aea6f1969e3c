/*
 * Fills one past-order row from a PreviousOrderData and a ReorderButtonState. PreviousOrderModel
 * calls bind on each bind and clearClickListeners on unbind, so listeners live only while a row is
 * bound. bind writes the logo thumbnail, name, item count with bold state, date with short code,
 * and bold total with a currency label. It then maps the button state onto the reorder button and
 * spinner and sets share-button visibility. Views are resolved through the bindView delegates of
 * ViewHolderModel.
 */
package app.previousorder

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import app.prefs.PhotoUrl
import app.util2.formatDecimal2
import app.util2.isHuaweiProd
import app.util2.loadImage
import com.prinelio.app.R
import com.prinelio.app.epoxy.ViewHolderModel

class PreviousOrderHolder : ViewHolderModel() {
   private val imgLogo: ImageView by bindView(R.id.imgLogo)
   private val tvRestaurantName: TextView by bindView(R.id.tvRestaurantName)
   private val tvOrderState: TextView by bindView(R.id.tv_item_count_order_state)
   private val tvOrderDetails: TextView by bindView(R.id.tv_order_date_short_code)
   private val tvPrice: TextView by bindView(R.id.tvMenuItemPrice)
   private val viewOrder: View by bindView(R.id.view_previous_order)
   private val btnReorder: Button by bindView(R.id.btn_reorder)
   /**
    * Public because PreviousOrderModel anchors its share tooltip on this button and takes its
    * context from it.
    */
   val btnShareOrder: Button by bindView(R.id.btnShareOrder)
   private val progressReorder: ProgressBar by bindView(
      R.id.progress_reorder
   )

   fun bind(
      data: PreviousOrderData,
      reorderButtonState: ReorderButtonState,
      onReorderClickListener: View.OnClickListener,
      onOrderClickListener: View.OnClickListener,
      onShareOrderClickListener: View.OnClickListener,
   ) {
      imgLogo.loadImage(
         PhotoUrl.buildWithDefaults(
            data.restaurantLogo,
            PhotoUrl.PhotoVersion.Thumbnail
         )
      )

      tvRestaurantName.text = data.restaurantName

      // For itemsCount 3 and orderState "Delivered", this gives the plural string chosen for
      // quantity 3, then ". ", then "Delivered" in bold; the count is passed twice, once to pick
      // the plural form and once as its format argument.
      tvOrderState.text = buildSpannedString {
         append(
            tvOrderState.resources.getQuantityString(
               R.plurals.label_number_items,
               data.itemsCount,
               data.itemsCount
            )
         )
         append(".").append(" ")
         bold {
            append(data.orderState)
         }
      }

      tvOrderDetails.text = tvOrderDetails.context.getString(
         R.string.label_previous_order_date_short_code,
         data.date,
         data.orderShortCode
      )

      tvPrice.text = buildSpannedString {
         bold {
            append(data.total.formatDecimal2())
         }
         append(" ")
         append(tvPrice.context.getString(R.string.label_egp))
      }

      // LOADING uses INVISIBLE rather than GONE, so the button keeps its space while the spinner
      // shows; HIDDEN removes both from layout.
      when (reorderButtonState) {
         ReorderButtonState.NORMAL -> {
            btnReorder.visibility = View.VISIBLE
            progressReorder.visibility = View.GONE
         }
         ReorderButtonState.HIDDEN -> {
            btnReorder.visibility = View.GONE
            progressReorder.visibility = View.GONE
         }
         ReorderButtonState.LOADING -> {
            btnReorder.visibility = View.INVISIBLE
            progressReorder.visibility = View.VISIBLE
         }
      }

      // Listeners are set again on every bind because unbind nulls them when the view is recycled.
      btnReorder.setOnClickListener(onReorderClickListener)
      viewOrder.setOnClickListener(onOrderClickListener)
      btnShareOrder.setOnClickListener(onShareOrderClickListener)

      // A non-sharable order or a Huawei production build gets INVISIBLE, not GONE, so the row's
      // layout is the same whether the button shows or not.
      if (data.isSharable && !isHuaweiProd()) {
         btnShareOrder.visibility = View.VISIBLE
      } else {
         btnShareOrder.visibility = View.INVISIBLE
      }
   }

   fun clearClickListeners() {
      btnReorder.setOnClickListener(null)
      btnShareOrder.setOnClickListener(null)
      viewOrder.setOnClickListener(null)
   }
}
