/*
 * Binds the forgot-password layout R.layout.activity_forgot_password to typed fields. inflate
 * builds the view tree and passes its root to bind. bind looks up seven child views by id and
 * hands them, with the root, to the private constructor. Callers may also call bind on a tree they
 * inflated themselves. Every field is final and set once, so an instance fixes the views found at
 * bind time and keeps no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityForgotPasswordBinding implements ViewBinding {
  /**
   * Returned by getRoot. Typed as ConstraintLayout because bind casts the layout root to that
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final MaterialButton resetPasswordButton;

  @NonNull
  public final MaterialCardView container;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView title;

  private ActivityForgotPasswordBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageButton backButton, @NonNull final MaterialButton resetPasswordButton,
      @NonNull final MaterialCardView container, @NonNull final TextInputEditText emailInput,
      @NonNull final TextInputLayout emailLayout, @NonNull final ProgressBar progressBar,
      @NonNull final TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.resetPasswordButton = resetPasswordButton;
    this.container = container;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.progressBar = progressBar;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because it is dereferenced only in that
   * case.
   */
  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params. Attaching,
    // when requested, is done by the addView below, and bind then runs on that same root.
    final View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull final View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is set before each lookup, so at a break it holds the id that failed. Lookups run in this
    // fixed order, so if both et_email and tvTitle are missing, only et_email is reported.
    missingId: {
      id = R.id.btn_back;
      final ImageButton backButton = ViewBindings.findChildViewById(rootView, R.id.btn_back);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btn_reset_pw;
      final MaterialButton resetPasswordButton = ViewBindings.findChildViewById(rootView, R.id.btn_reset_pw);
      if (resetPasswordButton == null) {
        break missingId;
      }

      id = R.id.cv_container;
      final MaterialCardView container = ViewBindings.findChildViewById(rootView, R.id.cv_container);
      if (container == null) {
        break missingId;
      }

      id = R.id.et_email;
      final TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, R.id.et_email);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.input_layout_email;
      final TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, R.id.input_layout_email);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      final ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      final TextView title = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (title == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ActivityForgotPasswordBinding((ConstraintLayout) rootView, backButton,
          resetPasswordButton, container, emailInput, emailLayout, progressBar, title);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing btn_back
    // gives a message ending in id/btn_back.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
