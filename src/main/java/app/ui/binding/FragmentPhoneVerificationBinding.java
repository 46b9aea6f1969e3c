/*
 * Maps the phone verification layout to typed fields: resend and wrong-number buttons, a
 * CustomCodeInput, a progress bar and two text views. inflate builds the layout and passes its
 * root to bind. bind looks each child up by id in declaration order and throws a
 * NullPointerException naming the first id it cannot find. Otherwise it casts the root to
 * LinearLayout for getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.prinelio.app.views.custom.CustomCodeInput;
import com.google.android.material.button.MaterialButton;

public final class FragmentPhoneVerificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final MaterialButton resendCodeButton;

  @NonNull
  public final MaterialButton wrongNumberButton;

  /**
   * findChildViewById returns a generic type, so the view at code_input must really be a
   * CustomCodeInput, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CustomCodeInput codeInput;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView verificationText;

  @NonNull
  public final TextView remainingSecondsText;

  private FragmentPhoneVerificationBinding(@NonNull LinearLayout root,
      @NonNull MaterialButton resendCodeButton, @NonNull MaterialButton wrongNumberButton,
      @NonNull CustomCodeInput codeInput, @NonNull ProgressBar progressBar,
      @NonNull TextView verificationText, @NonNull TextView remainingSecondsText) {
    this.root = root;
    this.resendCodeButton = resendCodeButton;
    this.wrongNumberButton = wrongNumberButton;
    this.codeInput = codeInput;
    this.progressBar = progressBar;
    this.verificationText = verificationText;
    this.remainingSecondsText = remainingSecondsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only for layout params. When attachToParent is true, addView
   * is called on it, so it must then be non-null.
   */
  @NonNull
  public static FragmentPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_phone_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneVerificationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each lookup assigns id first, so a break leaves id pointing at the view that was not found.
    missingId: {
      id = R.id.btn_resend_code;
      MaterialButton resendCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (resendCodeButton == null) {
        break missingId;
      }

      id = R.id.btn_wrong_num;
      MaterialButton wrongNumberButton = ViewBindings.findChildViewById(rootView, id);
      if (wrongNumberButton == null) {
        break missingId;
      }

      id = R.id.code_input;
      CustomCodeInput codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_enter_verif;
      TextView verificationText = ViewBindings.findChildViewById(rootView, id);
      if (verificationText == null) {
        break missingId;
      }

      id = R.id.tv_remaining_seconds;
      TextView remainingSecondsText = ViewBindings.findChildViewById(rootView, id);
      if (remainingSecondsText == null) {
        break missingId;
      }

      // All six children were found. The root is cast to LinearLayout here, and a layout with a
      // different root type throws ClassCastException.
      return new FragmentPhoneVerificationBinding((LinearLayout) rootView, resendCodeButton,
          wrongNumberButton, codeInput, progressBar, verificationText, remainingSecondsText);
    }
    // For example, if the resend button exists but btn_wrong_num does not, lookups stop at the
    // second step and this names btn_wrong_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
