/*
 * Binds the address card in R.layout.layout_user_address: bind collects eighteen child references
 * under a MaterialCardView root, and inflate expands the layout and delegates to it. One child,
 * adrees_map_view, is passed through MyMapFragmentBinding.bind, so its field holds a nested
 * binding rather than a View. bind checks each id in a fixed sequence and stops at the first view
 * that is missing, so when several are absent only the earliest in the sequence is reported.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class LayoutUserAddressBinding implements ViewBinding {
  /**
   * The root is a MaterialCardView, and getRoot narrows its return type to match, so callers can
   * use card methods without a cast.
   */
  @NonNull
  private final MaterialCardView root;

  /**
   * Holds a nested binding built from the adrees_map_view child, so callers reach the views inside
   * that layout through it.
   */
  @NonNull
  public final MyMapFragmentBinding adreesMapView;

  @NonNull
  public final MaterialButton btnAddNewAddress;

  @NonNull
  public final MaterialButton btnChangeAddress;

  @NonNull
  public final MaterialButton btnDeleteAddress;

  @NonNull
  public final MaterialButton btnEditAddress;

  @NonNull
  public final MaterialButton btnPrimaryAddress;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imgMapPin;

  @NonNull
  public final ConstraintLayout layoutAddress;

  @NonNull
  public final RelativeLayout layoutDimOverlay;

  /**
   * Typed as a ConstraintLayout Group, so changing its visibility shows or hides all the views it
   * references at once.
   */
  @NonNull
  public final Group mapView;

  @NonNull
  public final TextView tvDeliverToLabel;

  @NonNull
  public final TextView tvDoesntDeliver;

  @NonNull
  public final TextView tvUserAddress;

  @NonNull
  public final TextView tvUserArea;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserPhone;

  @NonNull
  public final ConstraintLayout userAddressLayout;

  /**
   * Private, so instances come only from bind. The nineteen arguments map one-to-one onto the
   * final fields and none is checked here, because bind has already rejected every missing child.
   */
  private LayoutUserAddressBinding(@NonNull MaterialCardView root,
      @NonNull MyMapFragmentBinding adreesMapView, @NonNull MaterialButton btnAddNewAddress,
      @NonNull MaterialButton btnChangeAddress, @NonNull MaterialButton btnDeleteAddress,
      @NonNull MaterialButton btnEditAddress, @NonNull MaterialButton btnPrimaryAddress,
      @NonNull ImageView imageView, @NonNull ImageView imgMapPin,
      @NonNull ConstraintLayout layoutAddress, @NonNull RelativeLayout layoutDimOverlay,
      @NonNull Group mapView, @NonNull TextView tvDeliverToLabel, @NonNull TextView tvDoesntDeliver,
      @NonNull TextView tvUserAddress, @NonNull TextView tvUserArea, @NonNull TextView tvUserName,
      @NonNull TextView tvUserPhone, @NonNull ConstraintLayout userAddressLayout) {
    this.root = root;
    this.adreesMapView = adreesMapView;
    this.btnAddNewAddress = btnAddNewAddress;
    this.btnChangeAddress = btnChangeAddress;
    this.btnDeleteAddress = btnDeleteAddress;
    this.btnEditAddress = btnEditAddress;
    this.btnPrimaryAddress = btnPrimaryAddress;
    this.imageView = imageView;
    this.imgMapPin = imgMapPin;
    this.layoutAddress = layoutAddress;
    this.layoutDimOverlay = layoutDimOverlay;
    this.mapView = mapView;
    this.tvDeliverToLabel = tvDeliverToLabel;
    this.tvDoesntDeliver = tvDoesntDeliver;
    this.tvUserAddress = tvUserAddress;
    this.tvUserArea = tvUserArea;
    this.tvUserName = tvUserName;
    this.tvUserPhone = tvUserPhone;
    this.userAddressLayout = userAddressLayout;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return root;
  }

  @NonNull
  public static LayoutUserAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent: the card is not attached and its layout params come only from the
    // layout itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false, so the parent only supplies layout params. The explicit
    // addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_user_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserAddressBinding bind(@NonNull View rootView) {
    // The id is recorded before each lookup so the first missing view can be named in the error.
    int id;
    // Each break leaves this block with id still naming the failed lookup. Only a full set of
    // views reaches the return inside it.
    missingId: {
      id = R.id.adrees_map_view;
      View adreesMapView = ViewBindings.findChildViewById(rootView, id);
      if (adreesMapView == null) {
        break missingId;
      }
      // The nested bind receives the found view itself. Its result, not the raw view, is what goes
      // into the adreesMapView field.
      MyMapFragmentBinding binding_adreesMapView = MyMapFragmentBinding.bind(adreesMapView);

      id = R.id.btnAddNewAddress;
      MaterialButton btnAddNewAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNewAddress == null) {
        break missingId;
      }

      id = R.id.btnChangeAddress;
      MaterialButton btnChangeAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeAddress == null) {
        break missingId;
      }

      id = R.id.btn_delete_address;
      MaterialButton btnDeleteAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAddress == null) {
        break missingId;
      }

      id = R.id.btnEditAddress;
      MaterialButton btnEditAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnEditAddress == null) {
        break missingId;
      }

      id = R.id.btn_primary_address;
      MaterialButton btnPrimaryAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimaryAddress == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imgMapPin;
      ImageView imgMapPin = ViewBindings.findChildViewById(rootView, id);
      if (imgMapPin == null) {
        break missingId;
      }

      id = R.id.layout_address;
      // The generic lookup result is cast on assignment, so a view of another class under
      // layout_address throws ClassCastException instead of reaching the missing-view branch.
      ConstraintLayout layoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddress == null) {
        break missingId;
      }

      id = R.id.layoutDimOverlay;
      RelativeLayout layoutDimOverlay = ViewBindings.findChildViewById(rootView, id);
      if (layoutDimOverlay == null) {
        break missingId;
      }

      id = R.id.mapView;
      Group mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.tv_deliver_to_label;
      TextView tvDeliverToLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliverToLabel == null) {
        break missingId;
      }

      id = R.id.tvDoesntDeliver;
      TextView tvDoesntDeliver = ViewBindings.findChildViewById(rootView, id);
      if (tvDoesntDeliver == null) {
        break missingId;
      }

      id = R.id.tvUserAddress;
      TextView tvUserAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAddress == null) {
        break missingId;
      }

      id = R.id.tvUserArea;
      TextView tvUserArea = ViewBindings.findChildViewById(rootView, id);
      if (tvUserArea == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvUserPhone;
      TextView tvUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPhone == null) {
        break missingId;
      }

      id = R.id.userAddressLayout;
      ConstraintLayout userAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (userAddressLayout == null) {
        break missingId;
      }

      // This cast requires the layout's top-level element to be a MaterialCardView, matching the
      // type of the root field.
      return new LayoutUserAddressBinding((MaterialCardView) rootView, binding_adreesMapView,
          btnAddNewAddress, btnChangeAddress, btnDeleteAddress, btnEditAddress, btnPrimaryAddress,
          imageView, imgMapPin, layoutAddress, layoutDimOverlay, mapView, tvDeliverToLabel,
          tvDoesntDeliver, tvUserAddress, tvUserArea, tvUserName, tvUserPhone, userAddressLayout);
    }
    // For example, if every view up to tvUserArea exists but tvUserName does not, id was last set
    // to R.id.tvUserName. The message names that view, even though tvUserPhone and
    // userAddressLayout were never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
