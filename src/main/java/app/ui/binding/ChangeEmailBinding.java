/*
 * Holds typed references to every view of the activity_change_email screen: the current-email
 * texts, the new-email input and its TextInputLayout wrapper, the submit button and an included
 * toolbar. bind resolves the six required children in declaration order, wraps the toolbar's root
 * in a ToolbarBinding, and throws at the first one it cannot find. The inflate overloads only
 * build the tree and then call bind. All fields are final, so a binding stays tied to the one tree
 * it was bound to.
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

public final class ChangeEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnChangeEmail;

  @NonNull
  public final TextInputEditText etNewEmail;

  @NonNull
  public final TextInputLayout inputLayoutNewEmail;

  /**
   * The included toolbar layout is exposed through its own binding rather than as a plain View.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvCurrentEmail;

  @NonNull
  public final TextView tvCurrentEmailLabel;

  private ChangeEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnChangeEmail, @NonNull TextInputEditText etNewEmail,
      @NonNull TextInputLayout inputLayoutNewEmail, @NonNull ToolbarBinding toolbar,
      @NonNull TextView tvCurrentEmail, @NonNull TextView tvCurrentEmailLabel) {
    this.rootView = rootView;
    this.btnChangeEmail = btnChangeEmail;
    this.etNewEmail = etNewEmail;
    this.inputLayoutNewEmail = inputLayoutNewEmail;
    this.toolbar = toolbar;
    this.tvCurrentEmail = tvCurrentEmail;
    this.tvCurrentEmailLabel = tvCurrentEmailLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the activity root, which bind requires. With
    // attachToParent true, the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_change_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeEmailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnChangeEmail;
      MaterialButton btnChangeEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeEmail == null) {
        break missingId;
      }

      id = R.id.etNewEmail;
      TextInputEditText etNewEmail = ViewBindings.findChildViewById(rootView, id);
      if (etNewEmail == null) {
        break missingId;
      }

      id = R.id.inputLayoutNewEmail;
      // The wrapper and the edit text are separate children, and each one is required.
      TextInputLayout inputLayoutNewEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutNewEmail == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because the included root is handed to ToolbarBinding.bind,
      // which builds the nested binding from it.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tvCurrentEmail;
      TextView tvCurrentEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentEmail == null) {
        break missingId;
      }

      id = R.id.tvCurrentEmailLabel;
      TextView tvCurrentEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentEmailLabel == null) {
        break missingId;
      }

      return new ChangeEmailBinding((ConstraintLayout) rootView, btnChangeEmail, etNewEmail,
          inputLayoutNewEmail, binding_toolbar, tvCurrentEmail, tvCurrentEmailLabel);
    }
    // Reached only through a break. For example, if btnChangeEmail is found but etNewEmail is
    // absent, the message reports id/etNewEmail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
