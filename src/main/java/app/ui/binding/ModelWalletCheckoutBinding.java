/*
 * Binds the model_wallet_checkout layout. inflate creates it, and bind resolves eight views under
 * the ConstraintLayout root by ID, in declaration order, before building the holder. Any missing
 * ID stops binding with a NullPointerException that names it, so either every field is set or no
 * object is returned. The Barrier is looked up like the visible views and must also exist in the
 * layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

/** View binding for wallet checkout view. */
public final class ModelWalletCheckoutBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final Barrier barrier;

  /**
   * Typed only as View, so callers get no widget-specific methods through this field.
   */
  @NonNull public final View divider;

  @NonNull public final ImageView ivWallet;

  @NonNull public final SwitchMaterial swToggleWallet;

  /**
   * Bound from R.id.tvIndividualWalletBalance. The field name drops the tv prefix that the ID and
   * the constructor parameter carry.
   */
  @NonNull public final TextView individualWalletBalance;

  @NonNull public final TextView tvUsedBalance;

  @NonNull public final TextView tvWallet;

  @NonNull public final TextView tvWalletInfo;

  private ModelWalletCheckoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull View divider, @NonNull ImageView ivWallet,
      @NonNull SwitchMaterial swToggleWallet, @NonNull TextView tvIndividualWalletBalance,
      @NonNull TextView tvUsedBalance, @NonNull TextView tvWallet, @NonNull TextView tvWalletInfo) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.divider = divider;
    this.ivWallet = ivWallet;
    this.swToggleWallet = swToggleWallet;
    this.individualWalletBalance = tvIndividualWalletBalance;
    this.tvUsedBalance = tvUsedBalance;
    this.tvWallet = tvWallet;
    this.tvWalletInfo = tvWalletInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelWalletCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelWalletCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached. When attachToParent is true the root is added to parent afterwards, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.model_wallet_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelWalletCheckoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it holds the ID that was just
    // searched. For example, if tvUsedBalance is missing, id equals R.id.tvUsedBalance when
    // control reaches the throw.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivWallet;
      ImageView ivWallet = ViewBindings.findChildViewById(rootView, id);
      if (ivWallet == null) {
        break missingId;
      }

      id = R.id.swToggleWallet;
      SwitchMaterial swToggleWallet = ViewBindings.findChildViewById(rootView, id);
      if (swToggleWallet == null) {
        break missingId;
      }

      id = R.id.tvIndividualWalletBalance;
      TextView tvIndividualWalletBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvIndividualWalletBalance == null) {
        break missingId;
      }

      id = R.id.tvUsedBalance;
      TextView tvUsedBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedBalance == null) {
        break missingId;
      }

      id = R.id.tvWallet;
      TextView tvWallet = ViewBindings.findChildViewById(rootView, id);
      if (tvWallet == null) {
        break missingId;
      }

      id = R.id.tvWalletInfo;
      TextView tvWalletInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletInfo == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed. A root that is not a
      // ConstraintLayout fails with a ClassCastException, not the missing-ID error.
      return new ModelWalletCheckoutBinding((ConstraintLayout) rootView, barrier, divider, ivWallet,
          swToggleWallet, tvIndividualWalletBalance, tvUsedBalance, tvWallet, tvWalletInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
