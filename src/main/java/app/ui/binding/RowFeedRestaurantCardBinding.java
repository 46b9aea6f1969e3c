/*
 * Gives a feed row for a restaurant card typed access to every view it needs: logo, name,
 * cuisines, status, offer and open-time texts, an item pager with its page indicator, separators,
 * a closed-state scrim and ConstraintLayout helpers. bind searches each id in declaration order. A
 * missing view stops it with a NullPointerException naming that id. restaurantContainer is not
 * searched; it is the root itself, cast to ConstraintLayout. The fields are final and set once, so
 * a binding stays tied to the one view tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.prinelio.app.R;
import com.prinelio.app.views.custom.FleetStateTextViewV2;
import com.google.android.flexbox.FlexboxLayout;
import com.rd.PageIndicatorView;

public final class RowFeedRestaurantCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LinearLayout goToDishButton;

  /**
   * Same object as root. Both come from the single rootView passed to bind.
   */
  @NonNull
  public final ConstraintLayout restaurantContainer;

  @NonNull
  public final Space centerSpacer;

  @NonNull
  public final ConstraintLayout restaurantInfoContainer;

  /**
   * Group and Guideline are ConstraintLayout helpers rather than drawn content, yet bind requires
   * them like any other view.
   */
  @NonNull
  public final Group closedViewsGroup;

  @NonNull
  public final Guideline dishGuideline;

  @NonNull
  public final Group dishesGroup;

  @NonNull
  public final FlexboxLayout flexLayout;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final PageIndicatorView pageIndicator;

  @NonNull
  public final TextView itemNameText;

  @NonNull
  public final TextView itemPriceText;

  /**
   * The view at tvLiveTrackingLabel must be a FleetStateTextViewV2. The generic lookup is checked
   * only at assignment, where a wrong type throws ClassCastException.
   */
  @NonNull
  public final FleetStateTextViewV2 liveTrackingLabel;

  @NonNull
  public final AppCompatTextView offerText;

  @NonNull
  public final TextView openTimeText;

  @NonNull
  public final TextView cuisinesText;

  @NonNull
  public final TextView restaurantNameText;

  @NonNull
  public final TextView restaurantStatusText;

  @NonNull
  public final TextView sponsoredText;

  @NonNull
  public final View firstSeparator;

  @NonNull
  public final View secondSeparator;

  @NonNull
  public final View closedScrim;

  @NonNull
  public final ViewPager2 itemsPager;

  private RowFeedRestaurantCardBinding(@NonNull ConstraintLayout root,
      @NonNull LinearLayout goToDishButton, @NonNull ConstraintLayout restaurantContainer,
      @NonNull Space centerSpacer, @NonNull ConstraintLayout restaurantInfoContainer,
      @NonNull Group closedViewsGroup, @NonNull Guideline dishGuideline,
      @NonNull Group dishesGroup, @NonNull FlexboxLayout flexLayout, @NonNull ImageView logoImage,
      @NonNull PageIndicatorView pageIndicator, @NonNull TextView itemNameText,
      @NonNull TextView itemPriceText, @NonNull FleetStateTextViewV2 liveTrackingLabel,
      @NonNull AppCompatTextView offerText, @NonNull TextView openTimeText,
      @NonNull TextView cuisinesText, @NonNull TextView restaurantNameText,
      @NonNull TextView restaurantStatusText, @NonNull TextView sponsoredText,
      @NonNull View firstSeparator, @NonNull View secondSeparator, @NonNull View closedScrim,
      @NonNull ViewPager2 itemsPager) {
    this.root = root;
    this.goToDishButton = goToDishButton;
    this.restaurantContainer = restaurantContainer;
    this.centerSpacer = centerSpacer;
    this.restaurantInfoContainer = restaurantInfoContainer;
    this.closedViewsGroup = closedViewsGroup;
    this.dishGuideline = dishGuideline;
    this.dishesGroup = dishesGroup;
    this.flexLayout = flexLayout;
    this.logoImage = logoImage;
    this.pageIndicator = pageIndicator;
    this.itemNameText = itemNameText;
    this.itemPriceText = itemPriceText;
    this.liveTrackingLabel = liveTrackingLabel;
    this.offerText = offerText;
    this.openTimeText = openTimeText;
    this.cuisinesText = cuisinesText;
    this.restaurantNameText = restaurantNameText;
    this.restaurantStatusText = restaurantStatusText;
    this.sponsoredText = sponsoredText;
    this.firstSeparator = firstSeparator;
    this.secondSeparator = secondSeparator;
    this.closedScrim = closedScrim;
    this.itemsPager = itemsPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RowFeedRestaurantCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only for layout params; attaching is done by addView when asked, so
   * parent must then be non-null.
   */
  @NonNull
  public static RowFeedRestaurantCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_feed_restaurant_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFeedRestaurantCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Every lookup sets id before searching, so a break leaves the id of the view that was not
    // found.
    missingId: {
      id = R.id.btnGoToDish;
      LinearLayout goToDishButton = ViewBindings.findChildViewById(rootView, id);
      if (goToDishButton == null) {
        break missingId;
      }

      // No lookup here, so this step cannot reach the missing-view path. A root that is not a
      // ConstraintLayout throws ClassCastException before centerSpacer is searched.
      ConstraintLayout restaurantContainer = (ConstraintLayout) rootView;

      id = R.id.centerSpacer;
      Space centerSpacer = ViewBindings.findChildViewById(rootView, id);
      if (centerSpacer == null) {
        break missingId;
      }

      id = R.id.clRestaurantInfo;
      ConstraintLayout restaurantInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (restaurantInfoContainer == null) {
        break missingId;
      }

      id = R.id.closed_views;
      Group closedViewsGroup = ViewBindings.findChildViewById(rootView, id);
      if (closedViewsGroup == null) {
        break missingId;
      }

      id = R.id.dishGuideline;
      Guideline dishGuideline = ViewBindings.findChildViewById(rootView, id);
      if (dishGuideline == null) {
        break missingId;
      }

      id = R.id.dishesGroup;
      Group dishesGroup = ViewBindings.findChildViewById(rootView, id);
      if (dishesGroup == null) {
        break missingId;
      }

      id = R.id.flexLayout;
      FlexboxLayout flexLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexLayout == null) {
        break missingId;
      }

      id = R.id.imgRestaurantLogo;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.indicator;
      PageIndicatorView pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView itemNameText = ViewBindings.findChildViewById(rootView, id);
      if (itemNameText == null) {
        break missingId;
      }

      id = R.id.tvItemPrice;
      TextView itemPriceText = ViewBindings.findChildViewById(rootView, id);
      if (itemPriceText == null) {
        break missingId;
      }

      id = R.id.tvLiveTrackingLabel;
      FleetStateTextViewV2 liveTrackingLabel = ViewBindings.findChildViewById(rootView, id);
      if (liveTrackingLabel == null) {
        break missingId;
      }

      id = R.id.tvOffer;
      AppCompatTextView offerText = ViewBindings.findChildViewById(rootView, id);
      if (offerText == null) {
        break missingId;
      }

      id = R.id.tvOpenTime;
      TextView openTimeText = ViewBindings.findChildViewById(rootView, id);
      if (openTimeText == null) {
        break missingId;
      }

      id = R.id.tvRestaurantCuisines;
      TextView cuisinesText = ViewBindings.findChildViewById(rootView, id);
      if (cuisinesText == null) {
        break missingId;
      }

      id = R.id.tvRestaurantName;
      TextView restaurantNameText = ViewBindings.findChildViewById(rootView, id);
      if (restaurantNameText == null) {
        break missingId;
      }

      id = R.id.tvRestaurantStatus;
      TextView restaurantStatusText = ViewBindings.findChildViewById(rootView, id);
      if (restaurantStatusText == null) {
        break missingId;
      }

      id = R.id.tvSponsored;
      TextView sponsoredText = ViewBindings.findChildViewById(rootView, id);
      if (sponsoredText == null) {
        break missingId;
      }

      // The ids view2 and view3 are exposed as firstSeparator and secondSeparator. As plain View
      // fields, they accept any view type at these ids.
      id = R.id.view2;
      View firstSeparator = ViewBindings.findChildViewById(rootView, id);
      if (firstSeparator == null) {
        break missingId;
      }

      id = R.id.view3;
      View secondSeparator = ViewBindings.findChildViewById(rootView, id);
      if (secondSeparator == null) {
        break missingId;
      }

      id = R.id.viewClosedScrim;
      View closedScrim = ViewBindings.findChildViewById(rootView, id);
      if (closedScrim == null) {
        break missingId;
      }

      // Last lookup. If only this pager is absent, all earlier lookups succeed, and the message
      // names viewpagerRestaurantItems.
      id = R.id.viewpagerRestaurantItems;
      ViewPager2 itemsPager = ViewBindings.findChildViewById(rootView, id);
      if (itemsPager == null) {
        break missingId;
      }

      // Reached only when every searched id returned a view. The root is cast again here, giving
      // the same reference as restaurantContainer.
      return new RowFeedRestaurantCardBinding((ConstraintLayout) rootView, goToDishButton,
          restaurantContainer, centerSpacer, restaurantInfoContainer, closedViewsGroup,
          dishGuideline, dishesGroup, flexLayout, logoImage, pageIndicator, itemNameText,
          itemPriceText, liveTrackingLabel, offerText, openTimeText, cuisinesText, restaurantNameText,
          restaurantStatusText, sponsoredText, firstSeparator, secondSeparator, closedScrim,
          itemsPager);
    }
    // getResourceName turns the failing id into a package:id/entry string, so the message
    // pinpoints the single view that stopped binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
