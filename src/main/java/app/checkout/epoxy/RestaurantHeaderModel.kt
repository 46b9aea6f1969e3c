/*
 * Epoxy model whose holder shows the checkout restaurant header. bind passes the optional logo
 * URL, restaurant name and sender name to the holder, which loads the logo by building a
 * normal-version photo URL with PhotoUrl.buildWithDefaults and handing it to loadImage, then fills
 * the two text views.
 */
package app.checkout.epoxy

import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import app.prefs.PhotoUrl
import app.util2.loadImage
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.prinelio.app.R
import com.prinelio.app.epoxy.ViewHolderModel

abstract class RestaurantHeaderModel :
    EpoxyModelWithHolder<RestaurantHeaderModel.RestaurantHeaderHolder>() {

    /**
     * May stay null; it is passed unchanged to PhotoUrl.buildWithDefaults.
     */
    var logoUrl: String? = null

    /**
     * Both names are lateinit and must be set before bind.
     */
    lateinit var restaurantName: String

    lateinit var senderName: String

    override fun bind(holder: RestaurantHeaderHolder) {
        holder.bindData(logoUrl, restaurantName, senderName)
    }

    class RestaurantHeaderHolder : ViewHolderModel() {
        private val imgRestaurant: ImageView by findView(R.id.imgRestaurantLogo)
        private val tvRestaurantName: AppCompatTextView by findView(R.id.tvRestaurantName)
        private val tvSenderName: AppCompatTextView by findView(R.id.tv_sender_name)
        fun bindData(logoUrl: String?, restaurantName: String, senderName: String) {
            imgRestaurant.loadImage(
                PhotoUrl.buildWithDefaults(
                    logoUrl,
                    PhotoUrl.PhotoVersion.Normal
                )
            )
            tvRestaurantName.text = restaurantName
            // The sender name is inserted as the argument of label_sender_name rather than shown
            // on its own.
            tvSenderName.text = tvSenderName.context.getString(
                R.string.label_sender_name,
                senderName
            )
        }
    }
}
