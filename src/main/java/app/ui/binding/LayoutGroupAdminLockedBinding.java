/*
 * Binds the five child views of R.layout.layout_group_admin_locked under a ConstraintLayout root.
 * inflate expands the layout and passes the root to bind. bind looks up btn_unlock, imgError,
 * message_order_locked, progressBar and title_order_locked in that order, and either returns a
 * complete holder or throws on the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;

public final class LayoutGroupAdminLockedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView btnUnlock;

  @NonNull
  public final ImageView imgError;

  @NonNull
  public final TextView messageOrderLocked;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleOrderLocked;

  private LayoutGroupAdminLockedBinding(@NonNull ConstraintLayout root,
      @NonNull TextView btnUnlock, @NonNull ImageView imgError,
      @NonNull TextView messageOrderLocked, @NonNull ProgressBar progressBar,
      @NonNull TextView titleOrderLocked) {
    this.root = root;
    this.btnUnlock = btnUnlock;
    this.imgError = imgError;
    this.messageOrderLocked = messageOrderLocked;
    this.progressBar = progressBar;
    this.titleOrderLocked = titleOrderLocked;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutGroupAdminLockedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGroupAdminLockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params. addView runs only when attachToParent is
    // true, and then parent must not be null.
    View root = inflater.inflate(R.layout.layout_group_admin_locked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGroupAdminLockedBinding bind(@NonNull View rootView) {
    // The id is recorded before each lookup so the first missing view can be named in the error.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code with break. A
    // complete set returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.btn_unlock;
      TextView btnUnlock = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlock == null) {
        break missingId;
      }

      id = R.id.imgError;
      ImageView imgError = ViewBindings.findChildViewById(rootView, id);
      if (imgError == null) {
        break missingId;
      }

      id = R.id.message_order_locked;
      TextView messageOrderLocked = ViewBindings.findChildViewById(rootView, id);
      if (messageOrderLocked == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title_order_locked;
      TextView titleOrderLocked = ViewBindings.findChildViewById(rootView, id);
      if (titleOrderLocked == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other top-level view type fails this cast with
      // ClassCastException.
      return new LayoutGroupAdminLockedBinding((ConstraintLayout) rootView, btnUnlock, imgError,
          messageOrderLocked, progressBar, titleOrderLocked);
    }
    // getResourceName turns the int id into its full resource name, so a missing progressBar is
    // reported by name instead of as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
