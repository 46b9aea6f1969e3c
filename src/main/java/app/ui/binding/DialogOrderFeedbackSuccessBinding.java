/*
 * Resolves the dialog_order_feedback_success layout into typed fields for its two buttons, its
 * image view and its message text, with the ConstraintLayout root held privately behind getRoot.
 * Instances come only from bind, called directly or through either inflate, and bind builds one
 * only when all four children are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;

public final class DialogOrderFeedbackSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnDismiss;

  @NonNull
  public final MaterialButton btnShare;

  @NonNull
  public final AppCompatImageView gifImg;

  @NonNull
  public final AppCompatTextView tvThankYouMsg;

  private DialogOrderFeedbackSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnDismiss, @NonNull MaterialButton btnShare,
      @NonNull AppCompatImageView gifImg, @NonNull AppCompatTextView tvThankYouMsg) {
    this.rootView = rootView;
    this.btnDismiss = btnDismiss;
    this.btnShare = btnShare;
    this.gifImg = gifImg;
    this.tvThankYouMsg = tvThankYouMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrderFeedbackSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached view: with a null parent and no attach, no parent supplies layout
    // parameters for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrderFeedbackSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attaching is left to the explicit addView
    // below, so the result is the layout root and not the parent.
    View root = inflater.inflate(R.layout.dialog_order_feedback_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrderFeedbackSuccessBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups go by the layout's ids, which differ in style from the field names (btn_dismiss
      // fills btnDismiss), so renaming a field leaves the lookup unchanged.
      id = R.id.btn_dismiss;
      MaterialButton btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.btnShare;
      MaterialButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.gif_img;
      AppCompatImageView gifImg = ViewBindings.findChildViewById(rootView, id);
      if (gifImg == null) {
        break missingId;
      }

      id = R.id.tv_thank_you_msg;
      AppCompatTextView tvThankYouMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvThankYouMsg == null) {
        break missingId;
      }

      return new DialogOrderFeedbackSuccessBinding((ConstraintLayout) rootView, btnDismiss, btnShare,
          gifImg, tvThankYouMsg);
    }
    // getResourceName turns the int id into its full resource name so the exception names the
    // view, for example the gif_img entry when only that image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
