/*
 * Binds one restaurant card in search results: name, cuisines, delivery time, rating, badges, logo
 * and a swipeable photo pager. Each page change calls notifyPageChanged, which shows the name and
 * price of the menu item at the same position. The page callback is kept in a field and in the
 * pager view's tag, so a later bind on the same recycled view can find and remove it.
 */
package app.search.model

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.holder.ViewBindingEpoxyModel
import com.rd.draw.data.RtlMode
import app.prefs.PhotoUrl
import app.prefs.PhotoUrl.PhotoVersion
import app.ui.adapters.PhotoPagerAdapter
import app.ui.binding.RowRestaurantBinding
import app.util2.formatDecimal2
import app.util2.loadImage
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.prinelio.app.R
import com.prinelio.datasource.local.model.Area
import com.prinelio.datasource.remote.model.restaurant.Restaurant
import com.prinelio.datasource.remote.model.restaurant.RestaurantData

@EpoxyModelClass(layout = R.layout.row_restaurant)
abstract class RestaurantHeaderModel : ViewBindingEpoxyModel<RowRestaurantBinding>() {

    @EpoxyAttribute
    lateinit var restaurant: Restaurant

    @EpoxyAttribute
    lateinit var area: Area

    @EpoxyAttribute
    lateinit var onClicked: () -> Unit

    /**
     * Holds the callback registered by the latest onBindBinding; bindBinding reads it, so it must
     * be assigned first or the lateinit access throws.
     */
    private lateinit var viewPagerListener: ViewPager2.OnPageChangeCallback

    override fun RowRestaurantBinding.onBindBinding() {
        val data: RestaurantData = restaurant.data

        // bind cuisines
        val cuisinesStringBuilder = StringBuilder()
        // Puts the dot string between cuisine names but not after the last one, so Pizza and
        // Burger give Pizza, dot, Burger. An empty list leaves an empty string.
        for (i in data.cuisines.indices) {
            cuisinesStringBuilder.append(data.cuisines[i].name)
            if (i < data.cuisines.size - 1) {
                cuisinesStringBuilder.append(binding.tvRestaurantCuisines.context.getString(R.string.dot))
            }
        }

        data.delivery?.let {
            val duration =  it.minDeliveryTime()
            // A missing duration becomes -1 so the check below hides the label. The text is still
            // set, with -1, while the label is hidden.
            val durationValue = duration?.deliveryDuration ?: -1

            binding.tvDeliveryTime.visibility = if (duration != null && durationValue > 0) View.VISIBLE else View.GONE
            binding.tvDeliveryTime.text =
                    binding.tvDeliveryTime.context.getString(R.string.label_time_min, durationValue.toString())

        } ?: run {binding.tvDeliveryTime.visibility = View.GONE}
        // Set on every bind, even when the label is hidden, so the clock icon is in place whenever
        // a later bind shows the label.
        binding.tvDeliveryTime.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.time_vd, 0, 0, 0)


        // bind online ordering label
        binding.tvOnlineOrdering.visibility =
                if (data.getOnlineOrdering(area)) View.VISIBLE else View.GONE

        // bind online payment
        binding.imgOnlinePayment.visibility = View.GONE

        // The promo flag needs both online ordering in this area and promoEnabled. The online
        // payment icon above is hidden unconditionally.
        binding.imgPromoFlag.visibility = if (restaurant.data.getOnlineOrdering(area) && restaurant.data.promoEnabled) View.VISIBLE else View.GONE

        // bind viewpager
        (binding.viewpagerRestaurantItems.tag as? ViewPager2.OnPageChangeCallback)?.let {
            // A recycled pager may still carry in its tag the callback from an earlier bind.
            // Removing it first stops that callback from also firing and writing another
            // restaurant's item into this row.
            binding.viewpagerRestaurantItems.unregisterOnPageChangeCallback(it)
        }
        viewPagerListener = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                notifyPageChanged(binding, position)
            }
        }
        val pagerAdapter = PhotoPagerAdapter(
                object : PhotoPagerAdapter.PhotoPagerClickListener {
                    override fun onClick() {
                        onClicked.invoke()
                    }
                },
                restaurant.data.itemsPhotos.toMutableList(),
                R.layout.view_photo_header_v2,
                placeHolder = R.drawable.restaurant_image_placeholder_vd,
                errorPlaceHolder = R.drawable.image_restaurant_error_placeholder,
                corners = binding.viewpagerRestaurantItems.context.resources.getDimension(R.dimen.corners_4dp).toInt(),
        )
        binding.viewpagerRestaurantItems.adapter = pagerAdapter
        binding.viewpagerRestaurantItems.registerOnPageChangeCallback(viewPagerListener)
        binding.viewpagerRestaurantItems.tag = viewPagerListener
        binding.indicator.setViewPager(binding.viewpagerRestaurantItems)
        binding.indicator.setRtlMode(RtlMode.Auto)
        // The dot indicator appears only for two or more photos.
        binding.indicator.visibility = if (restaurant.data.itemsPhotos.size > 1) View.VISIBLE else View.GONE
        // Registering a callback does not report the current page, so it is called by hand to fill
        // the item name and price for the page already showing.
        viewPagerListener.onPageSelected(binding.viewpagerRestaurantItems.getCurrentItem())

        // bind name
        binding.tvRestaurantName.text = data.name

        // bind cuisines
        binding.tvRestaurantCuisines.text = cuisinesStringBuilder.toString()
        binding.tvNumReviews.text = binding.tvNumReviews.context.resources.getQuantityString(
                R.plurals.label_number_ratings,
                data.reviewsRating.numberOfReviews,
                data.reviewsRating.numberOfReviews
        )

        // bind rating
        binding.ratingBarRestaurant.rating = data.reviewsRating.getRating()

        binding.tvSponsored.visibility = if(!data.sponsored) View.GONE else View.VISIBLE

        // bind restaurant logo
        binding.imgRestaurantLogo.loadImage(PhotoUrl.buildWithDefaults(restaurant.data.logo, PhotoVersion.Thumbnail))
    }

    /**
     * Removes the callback this instance registered, so page changes no longer reach
     * notifyPageChanged for this model.
     */
    override fun RowRestaurantBinding.bindBinding() {
        binding.viewpagerRestaurantItems.unregisterOnPageChangeCallback(viewPagerListener)
    }

    /**
     * Uses the pager position directly as an index into items to pick the menu item whose name and
     * price are shown.
     */
    private fun notifyPageChanged(binding: RowRestaurantBinding, position: Int) {
        // Update price
        if (position == -1 || restaurant.data.items.isEmpty()) {
            binding.tvItemPrice.visibility = View.GONE
            binding.tvItemName.visibility = View.GONE
            return
        } else {
            binding.tvItemPrice.visibility = View.VISIBLE
            binding.tvItemName.visibility = View.VISIBLE
        }

        val menuItem = restaurant.data.items[position]

        // set item name
        val (_, data1) = menuItem
        binding.tvItemName.text = data1.name

        // set item price
        if (data1.sizes.size > 1) {
            binding.tvItemPrice.visibility = View.VISIBLE
            val cheaperItem = data1.minPriceItem()
            val expensiveItem = data1.maxPriceItem()

            if(cheaperItem != null && expensiveItem != null) {
                val cheaperPrice = cheaperItem.data.price
                val expensivePrice = expensiveItem.data.price
                binding.tvItemPrice.text =
                        binding.tvItemPrice.context.getString(
                                R.string.label_price_range_egp,
                                cheaperPrice.formatDecimal2(),
                                expensivePrice.formatDecimal2()
                        )
            }
        } else if (data1.sizes.size == 1) {
            binding.tvItemPrice.visibility = View.VISIBLE
            val price = data1.sizes[0].data.price
            binding.tvItemPrice.text =
                    binding.tvItemPrice.context.getString(R.string.label_number_egp, price.formatDecimal2())
        } else {
            // With no sizes the price is hidden, but the item name stays visible.
            binding.tvItemPrice.visibility = View.GONE
        }
    }
}
