/*
 * Binds the dialog_not_serving_value_meals layout, whose root is a MaterialCardView holding
 * back-home and continue buttons, a vertical guideline and title and description texts. The
 * inflate overloads inflate that layout and go through bind. bind checks each of the five ids in
 * order and throws with the first missing one's resource name. getRoot returns the card itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class NotServingDialogBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton backHomeButton;

  @NonNull
  public final MaterialButton continueButton;

  /**
   * A Guideline is a layout helper with no drawn content, but it is bound like the other views, so
   * the layout must still declare guidelineVertical or bind fails.
   */
  @NonNull
  public final Guideline verticalGuideline;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments arrive in the same order bind finds them; the text views are stored under the
   * tvDescription and tvTitle field names.
   */
  private NotServingDialogBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton backHomeButton, @NonNull MaterialButton continueButton,
      @NonNull Guideline verticalGuideline, @NonNull TextView descriptionText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backHomeButton = backHomeButton;
    this.continueButton = continueButton;
    this.verticalGuideline = verticalGuideline;
    this.tvDescription = descriptionText;
    this.tvTitle = titleText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotServingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotServingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only; the flag below decides attachment, and a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_not_serving_value_meals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotServingDialogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each break leaves id at the view just looked up. For example, a card with both buttons but
    // no guidelineVertical breaks after the third lookup, and the message names guidelineVertical
    // even if the texts are also missing.
    missingId: {
      id = R.id.btnBackHomePage;
      MaterialButton backHomeButton = ViewBindings.findChildViewById(rootView, id);
      if (backHomeButton == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.guidelineVertical;
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a MaterialCardView for this cast; other roots throw a ClassCastException
      // instead of the missing-view message.
      return new NotServingDialogBinding((MaterialCardView) rootView, backHomeButton,
          continueButton, verticalGuideline, descriptionText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
