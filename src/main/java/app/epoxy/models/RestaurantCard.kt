/*
 * Binds a restaurant feed card: name, cuisines, logo, sponsor and offer labels, a row of info
 * chips, a photo pager of the restaurant's items, and closed or busy status. onBindBinding fills
 * the fixed parts, then bindPhotos gives the pager an adapter and a page callback. Each page
 * selection runs bindDishes to show that item's name and price, and reports swipes past the first
 * page through onSwipePhoto. The dish button reads the pager's current page to choose which item
 * to pass to onDishClick.
 */
package app.epoxy.models

import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import app.holder.ViewBindingEpoxyModel
import app.prefs.DateUtils2
import app.prefs.PhotoUrl
import app.ui.adapters.PhotoPagerAdapter
import app.ui.adapters.PhotoPagerAdapter.PhotoPagerClickListener
import app.ui.binding.FeedModelChipBinding
import app.ui.binding.RowFeedRestaurantCardBinding
import app.util2.BranchUiHelper
import app.util2.formatDecimal1
import app.util2.loadImageWithTransforms
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.prinelio.app.R
import com.google.android.flexbox.FlexboxLayout
import feed.FeedRestaurantResponseDomain.ItemDomain
import feed.FeedRestaurantResponseDomain.RestaurantDomain
import com.rd.draw.data.RtlMode
import kotlin.math.roundToInt

@EpoxyModelClass(layout = R.layout.row_feed_restaurant_card)
abstract class RestaurantCard : ViewBindingEpoxyModel<RowFeedRestaurantCardBinding>() {
    @EpoxyAttribute
    lateinit var restaurant: RestaurantDomain

    @EpoxyAttribute
    var isHighlighted = false

    @EpoxyAttribute
    var isPromoShown = false

    @EpoxyAttribute
    lateinit var onRestaurantClick: () -> Unit

    @EpoxyAttribute
    lateinit var onSwipePhoto: (String, String) -> Unit

    @EpoxyAttribute
    lateinit var onDishClick: (RestaurantDomain, ItemDomain?) -> Unit

    /**
     * Every bindPhotos call replaces it, and the pager's tag holds the same object so the next
     * bind can unregister it.
     */
    private lateinit var viewPagerListener: ViewPager2.OnPageChangeCallback

    /**
     * The chip is always inflated, but it is added to the layout only when the icon is non-null.
     */
    private fun addInfoChip(layout: FlexboxLayout, icon: Drawable?, text: String) {
        val chipBinding =
            FeedModelChipBinding.inflate(LayoutInflater.from(layout.context), layout, false)
        icon?.let {
            chipBinding.bindChip(icon, text)
            layout.addView(chipBinding.root)
        }
    }

    fun FeedModelChipBinding.bindChip(drawable: Drawable, text: String) {
        chip.text = text
        chip.chipIcon = drawable
    }

    override fun RowFeedRestaurantCardBinding.onBindBinding() {
        restaurantNameText.text = restaurant.name?.trim()
        cuisinesText.text =
            restaurant.cuisines?.joinToString(cuisinesText.context.getString(R.string.comma))
        // Shown only when the sponsorship flag is true rather than false or null, and only if
        // promos are allowed on this card.
        sponsoredText.isVisible =
            restaurant.isSponsorship == true && isPromoShown
        logoImage.loadImageWithTransforms(
            PhotoUrl.buildWithDefaults(
                restaurant.logo,
                PhotoUrl.PhotoVersion.Normal
            ),
            cornerRadius = root.resources.getDimension(
                R.dimen.corners_small
            ).roundToInt()
        )
        val offers = restaurant.offers
        if (!offers.isNullOrEmpty()) {
            // Only the first offer is used, and the label hides when that offer or its text is
            // null or empty.
            val offer = offers.first()
            offerText.text = offer?.text
            offerText.isVisible = offer?.text.isNullOrEmpty().not()
        } else {
            offerText.isVisible = false
        }

        val layout = flexLayout
        // Chips are added on every bind, so the layout is emptied first; otherwise a reused view
        // would keep chips from the previous restaurant.
        layout.removeAllViews()
        val estimatedDeliveryTime = restaurant.onlineOrdering?.edt
        addInfoChip(
            layout,
            AppCompatResources.getDrawable(
                layout.context,
                R.drawable.ic_delivery_time
            ),
            layout.context.getString(
                R.string.label_time_min,
                estimatedDeliveryTime.toString()
            )
        )
        val deliveryFeesText = restaurant.onlineOrdering?.deliveryFeesText
        if (deliveryFeesText != null) {
            addInfoChip(
                layout,
                AppCompatResources.getDrawable(
                    layout.context,
                    R.drawable.ic_delivery_fees_v2
                ),
                deliveryFeesText)
        }

        val rating = restaurant.reviewsRating
        // The rating chip needs the rating object and both of its fields, so a missing one skips
        // the chip.
        if (rating != null && rating.rating != null && rating.numberOfReviews != null) {
            val icon = AppCompatResources.getDrawable(layout.context, R.drawable.ic_star_v2)
            val text =
                layout.context.resources.getString(
                    R.string.num_of_reviews,
                    rating.rating?.toDouble()?.formatDecimal1(),
                    rating.numberOfReviews?.let { BranchUiHelper.formatCount(it.toLong()) }
                )
            addInfoChip(layout, icon, text)
        }

        // With null items, the pager is not given a new adapter here.
        restaurant.items?.let {
            bindPhotos(this, it, onRestaurantClick, onSwipePhoto)
        }

        goToDishButton.setOnClickListener {
            // getOrNull passes null when the list is null or has no item at the current page.
            onDishClick(restaurant, restaurant.items?.getOrNull(itemsPager.currentItem))
        }

        restaurantContainer.setOnClickListener {
            onRestaurantClick()
        }

        //region Closed or Busy
        restaurantStatusText.text = when {
            restaurant.openNow == false -> restaurantStatusText.context.getString(R.string.label_closed)
            restaurant.restaurantZoneIsBusy == true -> restaurantStatusText.context.getString(R.string.label_busy_v2)
            else -> ""
        }
        // Cleared first, because the opening time is written only for a closed restaurant whose
        // seconds until open are above 0.
        openTimeText.text = ""
        restaurant.secondsUntilOpen
            ?.takeIf {
                restaurant.openNow == false && it > 0
            }?.let { secondsUntilOpen ->
                openTimeText.text = openTimeText.context.getString(
                    R.string.label_open_time,
                    DateUtils2.formatTimeFromNow("h:mm a", secondsUntilOpen),
                )
            }
        // A null flag counts as neither closed nor busy.
        closedViewsGroup.isVisible =
            restaurant.openNow == false || restaurant.restaurantZoneIsBusy == true
        //endregion

        //region Live tracking label
        liveTrackingLabel.setFleetState(restaurant.fleet, isHighlighted)
        //endregion

        restaurantContainer.setOnClickListener {
            onRestaurantClick()
        }
    }

    private fun bindDishes(binding: RowFeedRestaurantCardBinding, restaurant: RestaurantDomain, position: Int) {
        val items = restaurant.items
        // Position -1 hides the dish group, and so do null or empty items.
        binding.dishesGroup.isVisible = position != -1 && items.isNullOrEmpty().not()
        // The texts are set only when the list has an item at position, and a null list becomes
        // -1, so it never passes. For example, 3 items at position 2 give 3 > 2, which binds the
        // third item.
        if ((items?.size ?: -1) > position) {
            val selectedItem = items?.get(position)
            binding.itemNameText.text = selectedItem?.name
            // The flagged form of Html.fromHtml exists from API 24, and older versions use the
            // one-argument form.
            binding.itemPriceText.text =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(
                        selectedItem?.priceText,
                        Html.FROM_HTML_MODE_COMPACT
                    )
                } else {
                    Html.fromHtml(selectedItem?.priceText)
                }
        }
    }

    private fun bindPhotos(
        binding: RowFeedRestaurantCardBinding,
        items: List<ItemDomain>,
        onClick: () -> Unit,
        onSwipe: (String, String) -> Unit,
    ) {
        (binding.itemsPager.tag as? ViewPager2.OnPageChangeCallback)?.let {
            binding.itemsPager.unregisterOnPageChangeCallback(it)
        }
        viewPagerListener = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                bindDishes(binding, restaurant, position)
                // Page 0 is never reported as a swipe, and no page is reported while the
                // restaurant lacks a uuid or a name.
                if (position != 0 && restaurant.uuid != null && restaurant.name != null) {
                    onSwipe(restaurant.uuid!!, restaurant.name!!)
                }
            }
        }

        val adapter = PhotoPagerAdapter(
            PhotoClickListener(onClick),
            items.map { it.photoUrl.orEmpty() }.toMutableList(),
            R.layout.view_photo_header_no_boarder,
            placeHolder = 0,
            errorPlaceHolder = 0,
            corners = binding.itemsPager.context.resources.getDimension(R.dimen.corners_medium).toInt(),
        )
        binding.itemsPager.adapter = adapter
        binding.itemsPager.registerOnPageChangeCallback(viewPagerListener)
        binding.itemsPager.tag = viewPagerListener
        binding.pageIndicator.setViewPager(binding.itemsPager)
        binding.pageIndicator.setRtlMode(RtlMode.Auto)
        // Hidden when there is one photo or none.
        binding.pageIndicator.isVisible = items.size > 1
        // Registering does not report the page already on screen, so the callback is run by hand.
        // The dish texts then match that page, and a page other than 0 also triggers onSwipe.
        viewPagerListener.onPageSelected(binding.itemsPager.currentItem)
    }

    /**
     * Every photo tap runs the same callback with no arguments, which bindPhotos is given as
     * onRestaurantClick.
     */
    private class PhotoClickListener(private val callback: () -> Unit) : PhotoPagerClickListener {
        override fun onClick() {
            callback.invoke()
        }
    }
}
