/*
 * Gives typed access to the views of the view_tutorial_v3 layout: two image views, a title, body
 * text and the root as container. inflate builds the tree and bind resolves the children, casts
 * the root partway through, and calls the private constructor. A missing child makes bind throw a
 * NullPointerException naming the first id that could not be found.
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

@SuppressWarnings("all")
public final class TutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView continueButton;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * This is the root layout itself, obtained by casting, not a child found by id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  private TutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView continueButton, @NonNull AppCompatImageView icon,
      @NonNull ConstraintLayout container, @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.icon = icon;
    this.container = container;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters without attaching. A true flag attaches the root by
    // hand, so parent must not be null.
    View root = inflater.inflate(R.layout.view_tutorial_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // btnContinue is checked first, then ic, tv_text and tvTitle. The first one that is absent
      // is the id reported.
      id = R.id.btnContinue;
      AppCompatImageView continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.ic;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The cast falls between lookups. If btnContinue or ic is missing, the missing-view error is
      // thrown first; otherwise a root of another type throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new TutorialBinding((ConstraintLayout) rootView, continueButton, icon, container, text,
          title);
    }
    // For example, if both image views and tv_text are found but tvTitle is not, id equals
    // R.id.tvTitle and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
