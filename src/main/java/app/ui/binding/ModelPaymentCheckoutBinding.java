/*
 * Binds R.layout.model_payment_checkout, whose root is a FrameLayout, to eight typed child views.
 * inflate builds the tree and delegates to bind. bind resolves each id in a fixed order and builds
 * the binding only when all are found. Two fields have names that differ from their ids:
 * paymentLogo holds the view with R.id.ivPaymentLogo, and paymentModel holds the one with
 * R.id.tvPaymentModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;

public final class ModelPaymentCheckoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnChange;

  /**
   * Typed as plain View, so a view of any class under R.id.divider satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivDisableScrum;

  /**
   * Filled from the constructor parameter ivPaymentLogo, the view found by R.id.ivPaymentLogo.
   */
  @NonNull
  public final ImageView paymentLogo;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView tvNoWalletInfo;

  /**
   * Filled from the constructor parameter tvPaymentModel, the view found by R.id.tvPaymentModel.
   */
  @NonNull
  public final TextView paymentModel;

  private ModelPaymentCheckoutBinding(@NonNull final FrameLayout rootView,
      @NonNull final MaterialButton btnChange, @NonNull final View divider,
      @NonNull final ImageView ivDisableScrum, @NonNull final ImageView ivPaymentLogo,
      @NonNull final ProgressBar progressbar, @NonNull final RadioButton radioButton,
      @NonNull final TextView tvNoWalletInfo, @NonNull final TextView tvPaymentModel) {
    this.rootView = rootView;
    this.btnChange = btnChange;
    this.divider = divider;
    this.ivDisableScrum = ivDisableScrum;
    this.paymentLogo = ivPaymentLogo;
    this.progressbar = progressbar;
    this.radioButton = radioButton;
    this.tvNoWalletInfo = tvNoWalletInfo;
    this.paymentModel = tvPaymentModel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelPaymentCheckoutBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so parent only supplies layout params. parent must be non-null
   * when attachToParent is true, because addView is then called on it.
   */
  @NonNull
  public static ModelPaymentCheckoutBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.model_payment_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelPaymentCheckoutBinding bind(@NonNull final View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id tracks the current lookup. With both ivDisableScrum and tvNoWalletInfo missing, the error
    // names ivDisableScrum because it is checked first.
    missingId: {
      id = R.id.btnChange;
      final MaterialButton btnChange = ViewBindings.findChildViewById(rootView, R.id.btnChange);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.divider;
      final View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivDisableScrum;
      final ImageView ivDisableScrum = ViewBindings.findChildViewById(rootView, R.id.ivDisableScrum);
      if (ivDisableScrum == null) {
        break missingId;
      }

      id = R.id.ivPaymentLogo;
      final ImageView ivPaymentLogo = ViewBindings.findChildViewById(rootView, R.id.ivPaymentLogo);
      if (ivPaymentLogo == null) {
        break missingId;
      }

      id = R.id.progressbar;
      final ProgressBar progressbar = ViewBindings.findChildViewById(rootView, R.id.progressbar);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.radioButton;
      final RadioButton radioButton = ViewBindings.findChildViewById(rootView, R.id.radioButton);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.tvNoWalletInfo;
      final TextView tvNoWalletInfo = ViewBindings.findChildViewById(rootView, R.id.tvNoWalletInfo);
      if (tvNoWalletInfo == null) {
        break missingId;
      }

      id = R.id.tvPaymentModel;
      final TextView tvPaymentModel = ViewBindings.findChildViewById(rootView, R.id.tvPaymentModel);
      if (tvPaymentModel == null) {
        break missingId;
      }

      // Runs only after all eight checks pass. The cast throws ClassCastException if the layout
      // root is not a FrameLayout.
      return new ModelPaymentCheckoutBinding((FrameLayout) rootView, btnChange, divider,
          ivDisableScrum, ivPaymentLogo, progressbar, radioButton, tvNoWalletInfo,
          tvPaymentModel);
    }
    // The missing id is reported by resource name, for example ending in id/tvPaymentModel.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
