package app.epoxy.models

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.prefs.PhotoUrl
import app.prefs.PhotoUrl.PhotoVersion
import app.util2.loadImageWithTransforms
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.prinelio.app.R
import com.prinelio.app.epoxy.ViewHolderModel
import com.prinelio.datasource.remote.model.others.RestaurantTag
import android.widget.ImageView

/**
 * Epoxy card for one tagged menu item: the dish, its restaurant, the price and the delivery time.
 * Tapping the highlighted tag reports the restaurant short code and the item uuid.
 */
abstract class RestaurantTagModel : EpoxyModelWithHolder<RestaurantTagModel.RestaurantTagHolder>() {

  @EpoxyAttribute
  lateinit var restaurant: RestaurantTag

  @EpoxyAttribute lateinit var onTagClicked: (restaurantShortCode: String, menuItemUuid: String) -> Unit


  override fun bind(holder: RestaurantTagHolder) {
    holder.bindItem(restaurant, onTagClicked)
  }

  class RestaurantTagHolder : ViewHolderModel() {

    private val tvDishName: TextView by findView(R.id.tv_dish_name)
    private val clHighlightedTag: ConstraintLayout by findView(R.id.cl_highlighted_tag)

    private val tvRestaurantName by findView<TextView>(R.id.tvRestaurantName)
    private val tvDeliveryTime by findView<TextView>(R.id.tvDeliveryTime)
    private val tvPrice by findView<TextView>(R.id.tvMenuItemPrice)
    private val tvOldPrice by findView<TextView>(R.id.tv_old_price)
    private val imgRestaurantLogo by findView<ImageView>(R.id.imgRestaurantLogo)
    private val imgMenuItem by findView<ImageView>(R.id.img_menu_item)

    fun bindItem(
      restaurant: RestaurantTag,
      onTagClicked: (String, String) -> Unit,
    ) {

      val menuItem = restaurant.data.item

      //handle clicking on highlighted tag
      clHighlightedTag.setOnClickListener {
        // The listener is replaced on every bind, so a recycled holder reports the item it
        // currently shows.
        onTagClicked.invoke(
          restaurant.data.shortCode, menuItem.uuid
        )
      }

      // set item price and item price size
      val sizes = menuItem.data.sizes.size
      // Only an item with exactly one size shows a single price with an optional struck-through
      // old price. Items with zero or several sizes take the range branch.
      if (sizes == 1) {
        val priceItem = menuItem.data.sizes[0]

        val itemSizePrice = (priceItem.data.price).toFloat()
        val oldPrice = priceItem.data.oldPrice

        tvPrice.text = String.format(
          "%.2f %s", itemSizePrice, tvPrice.context.getString(R.string.label_egp)
        )

        // This text is set even when oldPrice is null. The view is hidden below in that case.
        tvOldPrice.text = String.format(
          "%.2f %s", oldPrice?.toFloat(), tvPrice.context.getString(R.string.label_egp)
        )
        // Pink marks a discounted price. The no-discount branch resets it to white because a
        // recycled view keeps its previous colour.
        tvPrice.setTextColor(ContextCompat.getColor(view.context, R.color.carmine_pink))

        if (oldPrice != null) {
          tvOldPrice.paintFlags = tvOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
          tvOldPrice.visibility = View.VISIBLE
        } else {
          tvOldPrice.visibility = View.GONE
          tvPrice.setTextColor(ContextCompat.getColor(view.context, R.color.white))
        }
      } else {
        val itemMinPrice = menuItem.data.minPriceItem()
        val itemMinPricePrice = itemMinPrice?.data?.price?.toFloat()

        val itemMaxPrice = menuItem.data.maxPriceItem()
        val itemMaxPricePrice = itemMaxPrice?.data?.price?.toFloat()

        // Min and max sizes show as a range, e.g. 12.5 and 30 give "12.50 <label> - 30.00
        // <label>".
        tvPrice.text = String.format(
          "%.2f %s - %.2f %s",
          itemMinPricePrice,
          tvPrice.context.getString(R.string.label_egp),
          itemMaxPricePrice,
          tvPrice.context.getString(R.string.label_egp)
        )

        tvPrice.setTextColor(ContextCompat.getColor(view.context, R.color.white))
        // A range has no single old price, so the old-price view is always hidden here.
        tvOldPrice.visibility = View.GONE
      }

      // set restaurant name
      tvRestaurantName.text = restaurant.data.name
      //set menu item name
      tvDishName.text = menuItem.data.name

      //set delivery time
      restaurant.data.deliveryDuration?.let {
        // A missing delivery duration hides the view rather than leaving a recycled value visible.
        tvDeliveryTime.text =
          tvDeliveryTime.context.getString(R.string.label_time_min, it.toString())
        tvDeliveryTime.visibility = View.VISIBLE
      } ?: run {
        tvDeliveryTime.visibility = View.GONE
      }

      //set restaurant image logo
      imgRestaurantLogo.loadImageWithTransforms(
        PhotoUrl.buildUrl(restaurant.data.logo, PhotoVersion.Normal), isCircleCrop = true
      )

      //set menu item image
      imgMenuItem.loadImageWithTransforms(
        PhotoUrl.buildUrl(menuItem.data.photoUrl, PhotoVersion.Normal),
        cornerRadius = view.context.resources.getDimension(R.dimen.corners_small).toInt(),
        isCircleCrop = true
      )
    }
  }
}
