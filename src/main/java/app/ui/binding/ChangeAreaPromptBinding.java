/*
 * Wraps the change-area prompt layout, whose root must be a ConstraintLayout, and exposes its
 * cancel image, change-area button and description text. Both inflate overloads end in bind. bind
 * looks up each child by id in a fixed order, then either builds the binding or throws naming the
 * first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;

public final class ChangeAreaPromptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final MaterialButton btnChangeArea;

  @NonNull
  public final TextView tvDesc;

  private ChangeAreaPromptBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnCancel, @NonNull MaterialButton btnChangeArea,
      @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnChangeArea = btnChangeArea;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeAreaPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeAreaPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching is left to the check below.
    // attachToParent set to true with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.change_area_prompt_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeAreaPromptBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // findChildViewById searches the root's descendants, so a view that carries this id on the
      // root itself is not found.
      id = R.id.btnCancel;
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnChangeArea;
      MaterialButton btnChangeArea = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeArea == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed, so a root of the wrong type shows up
      // as a ClassCastException, not as a missing-view error.
      return new ChangeAreaPromptBinding((ConstraintLayout) rootView, btnCancel, btnChangeArea,
          tvDesc);
    }
    // id still holds the last id tried. For example, if btnCancel is found but btnChangeArea is
    // not, the message names R.id.btnChangeArea in the package:type/entry form returned by
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
