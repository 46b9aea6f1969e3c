/*
 * Binds a layout with an icon, a title and a message inside a root ConstraintLayout. bind resolves
 * the three children by id and reuses the root itself as layoutFopContent. Both inflate methods
 * end in bind, which throws on the first child not found.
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

public final class FopViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgFopIcon;

  /**
   * Not a separate child: bind assigns the root view itself here.
   */
  @NonNull
  public final ConstraintLayout layoutFopContent;

  @NonNull
  public final TextView tvFopMessage;

  @NonNull
  public final TextView tvFopTitle;

  private FopViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgFopIcon,
      @NonNull ConstraintLayout layoutFopContent, @NonNull TextView tvFopMessage,
      @NonNull TextView tvFopTitle) {
    this.rootView = rootView;
    this.imgFopIcon = imgFopIcon;
    this.layoutFopContent = layoutFopContent;
    this.tvFopMessage = tvFopMessage;
    this.tvFopTitle = tvFopTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FopViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params. Attaching, if requested, is done below with addView,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_fop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FopViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgFopIcon;
      ImageView imgFopIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgFopIcon == null) {
        break missingId;
      }

      // This cast sits between lookups but has no id of its own. If it fails, a ClassCastException
      // escapes instead of the missing-view NullPointerException.
      ConstraintLayout layoutFopContent = (ConstraintLayout) rootView;

      id = R.id.tvFopMessage;
      TextView tvFopMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvFopMessage == null) {
        break missingId;
      }

      id = R.id.tvFopTitle;
      TextView tvFopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFopTitle == null) {
        break missingId;
      }

      return new FopViewBinding((ConstraintLayout) rootView, imgFopIcon, layoutFopContent,
          tvFopMessage, tvFopTitle);
    }
    // For example, if imgFopIcon is present but tvFopMessage is missing, id was last set to
    // tvFopMessage, so the message names that resource and tvFopTitle is never searched.
    String errorMessage = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(errorMessage);
  }
}
