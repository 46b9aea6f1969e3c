/*
 * Binds the dialog_referral_terms layout: a close button and two text views in a ConstraintLayout
 * root. The inflate overloads create the view tree and delegate to bind. bind checks the children
 * in order and throws a NullPointerException naming the first id it does not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;

public final class ReferralTermsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A MaterialButton, so bind casts the found view to that type; a view of another type under this
   * id fails with ClassCastException.
   */
  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvTerms;

  private ReferralTermsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnClose, @NonNull TextView textView, @NonNull TextView tvTerms) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.textView = textView;
    this.tvTerms = tvTerms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralTermsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferralTermsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens in the next step, and that step
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_referral_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferralTermsDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order is btnClose, textView, tvTerms. The error reports whichever of these is
      // missing first, and the later ones are never searched.
      id = R.id.btnClose;
      MaterialButton btnClose = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvTerms;
      TextView tvTerms = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      // textView and tvTerms are both TextViews, so keeping the argument order matters; a swap
      // would still compile but would bind the wrong views.
      return new ReferralTermsDialogBinding((ConstraintLayout) rootView, btnClose, textView,
          tvTerms);
    }
    // id still holds the id that was not found, because every lookup sets it first. For example,
    // if only tvTerms is absent, the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
