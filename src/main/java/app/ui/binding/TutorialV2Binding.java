/*
 * Binds the view_tutorial_v2 layout: a continue control and two text views in a ConstraintLayout
 * root. The inflate overloads create the view tree and pass its root to bind. bind checks
 * btn_continue, tv_text and tvTitle in order and throws a NullPointerException naming the first id
 * it does not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;

public final class TutorialV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An AppCompatImageView, not a button class, so click handling has to be set on it as on any
   * other view.
   */
  @NonNull
  public final AppCompatImageView btnContinue;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTitle;

  private TutorialV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnContinue, @NonNull TextView tvText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the addView below attaches on request, and needs a non-null
    // parent to do so.
    View root = inflater.inflate(R.layout.view_tutorial_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialV2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids here mix underscore and camel-case names, so each id is written out by hand; a
      // renamed id in the layout needs the same change here.
      id = R.id.btn_continue;
      AppCompatImageView btnContinue = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, so a wrong root type throws ClassCastException only
      // after all three children are found.
      return new TutorialV2Binding((ConstraintLayout) rootView, btnContinue, tvText, tvTitle);
    }
    // id holds the failing id. For example, if tv_text is absent, tvTitle is never searched and
    // the message names tv_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
