/*
 * Connects the checkout layout, R.layout.fragment_checkout, to typed fields for its child views,
 * so callers reach each view through a final field instead of repeated id lookups. Either inflate
 * overload builds the view tree and hands its root to bind. bind looks up every required id in a
 * fixed order and throws on the first one absent. Three ids point at included sub-layouts, and for
 * those bind stores a nested binding made from the found view rather than the view itself. Nothing
 * is looked up again after construction, so every field keeps the view found when bind ran.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.prinelio.app.R;
import com.prinelio.app.layers.presentation.features.basket.v2.models.GroupAdminLockedModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Implements ViewBinding so code that takes any such binding can call getRoot. Every public field
 * is set once in the private constructor, and bind never passes it a null.
 */
public final class CheckoutBinding implements ViewBinding {
  /**
   * The inflated root itself, kept private and exposed through getRoot; bind casts rootView to
   * ConstraintLayout before construction, so it always has that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCancelOrder;

  /**
   * Holds the view looked up under R.id.btnChangeAddress. The field name and the id differ, so
   * search the layout for btnChangeAddress, not tvChangeAddress.
   */
  @NonNull
  public final MaterialButton tvChangeAddress;

  @NonNull
  public final ImageButton btnDeletePromo;

  @NonNull
  public final MaterialButton btnPayMyPart;

  /**
   * Typed as ConstraintLayout, not as a button: the view under R.id.btnPlaceOrder must be a
   * ConstraintLayout, and a view of another class under that id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout btnPlaceOrder;

  @NonNull
  public final MaterialButton btnSupport;

  @NonNull
  public final MaterialCardView cardItems;

  @NonNull
  public final NestedScrollView checkoutScrollView;

  @NonNull
  public final MaterialCardView cvIndividualPayment;

  /**
   * A ConstraintLayout Group, which has no children of its own; setting its visibility sets the
   * visibility of the views it references.
   */
  @NonNull
  public final Group detailsGroup;

  @NonNull
  public final ImageView imgRestaurantLogo;

  /**
   * Not a view but a nested binding, built by BasketReceiptBinding.bind from the view found under
   * R.id.includeBasketReceipt. Views inside the included layout are reached through this object.
   */
  @NonNull
  public final BasketReceiptBinding includeBasketReceipt;

  /**
   * Nested binding built by DeliveryTimeBinding.bind from the view under
   * R.id.includeContainerDeliveryTime.
   */
  @NonNull
  public final DeliveryTimeBinding includeContainerDeliveryTime;

  /**
   * Nested binding built by LayoutUserAddressBinding.bind from the view under
   * R.id.includeUserAddress.
   */
  @NonNull
  public final LayoutUserAddressBinding includeUserAddress;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final FrameLayout layoutBasketReceiptContainer;

  @NonNull
  public final MaterialCardView layoutPromoCode;

  @NonNull
  public final ConstraintLayout layoutPromoContainer;

  @NonNull
  public final LinearLayout logoOverlay;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressMyShare;

  @NonNull
  public final RecyclerView rvCheckoutItems;

  @NonNull
  public final EpoxyRecyclerView rvEpoxy;

  @NonNull
  public final TextView tvBasketQuantity;

  @NonNull
  public final TextView tvClosedTime;

  @NonNull
  public final TextView tvDeliveryLabel;

  @NonNull
  public final TextView tvItemsLabel;

  @NonNull
  public final TextView tvOrderCode;

  @NonNull
  public final TextView tvOrderLabel;

  @NonNull
  public final TextView tvPromo;

  @NonNull
  public final TextView tvPromoError;

  @NonNull
  public final TextView tvRestaurantName;

  /**
   * Holds the view looked up under R.id.tvTimeToDeliver, stored here under a different name.
   */
  @NonNull
  public final TextView tvDeliveryTime;

  /**
   * Found under R.id.viewUnlock and must be a GroupAdminLockedModel; any other view class under
   * that id makes bind throw ClassCastException.
   */
  @NonNull
  public final GroupAdminLockedModel viewUnlock;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * Arguments are stored one to one, and three are renamed on the way: btnChangeAddress,
   * tvTimeToDeliver and unlockView.
   */
  private CheckoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCancelOrder, @NonNull MaterialButton btnChangeAddress,
      @NonNull ImageButton btnDeletePromo, @NonNull MaterialButton btnPayMyPart,
      @NonNull ConstraintLayout btnPlaceOrder, @NonNull MaterialButton btnSupport,
      @NonNull MaterialCardView cardItems, @NonNull NestedScrollView checkoutScrollView,
      @NonNull MaterialCardView cvIndividualPayment, @NonNull Group detailsGroup,
      @NonNull ImageView imgRestaurantLogo, @NonNull BasketReceiptBinding includeBasketReceipt,
      @NonNull DeliveryTimeBinding includeContainerDeliveryTime,
      @NonNull LayoutUserAddressBinding includeUserAddress, @NonNull ImageView ivArrow,
      @NonNull FrameLayout layoutBasketReceiptContainer,
      @NonNull MaterialCardView layoutPromoCode, @NonNull ConstraintLayout layoutPromoContainer,
      @NonNull LinearLayout logoOverlay, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar progressMyShare, @NonNull RecyclerView rvCheckoutItems,
      @NonNull EpoxyRecyclerView rvEpoxy, @NonNull TextView tvBasketQuantity,
      @NonNull TextView tvClosedTime, @NonNull TextView tvDeliveryLabel,
      @NonNull TextView tvItemsLabel, @NonNull TextView tvOrderCode,
      @NonNull TextView tvOrderLabel, @NonNull TextView tvPromo, @NonNull TextView tvPromoError,
      @NonNull TextView tvRestaurantName, @NonNull TextView tvTimeToDeliver,
      @NonNull GroupAdminLockedModel unlockView) {
    this.rootView = rootView;
    this.btnCancelOrder = btnCancelOrder;
    this.tvChangeAddress = btnChangeAddress;
    this.btnDeletePromo = btnDeletePromo;
    this.btnPayMyPart = btnPayMyPart;
    this.btnPlaceOrder = btnPlaceOrder;
    this.btnSupport = btnSupport;
    this.cardItems = cardItems;
    this.checkoutScrollView = checkoutScrollView;
    this.cvIndividualPayment = cvIndividualPayment;
    this.detailsGroup = detailsGroup;
    this.imgRestaurantLogo = imgRestaurantLogo;
    this.includeBasketReceipt = includeBasketReceipt;
    this.includeContainerDeliveryTime = includeContainerDeliveryTime;
    this.includeUserAddress = includeUserAddress;
    this.ivArrow = ivArrow;
    this.layoutBasketReceiptContainer = layoutBasketReceiptContainer;
    this.layoutPromoCode = layoutPromoCode;
    this.layoutPromoContainer = layoutPromoContainer;
    this.logoOverlay = logoOverlay;
    this.progressBar = progressBar;
    this.progressMyShare = progressMyShare;
    this.rvCheckoutItems = rvCheckoutItems;
    this.rvEpoxy = rvEpoxy;
    this.tvBasketQuantity = tvBasketQuantity;
    this.tvClosedTime = tvClosedTime;
    this.tvDeliveryLabel = tvDeliveryLabel;
    this.tvItemsLabel = tvItemsLabel;
    this.tvOrderCode = tvOrderCode;
    this.tvOrderLabel = tvOrderLabel;
    this.tvPromo = tvPromo;
    this.tvPromoError = tvPromoError;
    this.tvRestaurantName = tvRestaurantName;
    this.tvDeliveryTime = tvTimeToDeliver;
    this.viewUnlock = unlockView;
  }

  /**
   * Returns the view that was handed to bind, narrowed to ConstraintLayout. Every field lives
   * beneath this root, so this is the view a caller must place on screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so layout parameters declared on the layout's root
   * element are not resolved against any container. Use the three-argument form when a parent is
   * known.
   */
  @NonNull
  public static CheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, so LayoutInflater uses parent only to build matching
   * layout parameters, and attaching is done here with addView. When attachToParent is true,
   * parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static CheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id throws only once the root is already inside
    // parent.
    return bind(root);
  }

  /**
   * Checks ids in source order and reports only the first one missing. If both btnSupport and
   * tvPromo were absent, the message would name btnSupport, because its check comes earlier. The
   * method returns only when every required view is found.
   */
  @NonNull
  public static CheckoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below with id
    // still set, instead of repeating the throw after every check.
    missingId: {
      // id is overwritten before every lookup. The code after the block relies on it holding the
      // id being searched when the break happened.
      id = R.id.btnCancelOrder;
      MaterialButton btnCancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelOrder == null) {
        break missingId;
      }

      id = R.id.btnChangeAddress;
      MaterialButton btnChangeAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeAddress == null) {
        break missingId;
      }

      id = R.id.btnDeletePromo;
      ImageButton btnDeletePromo = ViewBindings.findChildViewById(rootView, id);
      if (btnDeletePromo == null) {
        break missingId;
      }

      id = R.id.btnPayMyPart;
      MaterialButton btnPayMyPart = ViewBindings.findChildViewById(rootView, id);
      if (btnPayMyPart == null) {
        break missingId;
      }

      id = R.id.btnPlaceOrder;
      ConstraintLayout btnPlaceOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnPlaceOrder == null) {
        break missingId;
      }

      id = R.id.btnSupport;
      MaterialButton btnSupport = ViewBindings.findChildViewById(rootView, id);
      if (btnSupport == null) {
        break missingId;
      }

      id = R.id.cardItems;
      MaterialCardView cardItems = ViewBindings.findChildViewById(rootView, id);
      if (cardItems == null) {
        break missingId;
      }

      id = R.id.checkoutScrollView;
      NestedScrollView checkoutScrollView = ViewBindings.findChildViewById(rootView, id);
      if (checkoutScrollView == null) {
        break missingId;
      }

      id = R.id.cvIndividualPayment;
      MaterialCardView cvIndividualPayment = ViewBindings.findChildViewById(rootView, id);
      if (cvIndividualPayment == null) {
        break missingId;
      }

      id = R.id.detailsGroup;
      Group detailsGroup = ViewBindings.findChildViewById(rootView, id);
      if (detailsGroup == null) {
        break missingId;
      }

      id = R.id.imgRestaurantLogo;
      ImageView imgRestaurantLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgRestaurantLogo == null) {
        break missingId;
      }

      // An included layout is first found as a plain View and then handed to its nested binding's
      // bind. The null check has to come first, because that bind takes a non-null view.
      id = R.id.includeBasketReceipt;
      View includeBasketReceipt = ViewBindings.findChildViewById(rootView, id);
      if (includeBasketReceipt == null) {
        break missingId;
      }
      BasketReceiptBinding binding_includeBasketReceipt = BasketReceiptBinding.bind(includeBasketReceipt);

      id = R.id.includeContainerDeliveryTime;
      View includeContainerDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (includeContainerDeliveryTime == null) {
        break missingId;
      }
      DeliveryTimeBinding binding_includeContainerDeliveryTime = DeliveryTimeBinding.bind(includeContainerDeliveryTime);

      id = R.id.includeUserAddress;
      View includeUserAddress = ViewBindings.findChildViewById(rootView, id);
      if (includeUserAddress == null) {
        break missingId;
      }
      LayoutUserAddressBinding binding_includeUserAddress = LayoutUserAddressBinding.bind(includeUserAddress);

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.layoutBasketReceiptContainer;
      FrameLayout layoutBasketReceiptContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutBasketReceiptContainer == null) {
        break missingId;
      }

      id = R.id.layoutPromoCode;
      MaterialCardView layoutPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutPromoCode == null) {
        break missingId;
      }

      id = R.id.layoutPromoContainer;
      ConstraintLayout layoutPromoContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutPromoContainer == null) {
        break missingId;
      }

      id = R.id.logoOverlay;
      LinearLayout logoOverlay = ViewBindings.findChildViewById(rootView, id);
      if (logoOverlay == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressMyShare;
      ProgressBar progressMyShare = ViewBindings.findChildViewById(rootView, id);
      if (progressMyShare == null) {
        break missingId;
      }

      id = R.id.rvCheckoutItems;
      RecyclerView rvCheckoutItems = ViewBindings.findChildViewById(rootView, id);
      if (rvCheckoutItems == null) {
        break missingId;
      }

      id = R.id.rvEpoxy;
      EpoxyRecyclerView rvEpoxy = ViewBindings.findChildViewById(rootView, id);
      if (rvEpoxy == null) {
        break missingId;
      }

      id = R.id.tvBasketQuantity;
      TextView tvBasketQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvBasketQuantity == null) {
        break missingId;
      }

      id = R.id.tvClosedTime;
      TextView tvClosedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvClosedTime == null) {
        break missingId;
      }

      id = R.id.tvDeliveryLabel;
      TextView tvDeliveryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryLabel == null) {
        break missingId;
      }

      id = R.id.tvItemsLabel;
      TextView tvItemsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvItemsLabel == null) {
        break missingId;
      }

      id = R.id.tvOrderCode;
      TextView tvOrderCode = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCode == null) {
        break missingId;
      }

      id = R.id.tvOrderLabel;
      TextView tvOrderLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderLabel == null) {
        break missingId;
      }

      id = R.id.tvPromo;
      TextView tvPromo = ViewBindings.findChildViewById(rootView, id);
      if (tvPromo == null) {
        break missingId;
      }

      id = R.id.tvPromoError;
      TextView tvPromoError = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoError == null) {
        break missingId;
      }

      id = R.id.tvRestaurantName;
      TextView tvRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantName == null) {
        break missingId;
      }

      // The id here is tvTimeToDeliver, but the view found is stored in the tvDeliveryTime field.
      id = R.id.tvTimeToDeliver;
      TextView tvTimeToDeliver = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeToDeliver == null) {
        break missingId;
      }

      id = R.id.viewUnlock;
      GroupAdminLockedModel unlockView = ViewBindings.findChildViewById(rootView, id);
      if (unlockView == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has passed, so a root of another class
      // throws ClassCastException instead of the missing-view error.
      return new CheckoutBinding((ConstraintLayout) rootView, btnCancelOrder, btnChangeAddress,
          btnDeletePromo, btnPayMyPart, btnPlaceOrder, btnSupport, cardItems, checkoutScrollView,
          cvIndividualPayment, detailsGroup, imgRestaurantLogo, binding_includeBasketReceipt,
          binding_includeContainerDeliveryTime, binding_includeUserAddress, ivArrow,
          layoutBasketReceiptContainer, layoutPromoCode, layoutPromoContainer, logoOverlay,
          progressBar, progressMyShare, rvCheckoutItems, rvEpoxy, tvBasketQuantity, tvClosedTime,
          tvDeliveryLabel, tvItemsLabel, tvOrderCode, tvOrderLabel, tvPromo, tvPromoError,
          tvRestaurantName, tvTimeToDeliver, unlockView);
    }
    // Reached only through a break, never after the return above. getResourceName turns the
    // numeric id into its package:type/entry name, so the message can say which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a caller that wants to handle a missing view must catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
