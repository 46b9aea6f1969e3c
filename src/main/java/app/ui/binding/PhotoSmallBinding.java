/*
 * Binds the view_photo_small layout: an image and an overlay view inside a RelativeLayout root.
 * bind looks up the image first, then the overlay. It builds the holder only if both are found,
 * and otherwise throws a NullPointerException naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;

public final class PhotoSmallBinding implements ViewBinding {
  /**
   * A RelativeLayout here rather than a ConstraintLayout, so getRoot returns that type and bind
   * casts the root to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgView;

  /**
   * Typed as plain View because bind applies no cast to it.
   */
  @NonNull
  public final View viewOverlay;

  private PhotoSmallBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgView,
      @NonNull View viewOverlay) {
    this.rootView = rootView;
    this.imgView = imgView;
    this.viewOverlay = viewOverlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the addView below attaches when asked, and needs a
    // non-null parent to do so.
    View root = inflater.inflate(R.layout.view_photo_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoSmallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgView;
      ImageView imgView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      // id is reassigned before this lookup, so a miss here reports view_overlay and not imgView.
      id = R.id.view_overlay;
      View viewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlay == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after both lookups, so a root of another type throws
      // ClassCastException only once both children were found.
      return new PhotoSmallBinding((RelativeLayout) rootView, imgView, viewOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
