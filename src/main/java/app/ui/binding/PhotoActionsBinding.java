/*
 * Wraps the photo actions panel: a title text, a border view and three buttons for cancel, follow
 * and report. bind finds the five children in order and builds the object only when all exist; any
 * miss ends in a NullPointerException naming that id. inflate creates the tree from
 * view_photo_actions and then hands it to bind.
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

public final class PhotoActionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any widget carrying the border_actions id is accepted; nothing
   * beyond its presence is checked.
   */
  @NonNull
  public final View borderActions;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnFollow;

  @NonNull
  public final MaterialButton btnReport;

  @NonNull
  public final TextView tvActions;

  private PhotoActionsBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final View borderActions, @NonNull final MaterialButton btnCancel,
      @NonNull final MaterialButton btnFollow, @NonNull final MaterialButton btnReport,
      @NonNull final TextView tvActions) {
    this.rootView = rootView;
    this.borderActions = borderActions;
    this.btnCancel = btnCancel;
    this.btnFollow = btnFollow;
    this.btnReport = btnReport;
    this.tvActions = tvActions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoActionsBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoActionsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated without attaching; a true attachToParent adds the root to parent afterwards and
    // requires parent to be non-null.
    final View root = inflater.inflate(R.layout.view_photo_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoActionsBinding bind(@NonNull final View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // The ids mix styles, btn_cancel and btn_report beside btnFollow, and each lookup uses the
    // exact id, so the layout must declare these spellings. With border_actions present but
    // btn_cancel missing, id is R.id.btn_cancel at the break.
    missingId: {
      id = R.id.border_actions;
      View borderActions = ViewBindings.findChildViewById(rootView, id);
      if (borderActions == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnFollow;
      MaterialButton btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.btn_report;
      MaterialButton btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.tv_actions;
      TextView tvActions = ViewBindings.findChildViewById(rootView, id);
      if (tvActions == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout comes last, so a wrong root type is only detected
      // after all five children were found.
      return new PhotoActionsBinding((ConstraintLayout) rootView, borderActions, btnCancel, btnFollow,
          btnReport, tvActions);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
