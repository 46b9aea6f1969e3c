/*
 * Binds an autocomplete row for a dish: image, item and restaurant names, delivery time, likes,
 * size count and a price line. A single size shows its price, plus a struck-through old price in a
 * highlight color when one exists. Several sizes show a min-to-max range in the primary color. A
 * click on the row invokes onClicked, and bindBinding clears that listener.
 */
package app.search.model

import android.graphics.Paint
import android.view.View
import androidx.core.content.ContextCompat
import app.holder.ViewBindingEpoxyModel
import app.prefs.PhotoUrl
import app.prefs.PhotoUrl.PhotoVersion
import app.ui.binding.AutoCompleteItemBinding
import app.util2.BranchUiHelper
import app.util2.clearClickListener
import app.util2.loadImageWithTransforms
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.prinelio.app.R
import com.prinelio.datasource.remote.model.others.SearchItemsResponse

@EpoxyModelClass(layout = R.layout.row_auto_complete_item)
abstract class SearchItemModel : ViewBindingEpoxyModel<AutoCompleteItemBinding>() {

    @EpoxyAttribute
    lateinit var searchItem: SearchItemsResponse.SearchItem

    @EpoxyAttribute
    lateinit var onClicked: () -> Unit


    override fun AutoCompleteItemBinding.onBindBinding() {
        val item = searchItem.item
        val restaurant = searchItem.restaurant

        // bind price
        if(item.data.sizes.size == 1) {
            val price = item.data.sizes[0].price
            // Formats with two decimals followed by the currency label, so 45.5 gives 45.50 and
            // then the label.
            binding.price.text = String.format("%.2f %s", price, binding.price.context.getString(R.string.label_egp))

            val oldPrice = item.data.sizes[0].oldPrice

            // The old-price text is built even when oldPrice is null. The branch below hides the
            // view in that case.
            binding.oldPrice.text = String.format("%.2f %s", oldPrice?.toFloat(), binding.price.context.getString(R.string.label_egp))
            // Carmine pink marks a discounted price. It is switched back to the primary font color
            // when there is no old price.
            binding.price.setTextColor(ContextCompat.getColor(binding.price.context, R.color.carmine_pink))
            if (oldPrice != null) {
                binding.oldPrice.setPaintFlags(binding.oldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
                binding.oldPrice.visibility = View.VISIBLE
            } else {
                binding.oldPrice.visibility = View.GONE
                binding.price.setTextColor(ContextCompat.getColor(binding.oldPrice.context, R.color.font_primary))
            }
        } else {
            // Any size count other than one lands here and shows the cheapest and dearest size
            // prices as a range, so 30 and 75 give 30.00 and 75.00 with the label after each.
            binding.price.text = String.format("%.2f %s - %.2f %s", item.data.minPriceItem()?.price?.toFloat(), binding.price.context.getString(R.string.label_egp), item.data.maxPriceItem()?.price?.toFloat(), binding.price.context.getString(R.string.label_egp))
            binding.price.setTextColor(ContextCompat.getColor(binding.price.context, R.color.font_primary))
            binding.oldPrice.visibility = View.GONE
        }

        // bind restaurant name
        binding.restaurantName.text = restaurant.name

        // bind item name
        binding.itemName.text = item.data.name

        // bind delivery duration
        if (restaurant.deliveryDuration != null) {
            // deliveryDuration is turned into a string and placed in the minutes label.
            binding.deliveryTime.text = binding.deliveryTime.context.getString(R.string.label_time_min, restaurant.deliveryDuration.toString())
            binding.deliveryTime.visibility = View.VISIBLE
        } else {
            binding.deliveryTime.visibility = View.GONE
        }

        // bind image
        binding.image.loadImageWithTransforms(
                PhotoUrl.buildWithDefaults(item.data.photoUrl, PhotoVersion.Thumbnail),
                placeholderResId = R.drawable.ic_dish_placeholder_vd,
                cornerRadius = binding.image.context.resources.getDimension(R.dimen.corners_small).toInt(),
                isCircleCrop = true
        )

        // Likes are shown only when itemLikes is present, with the count passed through
        // BranchUiHelper.formatCount.
        binding.likes.visibility = if(item.data.itemLikes != null) View.VISIBLE else View.GONE
        item.data.itemLikes?.let {
            val itemLikes = it.toLong()
            binding.likes.text = binding.likes.context.getString(R.string.label_likes_count, BranchUiHelper.formatCount(itemLikes))
        }

        // The size count both selects the plural form and fills its number.
        binding.sizesCount.text = binding.sizesCount.context.resources.getQuantityString(
                R.plurals.label_sizes,
                item.data.sizes.size,
                item.data.sizes.size
        )

        // on item click
        binding.container.setOnClickListener { onClicked() }
    }

    override fun AutoCompleteItemBinding.bindBinding() {
        binding.container.clearClickListener()
    }
}
