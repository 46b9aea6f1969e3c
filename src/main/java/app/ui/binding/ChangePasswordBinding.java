/*
 * Binds the password-change layout (activity_change_password) to typed references under a
 * NestedScrollView root. inflate builds the tree and delegates to bind. bind checks each required
 * child in a fixed order, wraps the included toolbar view in a WhiteToolbarBinding, and only then
 * calls the private constructor. The three text inputs are each held twice: once as the
 * TextInputEditText and once as its TextInputLayout, found under separate ids. Any absent child
 * aborts with a NullPointerException naming its resource, so no partly filled binding is ever
 * returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ChangePasswordBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnChangePassword;

  @NonNull
  public final MaterialButton btnForgotPassword;

  @NonNull
  public final TextInputEditText etConfirmPassword;

  @NonNull
  public final TextInputEditText etCurrentPassword;

  @NonNull
  public final TextInputEditText etNewPassword;

  @NonNull
  public final TextInputLayout inputLayoutConfirmPassword;

  @NonNull
  public final TextInputLayout inputLayoutCurrentPassword;

  @NonNull
  public final TextInputLayout inputLayoutNewPassword;

  /**
   * A nested binding built from the view found under R.id.toolbar, not the toolbar view itself.
   */
  @NonNull
  public final WhiteToolbarBinding toolbar;

  private ChangePasswordBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnChangePassword, @NonNull MaterialButton btnForgotPassword,
      @NonNull TextInputEditText etConfirmPassword, @NonNull TextInputEditText etCurrentPassword,
      @NonNull TextInputEditText etNewPassword,
      @NonNull TextInputLayout inputLayoutConfirmPassword,
      @NonNull TextInputLayout inputLayoutCurrentPassword,
      @NonNull TextInputLayout inputLayoutNewPassword, @NonNull WhiteToolbarBinding toolbar) {
    this.rootView = rootView;
    this.btnChangePassword = btnChangePassword;
    this.btnForgotPassword = btnForgotPassword;
    this.etConfirmPassword = etConfirmPassword;
    this.etCurrentPassword = etCurrentPassword;
    this.etNewPassword = etNewPassword;
    this.inputLayoutConfirmPassword = inputLayoutConfirmPassword;
    this.inputLayoutCurrentPassword = inputLayoutCurrentPassword;
    this.inputLayoutNewPassword = inputLayoutNewPassword;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params. Attaching happens by
    // hand below, so the call returns the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePasswordBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here first, so a break leaves id pointing at the view that was not
    // found.
    int id;
    missingId: {
      // Lookups run in this fixed order. When several ids are absent, the message names the
      // earliest one; for example, btn_change_password is reported before toolbar.
      id = R.id.btn_change_password;
      MaterialButton btnChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePassword == null) {
        break missingId;
      }

      id = R.id.btn_forgot_password;
      MaterialButton btnForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnForgotPassword == null) {
        break missingId;
      }

      id = R.id.et_confirm_password;
      TextInputEditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.et_current_password;
      TextInputEditText etCurrentPassword = ViewBindings.findChildViewById(rootView, id);
      if (etCurrentPassword == null) {
        break missingId;
      }

      id = R.id.et_new_password;
      TextInputEditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.input_layout_confirm_password;
      TextInputLayout inputLayoutConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutConfirmPassword == null) {
        break missingId;
      }

      id = R.id.input_layout_current_password;
      TextInputLayout inputLayoutCurrentPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutCurrentPassword == null) {
        break missingId;
      }

      id = R.id.input_layout_new_password;
      TextInputLayout inputLayoutNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutNewPassword == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is wrapped only after its null check, so WhiteToolbarBinding.bind is
      // never handed null from here.
      WhiteToolbarBinding binding_toolbar = WhiteToolbarBinding.bind(toolbar);

      // The cast assumes the layout's root is a NestedScrollView. A different root type throws
      // ClassCastException here, after every child lookup has passed.
      return new ChangePasswordBinding((NestedScrollView) rootView, btnChangePassword,
          btnForgotPassword, etConfirmPassword, etCurrentPassword, etNewPassword,
          inputLayoutConfirmPassword, inputLayoutCurrentPassword, inputLayoutNewPassword,
          binding_toolbar);
    }
    // For example, a missing et_new_password gives a message ending in id/et_new_password.
    // getResourceName supplies the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
