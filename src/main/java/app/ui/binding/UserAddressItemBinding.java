/*
 * Gives typed access to the thirteen child views of the user_address_item layout, rooted at a
 * MaterialCardView. inflate creates the layout, optionally adds it to a parent, and passes the
 * root to bind. bind resolves five buttons, two layouts and six text views in a fixed order,
 * breaking out at the first one not found so that the thrown message names that id. When all are
 * found it casts the root and hands everything to the private constructor. Every view field is
 * final and set once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class UserAddressItemBinding implements ViewBinding {
  /**
   * The card at the root of the layout, reachable from outside only through getRoot.
   */
  @NonNull
  private final MaterialCardView rootView;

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

  /**
   * A ConstraintLayout found under the card, separate from the root.
   */
  @NonNull
  public final ConstraintLayout layoutAddress;

  @NonNull
  public final RelativeLayout layoutDimOverlay;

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

  /**
   * Private, so bind is the only way to get a binding, and every argument has already passed its
   * null check.
   */
  private UserAddressItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnAddNewAddress, @NonNull MaterialButton btnChangeAddress,
      @NonNull MaterialButton btnDeleteAddress, @NonNull MaterialButton btnEditAddress,
      @NonNull MaterialButton btnPrimaryAddress, @NonNull ConstraintLayout layoutAddress,
      @NonNull RelativeLayout layoutDimOverlay, @NonNull TextView tvDeliverToLabel,
      @NonNull TextView tvDoesntDeliver, @NonNull TextView tvUserAddress,
      @NonNull TextView tvUserArea, @NonNull TextView tvUserName, @NonNull TextView tvUserPhone) {
    this.rootView = rootView;
    this.btnAddNewAddress = btnAddNewAddress;
    this.btnChangeAddress = btnChangeAddress;
    this.btnDeleteAddress = btnDeleteAddress;
    this.btnEditAddress = btnEditAddress;
    this.btnPrimaryAddress = btnPrimaryAddress;
    this.layoutAddress = layoutAddress;
    this.layoutDimOverlay = layoutDimOverlay;
    this.tvDeliverToLabel = tvDeliverToLabel;
    this.tvDoesntDeliver = tvDoesntDeliver;
    this.tvUserAddress = tvUserAddress;
    this.tvUserArea = tvUserArea;
    this.tvUserName = tvUserName;
    this.tvUserPhone = tvUserPhone;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserAddressItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the card root have nothing to build params from;
    // pass the parent through the other overload to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserAddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_address_item, parent, false);
    // addView is called on parent directly, so attachToParent true with a null parent throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserAddressItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The ids mix camelCase and snake_case (btn_delete_address, layout_address,
    // tv_deliver_to_label) and must match the layout exactly. Example: if btnEditAddress is
    // missing, the first three lookups succeed, the break leaves id at R.id.btnEditAddress, and
    // the remaining nine views are never searched.
    missingId: {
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

      id = R.id.layout_address;
      ConstraintLayout layoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddress == null) {
        break missingId;
      }

      id = R.id.layoutDimOverlay;
      RelativeLayout layoutDimOverlay = ViewBindings.findChildViewById(rootView, id);
      if (layoutDimOverlay == null) {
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

      // The card cast comes last, so a root of another type fails here only after every child was
      // found.
      return new UserAddressItemBinding((MaterialCardView) rootView, btnAddNewAddress,
          btnChangeAddress, btnDeleteAddress, btnEditAddress, btnPrimaryAddress, layoutAddress,
          layoutDimOverlay, tvDeliverToLabel, tvDoesntDeliver, tvUserAddress, tvUserArea, tvUserName,
          tvUserPhone);
    }
    // Reached only through a break; id is the first unresolved view and its resource name forms
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
