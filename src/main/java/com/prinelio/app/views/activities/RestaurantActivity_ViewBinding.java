/*
 * Attaches a RestaurantActivity to its inflated layout with ButterKnife. The constructor looks up
 * each required view under the given root, casts it to the declared widget type and stores it in
 * the activity's field. It also attaches debounced click listeners that forward to the activity's
 * handlers, and reads one color and a set of strings from resources. unbind is the single teardown
 * step and may run only once. After it, the activity's view fields are null and the five clickable
 * views no longer hold listeners, so the view fields are only populated between the constructor
 * returning and unbind.
 */
package com.prinelio.app.views.activities;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.prinelio.app.R;
import com.prinelio.app.views.custom.DeliveryTimeStateTextView;
import com.prinelio.app.views.custom.FleetStateTextView;
import com.prinelio.app.views.custom.HackyViewPager;
import com.prinelio.app.views.custom.OnlineOrderingStateTextView;
import com.prinelio.app.views.custom.ScrollAwareLayout;
import com.prinelio.app.views.custom.ToggleOfferTextView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the bound activity plus the five views that received click listeners, so that unbind can
 * detach exactly those listeners later.
 */
public class RestaurantActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null state to detect a second call.
   */
  private RestaurantActivity target;

  /**
   * Kept as a plain View separate from the activity's typed field, because unbind nulls the
   * activity field before detaching the listener, so this reference is what still reaches the view
   * then; the same holds for the four fields below.
   */
  private View fabCallRestaurantView;

  private View fabGroupOrderView;

  private View btnStickyBasketView;

  private View btnApplyPromoView;

  private View btnAreaView;

  /**
   * Binding is eager and every lookup is required. A layout lacking any of these ids, or holding
   * one of a different class, fails here with an IllegalStateException that names the field given
   * in the quoted string. Fields already assigned before the failure stay assigned. source is the
   * root searched, and its Context is later used for resources.
   */
  public RestaurantActivity_ViewBinding(RestaurantActivity target, View source) {
    this.target = target;

    // Reused temporary for each view that needs both an activity field and a click listener.
    View view;
    // findRequiredViewAsType combines the lookup and the class check; the quoted text is only used
    // to build the error message if either fails.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_restaurant, "field 'appBarLayout'", AppBarLayout.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraint_layout, "field 'constraintLayout'", ConstraintLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_restaurant, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_restaurant, "field 'viewPager'", HackyViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_restaurant, "field 'tabLayout'", TabLayout.class);
    target.tvRestaurantName = Utils.findRequiredViewAsType(source, R.id.tv_restaurant_name, "field 'tvRestaurantName'", TextView.class);
    target.tvCuisines = Utils.findRequiredViewAsType(source, R.id.tv_cuisine, "field 'tvCuisines'", TextView.class);
    target.imgCoverPhoto = Utils.findRequiredViewAsType(source, R.id.img_cover_photo, "field 'imgCoverPhoto'", ImageView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.ratingBarRestaurant = Utils.findRequiredViewAsType(source, R.id.rating_bar_restaurant, "field 'ratingBarRestaurant'", RatingBar.class);
    target.tvRatingCount = Utils.findRequiredViewAsType(source, R.id.tv_rating_count, "field 'tvRatingCount'", TextView.class);
    // Done in two steps because the same view also gets a listener: the untyped lookup comes
    // first, and the description names both the field and the handler, so a missing id points at
    // both.
    view = Utils.findRequiredView(source, R.id.fab_call_restaurant, "field 'fabCallRestaurant' and method 'onCallRestaurantClicked'");
    target.fabCallRestaurant = Utils.castView(view, R.id.fab_call_restaurant, "field 'fabCallRestaurant'", FloatingActionButton.class);
    fabCallRestaurantView = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it after the
    // current one is handled, so a quick double tap calls the handler once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        // target here is the constructor parameter captured by the anonymous listener, so the view
        // keeps the activity reachable until unbind removes this listener.
        target.onCallRestaurantClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_group_order, "field 'fabGroupOrder' and method 'onFabGroupOrderClicked'");
    target.fabGroupOrder = Utils.castView(view, R.id.fab_group_order, "field 'fabGroupOrder'", FloatingActionButton.class);
    fabGroupOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onFabGroupOrderClicked();
      }
    });
    target.toolbarRestaurant = Utils.findRequiredViewAsType(source, R.id.toolbar_restaurant, "field 'toolbarRestaurant'", Toolbar.class);
    target.toolbarRestaurantCollapsed = Utils.findRequiredViewAsType(source, R.id.toolbar_collapsed, "field 'toolbarRestaurantCollapsed'", ConstraintLayout.class);
    target.tvClosedTime = Utils.findRequiredViewAsType(source, R.id.tv_closed_time, "field 'tvClosedTime'", TextView.class);
    target.tvClosedLabel = Utils.findRequiredViewAsType(source, R.id.tv_closed_label, "field 'tvClosedLabel'", TextView.class);
    target.logoOverlay = Utils.findRequiredViewAsType(source, R.id.logo_overlay, "field 'logoOverlay'", LinearLayout.class);
    // The sticky basket is a ScrollAwareLayout, not a button; any View accepts a click listener,
    // so the cast type only decides the type of the activity's field.
    view = Utils.findRequiredView(source, R.id.btn_online_ordering, "field 'btnStickyBasket' and method 'onGoToBasketClicked'");
    target.btnStickyBasket = Utils.castView(view, R.id.btn_online_ordering, "field 'btnStickyBasket'", ScrollAwareLayout.class);
    btnStickyBasketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        // Unlike the other handlers in this class, this one receives the clicked view.
        target.onGoToBasketClicked(p0);
      }
    });
    target.layoutCompactPromoMode = Utils.findRequiredViewAsType(source, R.id.layout_compact_promo_mode, "field 'layoutCompactPromoMode'", ConstraintLayout.class);
    target.layoutCompactDefaultMode = Utils.findRequiredViewAsType(source, R.id.layout_compact_default_mode, "field 'layoutCompactDefaultMode'", ConstraintLayout.class);
    // findRequiredView takes no class, so for these two only presence is checked, not the widget
    // type.
    target.layoutQuantityProgress = Utils.findRequiredView(source, R.id.layout_quantity_progress, "field 'layoutQuantityProgress'");
    target.layoutQuantityProgressPromo = Utils.findRequiredView(source, R.id.layout_quantity_progress_promo, "field 'layoutQuantityProgressPromo'");
    target.progressQuantity = Utils.findRequiredViewAsType(source, R.id.progress_Quantity, "field 'progressQuantity'", ProgressBar.class);
    target.progressQuantityPromo = Utils.findRequiredViewAsType(source, R.id.progress_Quantity_promo, "field 'progressQuantityPromo'", ProgressBar.class);
    target.tvBasketQuantityPromo = Utils.findRequiredViewAsType(source, R.id.tvQuantityPromo, "field 'tvBasketQuantityPromo'", TextView.class);
    target.tvBasketQuantity = Utils.findRequiredViewAsType(source, R.id.tvQuantity, "field 'tvBasketQuantity'", TextView.class);
    target.btnViewBasket = Utils.findRequiredViewAsType(source, R.id.btn_add_to_basket, "field 'btnViewBasket'", TextView.class);
    target.tvPromoErrorMsg = Utils.findRequiredViewAsType(source, R.id.tv_promo_error_msg, "field 'tvPromoErrorMsg'", TextView.class);
    target.tvBasketPriceTotal = Utils.findRequiredViewAsType(source, R.id.tv_priceAll, "field 'tvBasketPriceTotal'", TextView.class);
    target.tvBasketPriceTotalPromo = Utils.findRequiredViewAsType(source, R.id.tv_priceAll_promo, "field 'tvBasketPriceTotalPromo'", TextView.class);
    target.restaurantHeaderPlaceholder = Utils.findRequiredView(source, R.id.restaurant_header_placeholder, "field 'restaurantHeaderPlaceholder'");
    target.restaurantHeaderView = Utils.findRequiredView(source, R.id.restaurant_header_view, "field 'restaurantHeaderView'");
    target.shimmer = Utils.findRequiredViewAsType(source, R.id.shimmer, "field 'shimmer'", ShimmerFrameLayout.class);
    target.imgOnlinePayment = Utils.findRequiredViewAsType(source, R.id.img_credit_card, "field 'imgOnlinePayment'", ImageView.class);
    target.layoutPromo = Utils.findRequiredViewAsType(source, R.id.layout_promo, "field 'layoutPromo'", ConstraintLayout.class);
    target.tvPromoTitle = Utils.findRequiredViewAsType(source, R.id.tv_promo_title, "field 'tvPromoTitle'", TextView.class);
    target.tvPromoSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_promo_subtitle, "field 'tvPromoSubtitle'", TextView.class);
    // The handler gets no arguments, so any state of this ToggleOfferTextView the activity needs
    // has to be read through its btnApplyPromo field.
    view = Utils.findRequiredView(source, R.id.btn_apply_promo, "field 'btnApplyPromo' and method 'onApplyPromoClicked'");
    target.btnApplyPromo = Utils.castView(view, R.id.btn_apply_promo, "field 'btnApplyPromo'", ToggleOfferTextView.class);
    btnApplyPromoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onApplyPromoClicked();
      }
    });
    target.tvPromo = Utils.findRequiredViewAsType(source, R.id.tv_promo, "field 'tvPromo'", TextView.class);
    target.tvRestaurantNameToolbar = Utils.findRequiredViewAsType(source, R.id.tv_restaurant_name_toolbar, "field 'tvRestaurantNameToolbar'", TextView.class);
    target.groupOrderToolbarImg = Utils.findRequiredViewAsType(source, R.id.group_order_toolbar_img, "field 'groupOrderToolbarImg'", AppCompatImageView.class);
    target.callRestaurantToolbarImg = Utils.findRequiredViewAsType(source, R.id.call_restaurant_toolbar_img, "field 'callRestaurantToolbarImg'", AppCompatImageView.class);
    target.blurToolbarImg = Utils.findRequiredViewAsType(source, R.id.blur_toolbar_img, "field 'blurToolbarImg'", AppCompatImageView.class);
    target.backButtonToolbarImg = Utils.findRequiredViewAsType(source, R.id.back_button_toolbar_img, "field 'backButtonToolbarImg'", AppCompatImageView.class);
    target.viewGroupBanner = Utils.findRequiredViewAsType(source, R.id.view_group_invitation_header, "field 'viewGroupBanner'", ViewGroup.class);
    // A ConstraintLayout Group is looked up by id like any other view.
    target.orderingSection = Utils.findRequiredViewAsType(source, R.id.online_order_group, "field 'orderingSection'", Group.class);
    target.toggleDelivery = Utils.findRequiredViewAsType(source, R.id.toggle_delivery, "field 'toggleDelivery'", ToggleButton.class);
    // Same field-plus-listener pattern as above; each of these five views is matched by a listener
    // removal in unbind.
    view = Utils.findRequiredView(source, R.id.btn_area, "field 'btnArea' and method 'onChangeAreaClicked'");
    target.btnArea = Utils.castView(view, R.id.btn_area, "field 'btnArea'", AppCompatButton.class);
    btnAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onChangeAreaClicked();
      }
    });
    target.tvOnlineOrdering = Utils.findRequiredViewAsType(source, R.id.tv_online_ordering, "field 'tvOnlineOrdering'", OnlineOrderingStateTextView.class);
    target.layoutNoOnlineOrdering = Utils.findRequiredViewAsType(source, R.id.layout_no_online_ordering, "field 'layoutNoOnlineOrdering'", LinearLayout.class);
    target.tvFleetEnabled = Utils.findRequiredViewAsType(source, R.id.tv_fleet_enabled, "field 'tvFleetEnabled'", FleetStateTextView.class);
    target.tvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time, "field 'tvDeliveryTime'", DeliveryTimeStateTextView.class);
    target.tvDeliveryFees = Utils.findRequiredViewAsType(source, R.id.tv_delivery_fees, "field 'tvDeliveryFees'", TextView.class);
    target.clDeliverySection = Utils.findRequiredViewAsType(source, R.id.layout_restaurant_delivery_section, "field 'clDeliverySection'", ConstraintLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.epoxyRecyclerView = Utils.findRequiredViewAsType(source, R.id.epoxyRecyclerView, "field 'epoxyRecyclerView'", EpoxyRecyclerView.class);

    // Resources are resolved from the source view's context at bind time, so the color and strings
    // reflect the configuration, such as the locale, active then and are not refreshed later by
    // this object.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor returns the resolved ARGB int, not the resource id, so the activity
    // can apply it directly.
    target.colorRed = androidx.core.content.ContextCompat.getColor(context, R.color.colorPrimary);
    // Each string is stored exactly as the resource holds it; nothing is formatted here, so any
    // placeholders are left for the activity to fill.
    target.strNoDelivery = res.getString(R.string.label_no_delivery);
    target.strDeliveryAreasNum = res.getString(R.string.label_delivery_areas_num);
    target.feeStrEgp = res.getString(R.string.label_delivery_fee);
    target.feeMessage = res.getString(R.string.label_delivery_fee_message);
    target.minPromoValueStrEgp = res.getString(R.string.label_min_promo_value);
    target.strMin = res.getString(R.string.label_time_min);
    target.strKm = res.getString(R.string.label_km);
    target.strPlus = res.getString(R.string.label_plus_num);
    target.strOpenTime = res.getString(R.string.label_open_time);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be nulled at once while the rest of the method still
    // reaches the activity.
    RestaurantActivity target = this.target;
    // A second call fails with an exception instead of doing nothing, because this.target is
    // already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each view field drops the activity's references into the view tree. The
    // resource-derived fields, colorRed and the strings, are not cleared.
    target.appBarLayout = null;
    target.constraintLayout = null;
    target.collapsingToolbarLayout = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.tvRestaurantName = null;
    target.tvCuisines = null;
    target.imgCoverPhoto = null;
    target.imgLogo = null;
    target.ratingBarRestaurant = null;
    target.tvRatingCount = null;
    target.fabCallRestaurant = null;
    target.fabGroupOrder = null;
    target.toolbarRestaurant = null;
    target.toolbarRestaurantCollapsed = null;
    target.tvClosedTime = null;
    target.tvClosedLabel = null;
    target.logoOverlay = null;
    target.btnStickyBasket = null;
    target.layoutCompactPromoMode = null;
    target.layoutCompactDefaultMode = null;
    target.layoutQuantityProgress = null;
    target.layoutQuantityProgressPromo = null;
    target.progressQuantity = null;
    target.progressQuantityPromo = null;
    target.tvBasketQuantityPromo = null;
    target.tvBasketQuantity = null;
    target.btnViewBasket = null;
    target.tvPromoErrorMsg = null;
    target.tvBasketPriceTotal = null;
    target.tvBasketPriceTotalPromo = null;
    target.restaurantHeaderPlaceholder = null;
    target.restaurantHeaderView = null;
    target.shimmer = null;
    target.imgOnlinePayment = null;
    target.layoutPromo = null;
    target.tvPromoTitle = null;
    target.tvPromoSubtitle = null;
    target.btnApplyPromo = null;
    target.tvPromo = null;
    target.tvRestaurantNameToolbar = null;
    target.groupOrderToolbarImg = null;
    target.callRestaurantToolbarImg = null;
    target.blurToolbarImg = null;
    target.backButtonToolbarImg = null;
    target.viewGroupBanner = null;
    target.orderingSection = null;
    target.toggleDelivery = null;
    target.btnArea = null;
    target.tvOnlineOrdering = null;
    target.layoutNoOnlineOrdering = null;
    target.tvFleetEnabled = null;
    target.tvDeliveryTime = null;
    target.tvDeliveryFees = null;
    target.clDeliverySection = null;
    target.tvAddress = null;
    target.epoxyRecyclerView = null;

    // Listeners are detached after the fields are cleared, since each one captures the activity
    // and would keep it reachable from the view. These saved views are non-null only if the
    // constructor completed; a null one would throw here.
    fabCallRestaurantView.setOnClickListener(null);
    fabCallRestaurantView = null;
    fabGroupOrderView.setOnClickListener(null);
    fabGroupOrderView = null;
    btnStickyBasketView.setOnClickListener(null);
    btnStickyBasketView = null;
    btnApplyPromoView.setOnClickListener(null);
    btnApplyPromoView = null;
    btnAreaView.setOnClickListener(null);
    btnAreaView = null;
  }
}
