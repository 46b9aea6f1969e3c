/*
 * Binds the card verification layout: a done button, an expiry-date input with its
 * TextInputLayout, a message text and a title under a ConstraintLayout root. inflate creates the
 * layout unattached, optionally adds it to a parent, and passes it to bind. bind checks the five
 * children in order and constructs the instance only when all are present. Otherwise it throws a
 * NullPointerException naming the first missing id.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class VerifyCardBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton doneButton;

  /**
   * Filled from the constructor parameter expiryDateInput, which bind found under
   * R.id.et_expiry_date.
   */
  public final TextInputEditText etExpiryDate;

  /**
   * Found under the separate id R.id.etl_expiry_date; both expiry views are required, and each is
   * checked on its own.
   */
  public final TextInputLayout expiryDateLayout;

  public final TextView messageText;

  public final TextView titleText;

  private VerifyCardBinding(ConstraintLayout rootView, MaterialButton doneButton,
      TextInputEditText expiryDateInput, TextInputLayout expiryDateLayout, TextView messageText,
      TextView titleText) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.etExpiryDate = expiryDateInput;
    this.expiryDateLayout = expiryDateLayout;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_verify_card, parent, false);
    if (attachToParent) {
      // A true flag needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order is button, input, input layout, message, title; if only et_expiry_date and tv_text
      // are missing, et_expiry_date is the one reported.
      id = R.id.btnDone;
      MaterialButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.et_expiry_date;
      TextInputEditText expiryDateInput = ViewBindings.findChildViewById(rootView, id);
      if (expiryDateInput == null) {
        break missingId;
      }

      id = R.id.etl_expiry_date;
      TextInputLayout expiryDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (expiryDateLayout == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a layout with a different root
      // type still reports missing children first.
      return new VerifyCardBinding((ConstraintLayout) rootView, doneButton, expiryDateInput,
          expiryDateLayout, messageText, titleText);
    }
    // id keeps the failing step's value and is turned into a package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
