/*
 * Binds one restaurant row of a delivery listing from RestaurantData2 and several RemoteConfig
 * flags. The row shows the name, cuisines, rating, offer badge, open/busy/closed status, delivery
 * details and a social-proof strip. A ViewPager2 of dish photos drives the dish caption: each page
 * selection calls bindSelectedDish, which fills the name and price and remembers the chosen
 * MenuItemDomain for the go-to-dish button. The page callback is kept both in a field and in the
 * pager's tag, so a rebind of a recycled view can unregister the old one before registering a new
 * one.
 */
package app.epoxy.models

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ui.adapters.PhotoPagerAdapter
import app.config.RemoteConfig
import app.ui.binding.DeliveryRestaurantRowBinding
import app.menu.domain.MenuItemDomain
import app.menu.domain.RestaurantData2
import app.holder.ViewBindingEpoxyModel
import com.rd.draw.data.RtlMode
import app.prefs.PhotoUrl
import app.prefs.isArabic
import app.util2.dpToPx
import app.util2.BranchUiHelper
import app.util2.formatDecimal1
import app.util2.formatDecimal2
import app.util2.getInitials
import app.util2.loadImageWithTransforms
import app.util2.setInitialsAvatar
import com.prinelio.app.R
import com.prinelio.app.layers.entities.delivery.SocialValidationResponse

/**
 * The code that builds this model assigns its properties. Most lateinit ones are read during
 * onBindBinding, so leaving one unset throws UninitializedPropertyAccessException when the row
 * binds.
 */
internal abstract class RestaurantHeader : ViewBindingEpoxyModel<DeliveryRestaurantRowBinding>() {
  /**
   * The JvmName annotations only rename the generated JVM setter, so Java callers call
   * updateRestaurantUUID and the other update names instead of the default setter names.
   */
  @set:JvmName("updateRestaurantUUID")
  lateinit var restaurantUUID: String
  @set:JvmName("updateRestaurantData")
  lateinit var restaurantData: RestaurantData2
  var deliveryAvailable = false
  var trackingEnabled = false
  @set:JvmName("updateUserZoneUUID")
  lateinit var userZoneUUID: String
  var dishesVisible = true
  @set:JvmName("updateSocialValidation")
  lateinit var socialValidation: SocialValidationResponse
  lateinit var onRestaurantClick: () -> Unit
  lateinit var onSwipePhoto: (restaurantUUID: String, restaurantName: String) -> Unit
  lateinit var onDishClick: (restaurantData: RestaurantData2, menuItemDomain: MenuItemDomain) -> Unit
  /**
   * Set by bindSelectedDish for the page being shown and read by the go-to-dish click. It is never
   * assigned while the zone is busy or the restaurant has no items.
   */
  private lateinit var selectedMenuItem: MenuItemDomain
  /**
   * Holds the callback this model last registered on the pager, so the next setupPhotoHeader call
   * can remove it first.
   */
  private var viewPagerListener: ViewPager2.OnPageChangeCallback? = null

  /**
   * Adapts a plain lambda to the adapter's listener interface, so a tap on any photo runs
   * onRestaurantClick.
   */
  private class PhotoHeaderClickCallback(
    private val action: () -> Unit
  ) : PhotoPagerAdapter.PhotoPagerClickListener {
    override fun onClick() {
      action.invoke()
    }
  }

  /**
   * When visible is false, the button is hidden but keeps its space, the name widens to the
   * parent, and the indicator is re-anchored above the name. When visible is true, nothing is
   * changed.
   */
  private fun collapseDishNameLayout(
    binding: DeliveryRestaurantRowBinding,
    visible: Boolean
  ) {
    if (!visible) {
      binding.goToDishButton.visibility = View.INVISIBLE
      binding.itemNameText.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT

      // Places the page indicator directly above the item name
      val constraintSet = ConstraintSet()
      // Cloning copies the card's current constraints, so applyTo changes only the connections
      // edited below.
      constraintSet.clone(binding.restaurantCard)
      // Freeing the name's top edge lets the indicator's bottom attach to it without a conflicting
      // constraint.
      constraintSet.clear(R.id.tvItemName, ConstraintSet.TOP)
      constraintSet.connect(
        R.id.indicator, ConstraintSet.BOTTOM,
        R.id.tvItemName, ConstraintSet.TOP
      )
      constraintSet.connect(
        R.id.indicator, ConstraintSet.START,
        R.id.tvItemName, ConstraintSet.START
      )
      constraintSet.applyTo(binding.restaurantCard)
    }
  }

  private fun setupPhotoHeader(
    binding: DeliveryRestaurantRowBinding,
    restaurantUUID: String,
    restaurantName: String,
    onRestaurantClick: () -> Unit,
    onSwipePhoto: (restaurantUUID: String, restaurantName: String) -> Unit
  ) {
    // Both the field and the tag are checked. The tag holds the callback from whichever model last
    // bound this view, which may be a different instance whose field this model cannot see.
    if (viewPagerListener != null) {
      binding.itemsPager.unregisterOnPageChangeCallback(viewPagerListener!!)
    }
    (binding.itemsPager.tag as? ViewPager2.OnPageChangeCallback)?.let {
      binding.itemsPager.unregisterOnPageChangeCallback(it)
    }

    viewPagerListener = object : ViewPager2.OnPageChangeCallback() {
      override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        bindSelectedDish(binding, restaurantData, position)
        // Only pages after the first count as a swipe, so selecting position 0 never reports one.
        if (position != 0) {
          onSwipePhoto(restaurantUUID, restaurantName)
        }
      }
    }

    // One photo per menu item, in item order, so a page position indexes restaurantData.items
    // directly. A missing URL becomes an empty string instead of dropping the page, which keeps
    // the indices aligned.
    val photoPagerAdapter = PhotoPagerAdapter(
      /* clickListener = */ PhotoHeaderClickCallback(onRestaurantClick),
      /* photos = */ restaurantData.items.map { it.data.photoUrl.orEmpty() }.toMutableList(),
      /* layoutResId = */ R.layout.view_photo_header_v2,
      /* placeholderResId = */ R.drawable.restaurant_image_placeholder_vd,
      /* errorResId = */ R.drawable.image_restaurant_error_placeholder,
      /* cornerSizeRadiusPx = */ binding.itemsPager.context.resources
        .getDimension(R.dimen.corners_4dp).toInt()
    )

    binding.itemsPager.adapter = photoPagerAdapter
    binding.itemsPager.registerOnPageChangeCallback(viewPagerListener!!)
    // Stored on the view itself so that a later bind, even by another model, can find and
    // unregister it.
    binding.itemsPager.tag = viewPagerListener
    binding.pageIndicator.setViewPager(binding.itemsPager)
    binding.pageIndicator.setRtlMode(RtlMode.Auto)
    // The indicator is shown only for two or more items. For example, 3 items give 3 pages and a
    // visible indicator, while 1 item hides it.
    binding.pageIndicator.visibility =
      if (restaurantData.items.map { it.data.photoUrl.orEmpty() }.size > 1) View.VISIBLE else View.GONE

    // Runs the selection logic by hand for the page already shown, so the caption is filled right
    // away instead of only after the first page change.
    viewPagerListener?.onPageSelected(binding.itemsPager.currentItem)
  }

  private fun bindSelectedDish(
    binding: DeliveryRestaurantRowBinding,
    restaurantData: RestaurantData2,
    position: Int
  ) {
    // For a busy zone the caption views are left untouched here; onBindBinding has already hidden
    // dishesGroup in that case.
    if (!restaurantData.restaurantZoneIsBusy) {
      // NO_POSITION is -1. With no items, name, price and button are all hidden.
      if (position != RecyclerView.NO_POSITION && restaurantData.items.isNotEmpty()) {
        binding.goToDishButton.visibility = if (dishesVisible) View.VISIBLE else View.INVISIBLE
        binding.itemPriceText.visibility = View.VISIBLE
        binding.itemNameText.visibility = View.VISIBLE
        selectedMenuItem = restaurantData.items[position]
        val menuItemData = selectedMenuItem.data
        binding.itemNameText.setText(menuItemData.name)
        // With several sizes a range is shown. For example, sizes priced 30 and 55 give the range
        // string built from formatDecimal2 of each. If either end price is null, the previous text
        // stays.
        if (menuItemData.sizes.size > 1) {
          binding.itemPriceText.visibility = View.VISIBLE
          val minSizeItemPrice = menuItemData.smallestSize?.data?.price
          val maxSizeItemPrice = menuItemData.largestSize?.data?.price
          if (minSizeItemPrice != null && maxSizeItemPrice != null) {
            binding.itemPriceText.text = binding.itemPriceText.context.getString(
              R.string.label_price_range_egp,
              minSizeItemPrice.formatDecimal2(),
              maxSizeItemPrice.formatDecimal2()
            )
          }
        } else if (menuItemData.sizes.size == 1) {
          binding.itemPriceText.visibility = View.VISIBLE
          val price = menuItemData.sizes[0].data.price
          binding.itemPriceText.text = binding.itemPriceText.context.getString(
            R.string.label_number_egp, price.formatDecimal2()
          )
        } else {
          // No sizes at all means there is no price to show.
          binding.itemPriceText.visibility = View.GONE
        }
      } else {
        binding.itemPriceText.visibility = View.GONE
        binding.itemNameText.visibility = View.GONE
        binding.goToDishButton.visibility = View.GONE
      }
    }
  }

  override fun DeliveryRestaurantRowBinding.onBindBinding() {
    with(binding) {
      creditCardImage.isVisible = restaurantData.onlinePayment

      restaurantNameText.text = restaurantData.name.trim()
      // Cuisine names are joined with the localized comma resource.
      cuisinesText.text = restaurantData.cuisines
        .joinToString(cuisinesText.context.getString(R.string.comma)) { it.name }
      // The rating is shown with one decimal, and the review count is formatted by BranchUiHelper.
      reviewsCountText.text = reviewsCountText.context.resources
        .getString(
          R.string.num_of_reviews,
          restaurantData.reviewsRating.rating.toDouble().formatDecimal1(),
          BranchUiHelper.formatCount(restaurantData.reviewsRating.numberOfReviews.toLong())
        )
      restaurantRatingBar.rating = restaurantData.reviewsRating.rating

      // The sponsored label is updated only while Ad_Tag is on. When it is off, the view keeps
      // whatever state it already had.
      if (RemoteConfig.getBooleanConfig("Ad_Tag")) {
        sponsoredText.visibility = if (restaurantData.sponsored) View.VISIBLE else View.GONE
        sponsoredText.text = RemoteConfig.getString("Ad_Tag_Name")
      }
      restaurantLogo.loadImageWithTransforms(
        PhotoUrl.buildUrl(
          originalUrl = restaurantData.logo,
          photoVersion = PhotoUrl.PhotoVersion.Normal
        )
      )

      // A promo takes precedence over a discount, and each gets its own start icon. The relative
      // drawable keeps the icon at the text's start in right-to-left layouts.
      val galOffer = restaurantData.offer
      if (galOffer != null) {
        offerText.visibility = View.VISIBLE
        val promoOffer = galOffer.promo
        val discountOffer = galOffer.discount
        if (promoOffer != null) {
          offerText.text = promoOffer.text.trim()
          offerText.setCompoundDrawablesRelativeWithIntrinsicBounds(
            R.drawable.ic_green_offer_vd, 0, 0, 0
          )
        } else if (discountOffer != null) {
          offerText.text = discountOffer.text.trim()
          offerText.setCompoundDrawablesRelativeWithIntrinsicBounds(
            R.drawable.ic_green_gift_svg, 0, 0, 0
          )
        } else {
          offerText.visibility = View.GONE
        }
      } else {
        offerText.visibility = View.GONE
      }

      // Three states: not delivering now shows the closed label, and a busy zone shows a
      // language-specific remote-config message. In both cases dishes are hidden and swiping is
      // turned off; otherwise dishes show and the layout may collapse.
      if (!restaurantData.deliveryNow) {
        restaurantStatusText.text = restaurantStatusText.context.getString(R.string.label_closed)
        dishesGroup.isVisible = false
        itemsPager.isUserInputEnabled = false
        restaurantStatusText.visibility = View.VISIBLE
      } else if (restaurantData.restaurantZoneIsBusy) {
        restaurantStatusText.setText(
          if (restaurantStatusText.context.isArabic) {
            RemoteConfig.getString("Restaurant_Pool_Disabled_AR")
          } else {
            RemoteConfig.getString("Restaurant_Pool_Disabled_EN")
          }
        )
        dishesGroup.isVisible = false
        itemsPager.isUserInputEnabled = false
        restaurantStatusText.visibility = View.VISIBLE
      } else {
        dishesGroup.isVisible = true
        restaurantStatusText.isVisible = false
        itemsPager.isUserInputEnabled = true
        collapseDishNameLayout(binding, dishesVisible)
      }

      // Called after the status block, so the pager's user-input flag is already set when the
      // first page is bound.
      setupPhotoHeader(binding, restaurantUUID, restaurantData.name, onRestaurantClick, onSwipePhoto)

      // selectedMenuItem is read at tap time, so the click opens whichever dish page was selected
      // last.
      goToDishButton.setOnClickListener { onDishClick.invoke(restaurantData, selectedMenuItem) }
      restaurantCard.setOnClickListener { onRestaurantClick.invoke() }

      // The zone is matched by uuid. A null delivery or no match makes zoneDeliveryAvailable
      // false, hiding time, fleet and fees.
      val currentZone = restaurantData.delivery?.zones
        ?.firstOrNull { it.zone.uuid == userZoneUUID }
      val zoneDeliveryAvailable = deliveryAvailable && (currentZone != null)

      deliveryTimeText.isVisible = zoneDeliveryAvailable
      fleetText.isVisible = zoneDeliveryAvailable
      deliveryFeesText.isVisible =
        zoneDeliveryAvailable && !restaurantData.dynamicDeliveryFees.isNullOrEmpty()
      deliveryFeesText.text = restaurantData.dynamicDeliveryFees.toString()

      // Fleet and time are filled only when shown. Fleet state also depends on the tracking flag
      // and the limited_tracking config.
      if (zoneDeliveryAvailable) {
        fleetText.setFleetState(
          restaurantData.deliveryNow,
          trackingEnabled,
          RemoteConfig.getBooleanConfig("limited_tracking")
        )
        deliveryTimeText.setDeliveryTime(restaurantData.estimatedDeliveryTime.toString())
      }

      // The status dot gets all four flags and decides its own appearance from them.
      restaurantStatusDot.updateStatus(
        isAvailable = deliveryAvailable,
        isServing = zoneDeliveryAvailable,
        isOpen = restaurantData.deliveryNow,
        isBusy = restaurantData.restaurantZoneIsBusy,
      )

      // The followed-user message wins when Show_Social_Validation is on. Otherwise a
      // socialValidation entry matching this shortCode is used, but only when zone delivery is
      // available and the UI is not Arabic. If neither applies, the strip is hidden.
      val followedUserToRestaurant = restaurantData.userFollowedMessage
      if (RemoteConfig.getBooleanConfig("Show_Social_Validation")
        && followedUserToRestaurant != null
      ) {
        followingUserViewsGroup.isVisible = true
        socialValidationText.text = followedUserToRestaurant.message
        followingUserPhoto.isVisible = true
        restaurantValidationAnimation.isVisible = false

        // With no user photo, an initials avatar is drawn on the primary color; a null name gives
        // empty initials.
        if (followedUserToRestaurant.userPhoto.isNullOrEmpty()) {
          followingUserPhoto.setInitialsAvatar(
            text = followedUserToRestaurant.name?.getInitials() ?: "",
            bgColor = ContextCompat.getColor(
              followingUserPhoto.context,
              R.color.colorPrimary
            )
          )
        } else {
          followingUserPhoto.loadImageWithTransforms(
            PhotoUrl.buildUrl(
              originalUrl = followedUserToRestaurant.userPhoto,
              photoVersion = PhotoUrl.PhotoVersion.Thumbnail
            ),
            isCircleCrop = true
          )
        }
      } else if (
        socialValidation.restaurants?.firstOrNull {
          it.shortCode == restaurantData.shortCode
        } != null
        && zoneDeliveryAvailable
        && !socialValidationText.context.isArabic
      ) {
        followingUserViewsGroup.isVisible = true
        // The lookup repeats the condition's predicate, so the message comes from the first entry
        // with the same shortCode.
        socialValidationText.text = socialValidation.restaurants?.firstOrNull {
          it.shortCode == restaurantData.shortCode
        }?.message

        followingUserPhoto.isVisible = false
        restaurantValidationAnimation.isVisible = true
      } else {
        followingUserViewsGroup.isVisible = false
      }
    }
  }
}
