/*
 * Binds a user row with an avatar, a name, a date and a follow toggle to typed fields. inflate
 * builds the row and calls bind. bind finds the four children in order and throws a
 * NullPointerException naming the first missing id; otherwise every field is set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;

public final class RowUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A toggle button holds its own checked state, and nothing in this class sets it.
   */
  @NonNull
  public final AppCompatToggleButton btnFollow;

  @NonNull
  public final ImageView imgUserAvatar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvUserName;

  private RowUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatToggleButton btnFollow, @NonNull ImageView imgUserAvatar,
      @NonNull TextView tvDate, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.imgUserAvatar = imgUserAvatar;
    this.tvDate = tvDate;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so bind gets the row's own root. attachToParent adds it through addView
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.row_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowUserBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnFollow;
      // The typed assignment means a view with this id that is not an AppCompatToggleButton throws
      // ClassCastException instead of breaking out.
      AppCompatToggleButton btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.imgUserAvatar;
      ImageView imgUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgUserAvatar == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast requires the row's top view to be a ConstraintLayout; otherwise
      // ClassCastException.
      return new RowUserBinding((ConstraintLayout) rootView, btnFollow, imgUserAvatar, tvDate,
          tvUserName);
    }
    // id holds the lookup that came back null; for example, a row without tvDate is reported with
    // the full resource name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
