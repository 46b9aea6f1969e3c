/*
 * Wraps the dialog_info_with_two_buttons layout in a typed holder whose fields point at its two
 * buttons, its vertical guideline and its two text views. Callers either let inflate create the
 * view tree, optionally adding it to a parent, or pass an already inflated tree to bind. Both
 * paths end in bind, which looks up every child by ID and builds the holder only if all five are
 * present; otherwise it throws naming the first absent ID.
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

public final class DialogInfoTwoButtonsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnOne;

  @NonNull
  public final MaterialButton btnTwo;

  @NonNull
  public final Guideline guidelineVertical;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private DialogInfoTwoButtonsBinding(@NonNull MaterialCardView rootView, @NonNull MaterialButton btnOne,
      @NonNull MaterialButton btnTwo, @NonNull Guideline guidelineVertical, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnOne = btnOne;
    this.btnTwo = btnTwo;
    this.guidelineVertical = guidelineVertical;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the card typed as MaterialCardView rather than View, so callers can use card methods
   * without a cast.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInfoTwoButtonsBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static DialogInfoTwoButtonsBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup viewGroup, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given: the parent only supplies
    // layout parameters here, and attaching is done by addView below, so bind always receives the
    // layout's own root rather than the parent.
    View view = layoutInflater.inflate(R.layout.dialog_info_with_two_buttons, viewGroup, false);
    if (attachToParent) {
      viewGroup.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static DialogInfoTwoButtonsBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, on a break, it still holds the ID that failed; lookups
    // run in field order, so when several views are absent the first in that order is the one
    // reported.
    int id;
    missingId: {
      id = R.id.btnOne;
      MaterialButton btnOne = ViewBindings.findChildViewById(rootView, id);
      if (btnOne == null) {
        break missingId;
      }

      id = R.id.btnTwo;
      MaterialButton btnTwo = ViewBindings.findChildViewById(rootView, id);
      if (btnTwo == null) {
        break missingId;
      }

      id = R.id.guidelineVertical;
      Guideline guidelineVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a MaterialCardView, even when
      // every child was found.
      return new DialogInfoTwoButtonsBinding((MaterialCardView) rootView, btnOne, btnTwo,
          guidelineVertical, tvDescription, tvTitle);
    }
    // Worked case: btnOne is found but btnTwo is not, so id is R.id.btnTwo and getResourceName
    // turns it into its full name in package:id/btnTwo form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
