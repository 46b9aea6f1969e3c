/*
 * Binds the order-details layout to typed references for its buttons, cards, payment radio
 * choices, progress bars, text labels and three included sub-layouts. inflate builds the tree from
 * fragment_order_details and passes it to bind. bind resolves thirty-one children in field order,
 * wraps each included layout in its own binding right after finding it, and then passes everything
 * to the private constructor under a RelativeLayout root. Lookup stops at the first absent child
 * with a NullPointerException naming that id, so a binding either has every field set or is never
 * created.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.prinelio.app.layers.presentation.features.basket.v2.models.GroupAdminLockedModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentOrderDetailsBinding implements ViewBinding {
  /**
   * This is the value getRoot returns. bind requires it to be a RelativeLayout. It is a different
   * view from scrollView, which is found as a child.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnChangeCard;

  @NonNull
  public final FloatingActionButton btnShareOrder;

  @NonNull
  public final MaterialButton btnSupport;

  @NonNull
  public final MaterialCardView cardItems;

  @NonNull
  public final MaterialCardView cardPayment;

  /**
   * A ConstraintLayout Group is a view in its own right and is found by id like the others. Which
   * views it affects is set in the layout, not here.
   */
  @NonNull
  public final Group detailsGroup;

  @NonNull
  public final ImageView imgRestaurantLogo;

  /**
   * A nested binding built from the view found under R.id.includeOrderReceipt. The receipt's own
   * children are reached through it, not through this class.
   */
  @NonNull
  public final BasketReceiptBinding includeOrderReceipt;

  /**
   * A nested binding over the included user-address layout. Its root is the view found under
   * R.id.includeUserAddress.
   */
  @NonNull
  public final LayoutUserAddressBinding includeUserAddress;

  @NonNull
  public final RelativeLayout layoutPaymentExtraDetails;

  /**
   * A binding, not a view, even though the field name reads like a layout. It wraps the view found
   * under R.id.layoutPlaceOrder.
   */
  @NonNull
  public final BasketEntryViewBinding layoutPlaceOrder;

  @NonNull
  public final LinearLayout logoDimmedOverlay;

  @NonNull
  public final MaterialCardView orderReceiptCard;

  /**
   * In this layout R.id.progressBar is a plain ProgressBar. AllRestaurantsFragmentBinding and
   * FragmentTagsBinding instead wrap the view under the same id in a HorizontalLoaderBinding, so
   * the field's type depends on the layout.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressPayment;

  /**
   * radioCash, radioCredit and radioGroup are each found independently under the root. bind checks
   * only that each id exists, not that the buttons sit inside the group.
   */
  @NonNull
  public final RadioButton radioCash;

  @NonNull
  public final RadioButton radioCredit;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RecyclerView rvCheckoutItems;

  /**
   * A scroll container found as an ordinary child. It is not the binding's root, which is the
   * outer RelativeLayout.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvCardNumber;

  @NonNull
  public final TextView tvClosedTime;

  @NonNull
  public final TextView tvDeliveryLabel;

  @NonNull
  public final TextView tvItemsLabel;

  @NonNull
  public final TextView tvNoOnlinePayment;

  @NonNull
  public final TextView tvOrderCode;

  @NonNull
  public final TextView tvOrderLabel;

  @NonNull
  public final TextView tvPaymentLabel;

  @NonNull
  public final TextView tvRestaurantName;

  @NonNull
  public final TextView tvTimeToDeliver;

  /**
   * Found like any other view. findChildViewById returns a generic type, so a view of another
   * class under this id would fail with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final GroupAdminLockedModel unlockGroupView;

  private FragmentOrderDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnChangeCard, @NonNull FloatingActionButton btnShareOrder,
      @NonNull MaterialButton btnSupport, @NonNull MaterialCardView cardItems,
      @NonNull MaterialCardView cardPayment, @NonNull Group detailsGroup,
      @NonNull ImageView imgRestaurantLogo,
      @NonNull BasketReceiptBinding includeOrderReceipt,
      @NonNull LayoutUserAddressBinding includeUserAddress,
      @NonNull RelativeLayout layoutPaymentExtraDetails,
      @NonNull BasketEntryViewBinding layoutPlaceOrder,
      @NonNull LinearLayout logoDimmedOverlay, @NonNull MaterialCardView orderReceiptCard,
      @NonNull ProgressBar progressBar, @NonNull ProgressBar progressPayment,
      @NonNull RadioButton radioCash, @NonNull RadioButton radioCredit,
      @NonNull RadioGroup radioGroup, @NonNull RecyclerView rvCheckoutItems,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvCardNumber,
      @NonNull TextView tvClosedTime, @NonNull TextView tvDeliveryLabel,
      @NonNull TextView tvItemsLabel, @NonNull TextView tvNoOnlinePayment,
      @NonNull TextView tvOrderCode, @NonNull TextView tvOrderLabel,
      @NonNull TextView tvPaymentLabel, @NonNull TextView tvRestaurantName,
      @NonNull TextView tvTimeToDeliver, @NonNull GroupAdminLockedModel unlockGroupView) {
    this.rootView = rootView;
    this.btnChangeCard = btnChangeCard;
    this.btnShareOrder = btnShareOrder;
    this.btnSupport = btnSupport;
    this.cardItems = cardItems;
    this.cardPayment = cardPayment;
    this.detailsGroup = detailsGroup;
    this.imgRestaurantLogo = imgRestaurantLogo;
    this.includeOrderReceipt = includeOrderReceipt;
    this.includeUserAddress = includeUserAddress;
    this.layoutPaymentExtraDetails = layoutPaymentExtraDetails;
    this.layoutPlaceOrder = layoutPlaceOrder;
    this.logoDimmedOverlay = logoDimmedOverlay;
    this.orderReceiptCard = orderReceiptCard;
    this.progressBar = progressBar;
    this.progressPayment = progressPayment;
    this.radioCash = radioCash;
    this.radioCredit = radioCredit;
    this.radioGroup = radioGroup;
    this.rvCheckoutItems = rvCheckoutItems;
    this.scrollView = scrollView;
    this.tvCardNumber = tvCardNumber;
    this.tvClosedTime = tvClosedTime;
    this.tvDeliveryLabel = tvDeliveryLabel;
    this.tvItemsLabel = tvItemsLabel;
    this.tvNoOnlinePayment = tvNoOnlinePayment;
    this.tvOrderCode = tvOrderCode;
    this.tvOrderLabel = tvOrderLabel;
    this.tvPaymentLabel = tvPaymentLabel;
    this.tvRestaurantName = tvRestaurantName;
    this.tvTimeToDeliver = tvTimeToDeliver;
    this.unlockGroupView = unlockGroupView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false gives the root layout params from the parent
    // while still returning the inflated root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_order_details, parent, false);
    // A true attachToParent with a null parent fails here, since addView is called on parent
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderDetailsBinding bind(@NonNull View rootView) {
    // id is reassigned before each of the thirty-one lookups. After a break it names the child
    // that was missing, and later children are never checked.
    int id;
    missingId: {
      // Lookups follow field order. If both btnSupport and tvOrderCode are absent, only btnSupport
      // is reported, because the check for it comes first.
      id = R.id.btnChangeCard;
      MaterialButton btnChangeCard = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeCard == null) {
        break missingId;
      }

      id = R.id.btnShareOrder;
      FloatingActionButton btnShareOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnShareOrder == null) {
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

      id = R.id.cardPayment;
      MaterialCardView cardPayment = ViewBindings.findChildViewById(rootView, id);
      if (cardPayment == null) {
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

      id = R.id.includeOrderReceipt;
      // Included layouts are fetched as plain View. Each is wrapped in its binding only after its
      // null check, so the nested bind always receives a found view.
      View includeOrderReceipt = ViewBindings.findChildViewById(rootView, id);
      if (includeOrderReceipt == null) {
        break missingId;
      }
      BasketReceiptBinding binding_includeOrderReceipt = BasketReceiptBinding.bind(includeOrderReceipt);

      id = R.id.includeUserAddress;
      View includeUserAddress = ViewBindings.findChildViewById(rootView, id);
      if (includeUserAddress == null) {
        break missingId;
      }
      LayoutUserAddressBinding binding_includeUserAddress = LayoutUserAddressBinding.bind(includeUserAddress);

      id = R.id.layoutPaymentExtraDetails;
      RelativeLayout layoutPaymentExtraDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentExtraDetails == null) {
        break missingId;
      }

      id = R.id.layoutPlaceOrder;
      View layoutPlaceOrder = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlaceOrder == null) {
        break missingId;
      }
      // This is the third and last included layout. Its binding is built here, before the
      // remaining plain views are looked up.
      BasketEntryViewBinding binding_layoutPlaceOrder = BasketEntryViewBinding.bind(layoutPlaceOrder);

      id = R.id.logoDimmedOverlay;
      LinearLayout logoDimmedOverlay = ViewBindings.findChildViewById(rootView, id);
      if (logoDimmedOverlay == null) {
        break missingId;
      }

      id = R.id.orderReceiptCard;
      MaterialCardView orderReceiptCard = ViewBindings.findChildViewById(rootView, id);
      if (orderReceiptCard == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressPayment;
      ProgressBar progressPayment = ViewBindings.findChildViewById(rootView, id);
      if (progressPayment == null) {
        break missingId;
      }

      id = R.id.radioCash;
      RadioButton radioCash = ViewBindings.findChildViewById(rootView, id);
      if (radioCash == null) {
        break missingId;
      }

      id = R.id.radioCredit;
      RadioButton radioCredit = ViewBindings.findChildViewById(rootView, id);
      if (radioCredit == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rvCheckoutItems;
      RecyclerView rvCheckoutItems = ViewBindings.findChildViewById(rootView, id);
      if (rvCheckoutItems == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvCardNumber;
      TextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumber == null) {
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

      id = R.id.tvNoOnlinePayment;
      TextView tvNoOnlinePayment = ViewBindings.findChildViewById(rootView, id);
      if (tvNoOnlinePayment == null) {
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

      id = R.id.tvPaymentLabel;
      TextView tvPaymentLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentLabel == null) {
        break missingId;
      }

      id = R.id.tvRestaurantName;
      TextView tvRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantName == null) {
        break missingId;
      }

      id = R.id.tvTimeToDeliver;
      TextView tvTimeToDeliver = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeToDeliver == null) {
        break missingId;
      }

      // This is the final lookup. Reaching the return below means every one of the thirty-one
      // children was found.
      id = R.id.unlockGroupView;
      GroupAdminLockedModel unlockGroupView = ViewBindings.findChildViewById(rootView, id);
      if (unlockGroupView == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Swapping two of the same
      // type, such as two TextViews, would compile but store the wrong view in each field. The
      // root cast also happens here, so a non-RelativeLayout root passes every child check and
      // only then throws ClassCastException.
      return new FragmentOrderDetailsBinding((RelativeLayout) rootView, btnChangeCard,
          btnShareOrder, btnSupport, cardItems, cardPayment, detailsGroup, imgRestaurantLogo,
          binding_includeOrderReceipt, binding_includeUserAddress, layoutPaymentExtraDetails,
          binding_layoutPlaceOrder, logoDimmedOverlay, orderReceiptCard, progressBar,
          progressPayment, radioCash, radioCredit, radioGroup, rvCheckoutItems, scrollView,
          tvCardNumber, tvClosedTime, tvDeliveryLabel, tvItemsLabel, tvNoOnlinePayment,
          tvOrderCode, tvOrderLabel, tvPaymentLabel, tvRestaurantName, tvTimeToDeliver,
          unlockGroupView);
    }
    // For example, if tvClosedTime is the first absent child, id holds R.id.tvClosedTime and the
    // message ends in id/tvClosedTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
