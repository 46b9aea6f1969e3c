/*
 * Exposes the three indicator pairs of the password validation layout, one image and one text each
 * for case, length and symbol, so callers can update every rule's icon and label through fields.
 * bind finds all six children in a fixed order and either returns the finished object or throws
 * naming the first id not found; both inflate overloads run through bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;

public final class PasswordValidationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCaseValidation;

  @NonNull
  public final ImageView ivLengthValidation;

  @NonNull
  public final ImageView ivSymbolValidation;

  @NonNull
  public final TextView tvCaseValidation;

  @NonNull
  public final TextView tvLengthValidation;

  @NonNull
  public final TextView tvSymbolValidation;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every argument.
   */
  private PasswordValidationBinding(@NonNull final LinearLayout rootView,
      @NonNull final ImageView ivCaseValidation, @NonNull final ImageView ivLengthValidation,
      @NonNull final ImageView ivSymbolValidation, @NonNull final TextView tvCaseValidation,
      @NonNull final TextView tvLengthValidation, @NonNull final TextView tvSymbolValidation) {
    this.rootView = rootView;
    this.ivCaseValidation = ivCaseValidation;
    this.ivLengthValidation = ivLengthValidation;
    this.ivSymbolValidation = ivSymbolValidation;
    this.tvCaseValidation = tvCaseValidation;
    this.tvLengthValidation = tvLengthValidation;
    this.tvSymbolValidation = tvSymbolValidation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordValidationBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordValidationBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The layout is inflated detached and attached by hand only when asked; a true attachToParent
    // needs a non-null parent.
    final View root = inflater.inflate(R.layout.include_password_validation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordValidationBinding bind(@NonNull final View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Field names drop the Password part of their ids, so ivCaseValidation comes from
    // ivPasswordCaseValidation and so on. Images are looked up before texts: with
    // ivPasswordSymbolValidation and tvPasswordCaseValidation both absent, only
    // ivPasswordSymbolValidation is reported.
    missingId: {
      id = R.id.ivPasswordCaseValidation;
      ImageView ivCaseValidation = ViewBindings.findChildViewById(rootView, id);
      if (ivCaseValidation == null) {
        break missingId;
      }

      id = R.id.ivPasswordLengthValidation;
      ImageView ivLengthValidation = ViewBindings.findChildViewById(rootView, id);
      if (ivLengthValidation == null) {
        break missingId;
      }

      id = R.id.ivPasswordSymbolValidation;
      ImageView ivSymbolValidation = ViewBindings.findChildViewById(rootView, id);
      if (ivSymbolValidation == null) {
        break missingId;
      }

      id = R.id.tvPasswordCaseValidation;
      TextView tvCaseValidation = ViewBindings.findChildViewById(rootView, id);
      if (tvCaseValidation == null) {
        break missingId;
      }

      id = R.id.tvPasswordLengthValidation;
      TextView tvLengthValidation = ViewBindings.findChildViewById(rootView, id);
      if (tvLengthValidation == null) {
        break missingId;
      }

      id = R.id.tvPasswordSymbolValidation;
      TextView tvSymbolValidation = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbolValidation == null) {
        break missingId;
      }

      // The root has to be a LinearLayout. The six children share two types, so swapping two
      // arguments of the same type here would compile but cross the wiring of the fields.
      return new PasswordValidationBinding((LinearLayout) rootView, ivCaseValidation,
          ivLengthValidation, ivSymbolValidation, tvCaseValidation, tvLengthValidation,
          tvSymbolValidation);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
