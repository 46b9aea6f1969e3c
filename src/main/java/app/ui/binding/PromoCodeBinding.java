/*
 * Binds the fragment_promo_code_v2 layout under a ConstraintLayout root: close, delete and redeem
 * buttons, a text input, a TextInputLayout, a progress bar, and hint and label texts. Both inflate
 * overloads end in bind. bind looks up all eight ids in a fixed order and returns a binding only
 * if each is present; otherwise it throws with the first missing id's resource name. The fields
 * are final, so a binding stays tied to one inflated view tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class PromoCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final MaterialButton btnDeletePromo;

  @NonNull
  public final MaterialButton btnRedeem;

  /**
   * etPromoCode and promoCodeLayout are separate views: this one is the editable text field, and
   * the layout field is found by the etPromoCodeLayout id.
   */
  @NonNull
  public final TextInputEditText etPromoCode;

  @NonNull
  public final TextInputLayout promoCodeLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvPromoHint;

  @NonNull
  public final TextView specialLabelText;

  /**
   * Several parameter names differ from the field names: deletePromoButton goes to btnDeletePromo,
   * redeemButton to btnRedeem, promoCodeInput to etPromoCode and promoHintText to tvPromoHint.
   */
  private PromoCodeBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton closeButton,
      @NonNull MaterialButton deletePromoButton, @NonNull MaterialButton redeemButton,
      @NonNull TextInputEditText promoCodeInput, @NonNull TextInputLayout promoCodeLayout,
      @NonNull ProgressBar progressBar, @NonNull TextView promoHintText,
      @NonNull TextView specialLabelText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.btnDeletePromo = deletePromoButton;
    this.btnRedeem = redeemButton;
    this.etPromoCode = promoCodeInput;
    this.promoCodeLayout = promoCodeLayout;
    this.progressBar = progressBar;
    this.tvPromoHint = promoHintText;
    this.specialLabelText = specialLabelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the flag below decides whether the root is added,
    // and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_promo_code_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoCodeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each lookup overwrites id before searching, so when a break happens id matches the view that
    // was null. For example, a layout lacking progressBar and tv_special_label passes the first
    // five checks and reports progressBar.
    missingId: {
      id = R.id.btnClose;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btnDeletePromo;
      MaterialButton deletePromoButton = ViewBindings.findChildViewById(rootView, id);
      if (deletePromoButton == null) {
        break missingId;
      }

      id = R.id.btnRedeem;
      MaterialButton redeemButton = ViewBindings.findChildViewById(rootView, id);
      if (redeemButton == null) {
        break missingId;
      }

      id = R.id.etPromoCode;
      TextInputEditText promoCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeInput == null) {
        break missingId;
      }

      // Looked up by etPromoCodeLayout, not etPromoCode, so a layout that has only the text field
      // still fails at this step.
      id = R.id.etPromoCodeLayout;
      TextInputLayout promoCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvPromoHint;
      TextView promoHintText = ViewBindings.findChildViewById(rootView, id);
      if (promoHintText == null) {
        break missingId;
      }

      id = R.id.tv_special_label;
      TextView specialLabelText = ViewBindings.findChildViewById(rootView, id);
      if (specialLabelText == null) {
        break missingId;
      }

      // Arguments must follow constructor order exactly; swapping two views of the same type here
      // would compile but wire the wrong buttons or texts to the fields.
      return new PromoCodeBinding((ConstraintLayout) rootView, closeButton, deletePromoButton,
          redeemButton, promoCodeInput, promoCodeLayout, progressBar, promoHintText,
          specialLabelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
