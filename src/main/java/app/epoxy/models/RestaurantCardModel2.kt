/*
 * Renders one restaurant card in an Epoxy list. The model carries the restaurant, the user's zone
 * UUID, social-validation data, display flags and click callbacks, and bind hands them all to the
 * holder's bindRestaurant. The holder fills the header (name, cuisines, rating, logo, offer, and
 * open, closed or busy status). It then binds a photo pager whose page-change callback shows the
 * dish at the same position as the selected photo. Delivery details appear only on a highlighted
 * card whose restaurant lists the user's zone. Holder fields outlive a single bind, which is why
 * the pager callback is replaced on each bind and the inflated layout params are kept for
 * restoring.
 */
package app.epoxy.models

import app.ui.adapters.PhotoPagerAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.lottie.LottieAnimationView
import com.prinelio.app.R
import com.prinelio.app.epoxy.ViewHolderModel
import com.prinelio.app.layers.entities.delivery.SocialValidationResponse
import com.prinelio.app.views.RestaurantStatusDotView
import com.prinelio.app.views.custom.DeliveryTimeStateTextView
import com.prinelio.app.views.custom.FleetStateTextView
import com.prinelio.datasource.remote.model.others.MenuItem
import com.prinelio.datasource.remote.model.others.RestaurantDiscount
import com.prinelio.datasource.remote.model.others.RestaurantPromo
import com.prinelio.datasource.remote.model.restaurant.Restaurant
import com.prinelio.datasource.remote.model.restaurant.RestaurantData
import com.rd.PageIndicatorView
import com.rd.draw.data.RtlMode
import app.config.RemoteConfig
import app.util2.BranchUiHelper
import app.epoxy.models.RestaurantCardModel2.RestaurantCardHolder
import app.prefs.LocaleHelper
import app.prefs.PhotoUrl
import app.util2.dpToPx
import app.util2.formatDecimal1
import app.util2.formatDecimal2
import app.util2.getInitials
import app.util2.loadImageWithTransforms
import app.util2.setInitialsAvatar

abstract class RestaurantCardModel2 : EpoxyModelWithHolder<RestaurantCardHolder>() {

    /**
     * Must be set before bind, since reading an unset lateinit throws. The JvmName gives the
     * setter the plain name restaurant on the JVM.
     */
    @EpoxyAttribute
    @set:JvmName("restaurant")
    lateinit var restaurant: Restaurant

    /**
     * Together with a matching user zone, decides whether delivery time, fleet state and fees are
     * shown.
     */
    @EpoxyAttribute
    var highlighted = false

    /**
     * Reaches only the fleet state view, and only when delivery details are shown.
     */
    @EpoxyAttribute
    var expanded = false

    /**
     * Compared with each delivery zone's uuid to find this user's zone in the restaurant's
     * delivery data.
     */
    @EpoxyAttribute
    @set:JvmName("userZoneUUID")
    lateinit var userZoneUUID: String

    /**
     * Fallback source for the social line, matched to the restaurant by short code.
     */
    @EpoxyAttribute
    @set:JvmName("socialValidation")
    lateinit var socialValidation: SocialValidationResponse

    /**
     * Fired by a tap on the card and by a tap on any photo in the pager.
     */
    @EpoxyAttribute
    @set:JvmName("onRestaurantClick")
    lateinit var onRestaurantClick: () -> Unit

    /**
     * Called when the pager selects any page other than the first, including at bind time if the
     * pager's current item is not 0.
     */
    @EpoxyAttribute
    lateinit var onSwipePhoto: (Restaurant) -> Unit

    /**
     * Receives the dish of the photo page on screen when the dish button is tapped.
     */
    @EpoxyAttribute
    lateinit var onDishClick: (Restaurant, MenuItem) -> Unit

    /**
     * Not an Epoxy attribute, so changing only this value does not make the model differ. When
     * false, the dish button is hidden and the card layout is rearranged.
     */
    var enabled = true

    override fun bind(holder: RestaurantCardHolder) {
        holder.bindRestaurant(
            restaurant,
            userZoneUUID,
            highlighted,
            expanded,
            onRestaurantClick,
            onSwipePhoto,
            onDishClick,
            enabled,
            socialValidation
        )
    }

    /**
     * Views are looked up by id through findView delegates. The other fields hold per-card state
     * that stays between binds of the same holder.
     */
    class RestaurantCardHolder : ViewHolderModel() {

        /**
         * Kept so the previous callback can be unregistered before the pager is rebound. Otherwise
         * the old callback would keep binding the old restaurant's dishes.
         */
        private var viewPagerListener: ViewPager2.OnPageChangeCallback? = null
        private val viewPager: ViewPager2 by findView(R.id.viewpagerRestaurantItems)
        private val tvSponsored: TextView by findView(R.id.tvSponsored)
        private val tvItemName: TextView by findView(R.id.tvItemName)
        private val tvItemPrice: TextView by findView(R.id.tvItemPrice)
        private val indicator: PageIndicatorView by findView(R.id.indicator)
        private val restaurantLogo: ImageView by findView(R.id.imgRestaurantLogo)
        private val tvRestaurantName: TextView by findView(R.id.tvRestaurantName)
        private val tvRestaurantCuisines: TextView by findView(R.id.tvRestaurantCuisines)
        private val ratingBarRestaurant: RatingBar by findView(R.id.ratingBarRestaurant)
        private val tvNumberOfReviews: TextView by findView(R.id.tvNumReviews)
        private val tvDeliveryTime: DeliveryTimeStateTextView by findView(R.id.tvDeliveryTime)
        private val tvDeliveryFees: TextView by findView(R.id.tvDeliveryFees)
        private val tvFleetEnabled: FleetStateTextView by findView(R.id.tvFleetEnabled)
        private val imgCreditCard: ImageView by findView(R.id.imgCreditCard)
        private val tvOffer: TextView by findView(R.id.tvOffer)
        private val restaurantCard: ConstraintLayout by findView(R.id.cardRestaurant)
        private val goToDish: Button by findView(R.id.btnGoToDish)
        /**
         * The dish on the current page. It is set by bindMenuItem and read when the dish button is
         * tapped.
         */
        private lateinit var menuItem: MenuItem
        /**
         * Set from enabled before the photos are bound, because bindMenuItem reads it to choose
         * between VISIBLE and INVISIBLE for the button.
         */
        private var dishesEnabled = true

        private val imgFollowingUserPhoto: ImageView by findView(R.id.imageFollowingUserPhoto)
        private val tvSocialValidationMessage: TextView by findView(R.id.tvSocialValidationMessage)
        private val followingUserViewsGroup: Group by findView(R.id.followingUserViewsGroup)
        private val tvRestaurantStatus: TextView by findView(R.id.tvRestaurantStatus)
        private val dishesGroup: Group by findView(R.id.dishesGroup)
        private val imgRestaurantValidation: LottieAnimationView by findView(R.id.imgRestaurantValidation)
        private val dvRestaurantStatus: RestaurantStatusDotView by findView(R.id.dvRestaurantStatus)

        /**
         * The item name's and indicator's inflated layout params, taken before the first change.
         */
        private var inflatedParams: List<ConstraintLayout.LayoutParams>? = null

        /**
         * Only the disabled case changes the layout. When enabled, the inflated constraints are
         * put back, as the holder may have been bound disabled before.
         */
        private fun adjustLayoutForDishes(enabled: Boolean) {
            // The copies are taken once, on the first call, before any change. Because they are
            // copies, the width change and ConstraintSet edits below cannot alter them.
            val inflated = inflatedParams ?: listOf(tvItemName, indicator)
                .map { ConstraintLayout.LayoutParams(it.layoutParams as ConstraintLayout.LayoutParams) }
                .also { inflatedParams = it }
            if (enabled.not()) {
                // Without the dish button the item name spans the card and the indicator sits above it
                goToDish.visibility = View.INVISIBLE
                tvItemName.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                // The set starts as a clone of the card's current constraints, so only the item
                // name's top and the indicator's bottom and start change.
                ConstraintSet().apply {
                    clone(restaurantCard)
                    clear(R.id.tvItemName, ConstraintSet.TOP)
                    connect(R.id.indicator, ConstraintSet.BOTTOM, R.id.tvItemName, ConstraintSet.TOP)
                    connect(R.id.indicator, ConstraintSet.START, R.id.tvItemName, ConstraintSet.START)
                    applyTo(restaurantCard)
                }
            } else {
                // Fresh copies are made each time, so the saved params stay untouched for later
                // rebinds.
                tvItemName.layoutParams = ConstraintLayout.LayoutParams(inflated[0])
                indicator.layoutParams = ConstraintLayout.LayoutParams(inflated[1])
            }
        }

        private fun bindPhotos(
            restaurant: Restaurant,
            onRestaurantClick: () -> Unit,
            onSwipePhoto: (Restaurant) -> Unit
        ) {
            // Keeps at most one callback registered on the pager.
            viewPagerListener?.also { viewPager.unregisterOnPageChangeCallback(it) }
            viewPagerListener = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // The page position indexes restaurant.data.items directly, so photo n shows
                    // dish n.
                    bindMenuItem(restaurant, position)
                    // Position 0 is not reported as a swipe.
                    if (position != 0) {
                        onSwipePhoto(restaurant)
                    }
                }
            }
            // viewPagerListener was just assigned, so this block always runs with a non-null
            // listener to register.
            viewPagerListener?.also { listener ->
                val resources = view.context.resources
                // The adapter gets its own mutable copy of the photo list. A photo tap reaches
                // onRestaurantClick through RestaurantClickListener.
                val adapter = PhotoPagerAdapter(
                    RestaurantClickListener(onRestaurantClick),
                    restaurant.data.itemsPhotos.toMutableList(),
                    R.layout.view_photo_header_v2,
                    R.drawable.restaurant_image_placeholder_vd,
                    R.drawable.image_restaurant_error_placeholder,
                    resources.getDimension(R.dimen.corners_small).toInt()
                )
                viewPager.adapter = adapter
                viewPager.registerOnPageChangeCallback(listener)
                indicator.setViewPager(viewPager)
                indicator.setRtlMode(RtlMode.Auto)
                // A single photo or none needs no page dots.
                indicator.visibility = if (restaurant.data.itemsPhotos.size > 1) View.VISIBLE else View.GONE
                // The callback is run directly so the dish text matches the page on screen as soon
                // as the card binds. If that page is not 0, this also reports a swipe.
                listener.onPageSelected(viewPager.currentItem)
            }
        }

        /**
         * A busy zone returns early and leaves the dish views as they are, since bindRestaurant
         * hides the whole dish group in that state.
         */
        private fun bindMenuItem(restaurant: Restaurant, position: Int) {
            if (restaurant.data.restaurantZoneIsBusy) {
                return
            }
            // A position of -1, or a null or empty item list, hides the dish views instead of
            // indexing into the list.
            if (position == -1 || restaurant.data.items.isNullOrEmpty()) {
                tvItemPrice.isVisible = false
                tvItemName.isVisible = false
                goToDish.isVisible = false
            } else {
                // INVISIBLE keeps the button's space in the layout while dishes are disabled.
                goToDish.visibility = if (dishesEnabled) View.VISIBLE else View.INVISIBLE
                tvItemPrice.isVisible = true
                tvItemName.isVisible = true
                menuItem = restaurant.data.items[position]
                val itemData = menuItem.data
                tvItemName.text = itemData.name

                // With several sizes, shows a range from the price of the minPriceItem result to
                // that of maxPriceItem, both formatted to two decimals.
                if (itemData.sizes.size > 1) {
                    tvItemPrice.isVisible = true
                    val item = itemData.minPriceItem()
                    val last = itemData.maxPriceItem()
                    if (item != null && last != null) {
                        val price = item.data.price
                        val lastPrice = last.data.price
                        tvItemPrice.text = view.context.getString(
                            R.string.label_price_range_egp,
                            price.formatDecimal2(),
                            lastPrice.formatDecimal2()
                        )
                    }
                } else if (itemData.sizes.size == 1) {
                    tvItemPrice.isVisible = true
                    val price = itemData.sizes[0].data.price
                    tvItemPrice.text = view.context.getString(R.string.label_number_egp, price.formatDecimal2())
                } else {
                    tvItemPrice.isVisible = false
                }
            }
        }

        fun bindRestaurant(
            restaurant: Restaurant,
            userZoneUUID: String,
            highlighted: Boolean,
            expanded: Boolean,
            onRestaurantClick: () -> Unit,
            onSwipePhoto: (Restaurant) -> Unit,
            onDishClick: (Restaurant, MenuItem) -> Unit,
            enabled: Boolean,
            socialValidation: SocialValidationResponse
        ) {
            val data = restaurant.data
            imgCreditCard.isVisible = data.onlinePayment
            tvRestaurantName.text = data.name.trim()
            // Cuisine names are joined with the R.string.comma text as the separator.
            tvRestaurantCuisines.text = data.cuisines.joinToString(view.context.getString(R.string.comma)) {
                it.name
            }

            // Shows the rating to one decimal next to the review count formatted by
            // BranchUiHelper.formatCount. The rating bar uses the same getRating value.
            tvNumberOfReviews.text = view.context.resources.getString(
                R.string.num_of_reviews,
                data.reviewsRating.getRating().toDouble().formatDecimal1(),
                BranchUiHelper.formatCount(data.reviewsRating.numberOfReviews.toLong())
            )
            ratingBarRestaurant.rating = data.reviewsRating.getRating()

            // The sponsored tag and its label come from remote config and are only touched when
            // the Ad_Tag flag is on.
            if (RemoteConfig.getBooleanConfig("Ad_Tag")) {
                tvSponsored.isVisible = data.sponsored
                tvSponsored.text = RemoteConfig.getString("Ad_Tag_Name")
            }

            restaurantLogo.loadImageWithTransforms(
                PhotoUrl.buildUrl(restaurant.data.logo, PhotoUrl.PhotoVersion.Normal),
                cornerRadius = 64f.dpToPx()
            )

            // A promo takes precedence over a discount, and each has its own icon. An offer with
            // neither, or no offer at all, hides the text.
            data.offer?.also { offer ->
                tvOffer.visibility = View.VISIBLE
                if (offer.promo != null) {
                    val promo: RestaurantPromo = offer.promo!!
                    tvOffer.text = promo.text.trim()
                    tvOffer.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_green_offer_vd, 0, 0, 0)
                } else if (offer.discount != null) {
                    val discount: RestaurantDiscount = offer.discount!!
                    tvOffer.text = discount.text.trim()
                    tvOffer.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_green_gift_svg, 0, 0, 0)
                } else {
                    tvOffer.visibility = View.GONE
                }
            } ?: run {
                tvOffer.visibility = View.GONE
            }

            // Closed takes precedence over busy: a restaurant not delivering now shows the closed
            // label even if its zone is busy. Both states hide the dishes and lock pager swiping.
            if (data.deliveryNow.not()) {
                tvRestaurantStatus.text =
                    tvRestaurantStatus.context.getString(R.string.label_closed)
                dishesGroup.visibility = View.GONE
                viewPager.isUserInputEnabled = false
                tvRestaurantStatus.visibility = View.VISIBLE
            } else if (data.restaurantZoneIsBusy) {
                // RestaurantZone disabled
                tvRestaurantStatus.text = if (LocaleHelper.isArabic(tvRestaurantStatus.context)) {
                    // The busy message comes from remote config, in Arabic or English according to
                    // the view's locale.
                    RemoteConfig.getString("Restaurant_Pool_Disabled_AR")
                } else {
                    RemoteConfig.getString("Restaurant_Pool_Disabled_EN")
                }
                dishesGroup.visibility = View.GONE
                viewPager.isUserInputEnabled = false
                tvRestaurantStatus.visibility = View.VISIBLE
            } else {
                // The group sets its views' visibility again as it lays out, so a restaurant
                // without items hides the dish name, price and button through it.
                dishesGroup.visibility = if (data.items.isNullOrEmpty()) View.GONE else View.VISIBLE
                tvRestaurantStatus.visibility = View.GONE
                viewPager.isUserInputEnabled = true
                // Only the open state touches the dish layout, so closed or busy cards keep
                // whatever layout the holder last had.
                adjustLayoutForDishes(enabled)
            }

            // Must come before bindPhotos, which runs the page callback and therefore
            // bindMenuItem, which reads this flag.
            dishesEnabled = enabled
            bindPhotos(restaurant, onRestaurantClick, onSwipePhoto)
            // menuItem is read at tap time, so the click follows the page the user swiped to.
            goToDish.setOnClickListener {
                val item = this@RestaurantCardHolder.menuItem
                onDishClick(restaurant, item)
            }
            restaurantCard.setOnClickListener { onRestaurantClick() }

            // Example: with userZoneUUID "a", a restaurant listing zones "b" and "a" matches "a".
            // A restaurant listing only "b", or with no delivery data, gives null, which hides
            // delivery details even on a highlighted card.
            val zone = data.delivery?.zones?.firstOrNull { z -> z.zone.uuid == userZoneUUID }
            val showNow = highlighted && zone != null

            tvDeliveryTime.isVisible = showNow
            tvFleetEnabled.isVisible = showNow
            // Fees need showNow and non-empty dynamicDeliveryFees. The text is set either way;
            // visibility alone decides.
            tvDeliveryFees.isVisible = showNow && !data.dynamicDeliveryFees.isNullOrEmpty()
            tvDeliveryFees.text = data.dynamicDeliveryFees.toString()

            dvRestaurantStatus.updateStatus(
                highlighted,
                showNow,
                data.deliveryNow,
                data.restaurantZoneIsBusy
            )
            // Fleet state and delivery time are bound only when their views are visible.
            if (showNow) {
                tvFleetEnabled.setFleetState(
                    data.deliveryNow,
                    expanded,
                    RemoteConfig.getBooleanConfig("limited_tracking")
                )
                tvDeliveryTime.setDeliveryTime(data.estimatedDeliveryTime.toString())
            }

            socialValidationInfo(restaurant, showNow, socialValidation)
        }

        /**
         * A followed-user message wins when the Show_Social_Validation flag is on and the
         * restaurant has one. Otherwise a socialValidation entry is used, but only with delivery
         * details shown and a non-Arabic locale; failing that, the group is hidden.
         */
        private fun socialValidationInfo(
            restaurant: Restaurant,
            showNow: Boolean,
            socialValidation: SocialValidationResponse
        ) {
            val userFollowedMessage = restaurant.data.userFollowedMessage
            var validationShown = false
            if (RemoteConfig.getBooleanConfig("Show_Social_Validation")) {
                if (userFollowedMessage != null) {
                    validationShown = true
                    followingUserViewsGroup.visibility = View.VISIBLE
                    tvSocialValidationMessage.text = userFollowedMessage.message
                    imgFollowingUserPhoto.visibility = View.VISIBLE
                    // The user's photo and the restaurant animation are exclusive: this branch
                    // shows the photo, and the fallback shows the animation.
                    imgRestaurantValidation.visibility = View.GONE
                    socialImageView(userFollowedMessage)
                }
            }

            if (!validationShown) {
                // find returns the first entry with the same shortCode, and a null list gives
                // null.
                val socialRestaurant = socialValidation.restaurants?.find {
                    it.shortCode == restaurant.data.shortCode
                }
                if (socialRestaurant != null && showNow && !LocaleHelper.isArabic(tvSocialValidationMessage.context)) {
                    followingUserViewsGroup.visibility = View.VISIBLE
                    tvSocialValidationMessage.text = socialRestaurant.message
                    imgFollowingUserPhoto.visibility = View.GONE
                    imgRestaurantValidation.visibility = View.VISIBLE
                } else {
                    followingUserViewsGroup.visibility = View.GONE
                }
            }
        }

        /**
         * Without a user photo, draws an initials avatar in the primary color, with empty initials
         * for a null name. With a photo, loads its thumbnail version circle-cropped.
         */
        private fun socialImageView(userFollowedMessage: RestaurantData.UserFollowedMessage) {
            if (userFollowedMessage.userPhoto.isNullOrEmpty()) {
                imgFollowingUserPhoto.setInitialsAvatar(
                    userFollowedMessage.name?.getInitials() ?: "",
                    ContextCompat.getColor(imgFollowingUserPhoto.context, R.color.colorPrimary)
                )
            } else {
                imgFollowingUserPhoto.loadImageWithTransforms(
                    PhotoUrl.buildUrl(userFollowedMessage.userPhoto, PhotoUrl.PhotoVersion.Thumbnail),
                    cornerRadius = 64f.dpToPx(),
                    isCircleCrop = true
                )
            }
        }

        /**
         * Adapts the card-click lambda to the pager adapter's listener, so tapping a photo does
         * the same as tapping the card.
         */
        private class RestaurantClickListener(private val onRestaurantClick: () -> Unit) :
            PhotoPagerAdapter.PhotoPagerClickListener {

            override fun onClick() {
                onRestaurantClick.invoke()
            }
        }
    }
}
