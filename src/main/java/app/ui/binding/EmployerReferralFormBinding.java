/*
 * Holds typed references to a card-rooted form layout with three text inputs and the three input
 * layouts that wrap them, so callers can read entered values and set errors or hints on the
 * surrounding fields. inflate inflates the form resource and hands the root to bind. bind resolves
 * all three inputs first and then all three layouts, throwing with the first id it cannot find.
 * The root must be a CardView, because the constructor call casts it after every lookup has
 * passed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class EmployerReferralFormBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The editable inputs and their layouts are separate fields: read text from the input fields and
   * use the layout fields for the decoration around each input.
   */
  @NonNull
  public final TextInputEditText companyNameInput;

  @NonNull
  public final TextInputEditText hrEmailInput;

  @NonNull
  public final TextInputEditText hrMobileInput;

  @NonNull
  public final TextInputLayout companyNameLayout;

  @NonNull
  public final TextInputLayout hrEmailLayout;

  @NonNull
  public final TextInputLayout hrMobileLayout;

  private EmployerReferralFormBinding(@NonNull CardView rootView,
      @NonNull TextInputEditText companyNameInput, @NonNull TextInputEditText hrEmailInput,
      @NonNull TextInputEditText hrMobileInput, @NonNull TextInputLayout companyNameLayout,
      @NonNull TextInputLayout hrEmailLayout, @NonNull TextInputLayout hrMobileLayout) {
    this.rootView = rootView;
    this.companyNameInput = companyNameInput;
    this.hrEmailInput = hrEmailInput;
    this.hrMobileInput = hrMobileInput;
    this.companyNameLayout = companyNameLayout;
    this.hrEmailLayout = hrEmailLayout;
    this.hrMobileLayout = hrMobileLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EmployerReferralFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached form; nothing is added to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmployerReferralFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, shapes the layout params only; attachToParent true needs a
    // non-null parent or addView throws.
    View root = inflater.inflate(R.layout.employer_referral_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmployerReferralFormBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block is the only route to the exception below, and id always
    // holds the id checked last at that moment.
    missingId: {
      id = R.id.etCompanyName;
      TextInputEditText companyNameInput = ViewBindings.findChildViewById(rootView, id);
      if (companyNameInput == null) {
        break missingId;
      }

      id = R.id.etHREmail;
      TextInputEditText hrEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (hrEmailInput == null) {
        break missingId;
      }

      id = R.id.etHRMobileNumber;
      TextInputEditText hrMobileInput = ViewBindings.findChildViewById(rootView, id);
      if (hrMobileInput == null) {
        break missingId;
      }

      // The layout lookups start only after all three inputs were found. A form missing both
      // etHREmail and tilHrEmail therefore reports etHREmail, not the layout.
      id = R.id.tilCompanyName;
      TextInputLayout companyNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (companyNameLayout == null) {
        break missingId;
      }

      id = R.id.tilHrEmail;
      TextInputLayout hrEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (hrEmailLayout == null) {
        break missingId;
      }

      id = R.id.tilHrMobileNumber;
      TextInputLayout hrMobileLayout = ViewBindings.findChildViewById(rootView, id);
      if (hrMobileLayout == null) {
        break missingId;
      }

      // The CardView cast is deferred until all six children exist, so a wrong root type shows up
      // as ClassCastException only after the id checks pass.
      return new EmployerReferralFormBinding((CardView) rootView, companyNameInput, hrEmailInput,
          hrMobileInput, companyNameLayout, hrEmailLayout, hrMobileLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName resolves the failing id to its resource name for the message, turning a raw
    // integer into a readable identifier.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
