/*
 * Holds the cancel-order and help buttons of the inspecting toolbar actions layout, found once in
 * bind so callers reach them as fields instead of through repeated lookups. Both inflate overloads
 * end in bind, which either returns a complete object or throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;

public final class InspectingToolbarActionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCancelOrder;

  @NonNull
  public final MaterialButton btnHelp;

  private InspectingToolbarActionsBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final MaterialButton btnCancelOrder, @NonNull final MaterialButton btnHelp) {
    this.rootView = rootView;
    this.btnCancelOrder = btnCancelOrder;
    this.btnHelp = btnHelp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InspectingToolbarActionsBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InspectingToolbarActionsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater, so a true flag with
    // a null parent throws a NullPointerException.
    final View root = inflater.inflate(R.layout.layout_inspecting_toolbar_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InspectingToolbarActionsBinding bind(@NonNull final View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // btnCancelOrder is checked before btnHelp; if both are absent, only btnCancelOrder is named
    // in the exception.
    missingId: {
      id = R.id.btnCancelOrder;
      MaterialButton btnCancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelOrder == null) {
        break missingId;
      }

      id = R.id.btnHelp;
      MaterialButton btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, otherwise this cast fails after both buttons
      // were already found.
      return new InspectingToolbarActionsBinding((ConstraintLayout) rootView, btnCancelOrder, btnHelp);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
