/*
 * Binds the fragment_promo_code layout to typed fields for close, delete and redeem buttons, the
 * promo code input, an added-state image, a progress bar, an error text, a label and a plain view.
 * inflate creates the tree and passes it to bind, which looks up nine children by ID in field
 * order and throws naming the first absent one. containerView is not looked up: it is the root
 * itself, so it and the private root field refer to the same ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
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

/**
 * This class implements {@link androidx.viewbinding.ViewBinding} for the layout file
 * R.layout.fragment_promo_code.
 */
public final class FragmentPromoCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final MaterialButton btnDeletePromo;

  @NonNull
  public final MaterialButton btnRedeem;

  @NonNull
  public final ConstraintLayout containerView;

  @NonNull
  public final TextInputEditText etPromoCode;

  @NonNull
  public final ImageView imgPromoAdded;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvPromoError;

  @NonNull
  public final TextView tvSpecialLabel;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View view;

  private FragmentPromoCodeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnClose,
      @NonNull MaterialButton btnDeletePromo, @NonNull MaterialButton btnRedeem,
      @NonNull ConstraintLayout containerView, @NonNull TextInputEditText etPromoCode,
      @NonNull ImageView imgPromoAdded, @NonNull ProgressBar progressBar, @NonNull TextView tvPromoError,
      @NonNull TextView tvSpecialLabel, @NonNull View view) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnDeletePromo = btnDeletePromo;
    this.btnRedeem = btnRedeem;
    this.containerView = containerView;
    this.etPromoCode = etPromoCode;
    this.imgPromoAdded = imgPromoAdded;
    this.progressBar = progressBar;
    this.tvPromoError = tvPromoError;
    this.tvSpecialLabel = tvSpecialLabel;
    this.view = view;
  }

  /**
   * Returns the same object as containerView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a {@link FragmentPromoCodeBinding} by layout inflater.
   */
  @NonNull
  public static FragmentPromoCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a {@link FragmentPromoCodeBinding} by layout inflater.
   */
  @NonNull
  public static FragmentPromoCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attach) {
    // attachToRoot is false so that root is always the layout's own root; when attach is true it
    // is added to the parent by addView below.
    View root = inflater.inflate(R.layout.fragment_promo_code, parent, false);
    if (attach) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a {@link FragmentPromoCodeBinding} to an existing root view.
   */
  @NonNull
  public static FragmentPromoCodeBinding bind(@NonNull View root) {
    // Holds the ID under search; a failed lookup leaves it set when breaking out, and the lines
    // after the block turn it into the exception message.
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(root, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnDeletePromo;
      MaterialButton btnDeletePromo = ViewBindings.findChildViewById(root, id);
      if (btnDeletePromo == null) {
        break missingId;
      }

      // From here on most IDs are snake_case while the fields stay camelCase, so search the layout
      // for btn_redeem, et_promo_code and so on rather than the field names.
      id = R.id.btn_redeem;
      MaterialButton btnRedeem = ViewBindings.findChildViewById(root, id);
      if (btnRedeem == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById only searches the
      // root's children and their descendants, never the root itself. A root that is not a
      // ConstraintLayout throws ClassCastException here, after the three button lookups have
      // passed.
      ConstraintLayout containerView = (ConstraintLayout) root;

      id = R.id.et_promo_code;
      TextInputEditText etPromoCode = ViewBindings.findChildViewById(root, id);
      if (etPromoCode == null) {
        break missingId;
      }

      id = R.id.img_promo_added;
      ImageView imgPromoAdded = ViewBindings.findChildViewById(root, id);
      if (imgPromoAdded == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(root, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_promo_error;
      TextView tvPromoError = ViewBindings.findChildViewById(root, id);
      if (tvPromoError == null) {
        break missingId;
      }

      id = R.id.tv_special_label;
      TextView tvSpecialLabel = ViewBindings.findChildViewById(root, id);
      if (tvSpecialLabel == null) {
        break missingId;
      }

      // Matched as plain View, so any widget with this ID satisfies the check.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(root, id);
      if (view == null) {
        break missingId;
      }

      // This second cast of the same root cannot fail, since the cast to containerView above
      // already succeeded.
      return new FragmentPromoCodeBinding((ConstraintLayout) root, btnClose, btnDeletePromo,
          btnRedeem, containerView, etPromoCode, imgPromoAdded, progressBar, tvPromoError,
          tvSpecialLabel, view);
    }
    // Worked case: all three buttons and the input are found but img_promo_added is not, so id is
    // R.id.img_promo_added and the message names it.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
