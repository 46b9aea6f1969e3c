/*
 * Binds the photo tag row: a ConstraintLayout root with an image, a dish-tag text and a
 * photos-count text. inflate loads R.layout.row_photo_tag and hands it to bind. bind resolves
 * imgView, tv_photo_dish_tag and tvPhotosCount in that order and throws naming the first one not
 * found.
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

public final class PhotoTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final TextView tvPhotoDishTag;

  @NonNull
  public final TextView tvPhotosCount;

  private PhotoTagBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgView,
      @NonNull TextView tvPhotoDishTag, @NonNull TextView tvPhotosCount) {
    this.rootView = rootView;
    this.imgView = imgView;
    this.tvPhotoDishTag = tvPhotoDishTag;
    this.tvPhotosCount = tvPhotosCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_photo_tag, parent, false);
    // attachToParent set to true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoTagBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imgView;
      ImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      // The layout id is snake_case while the field tvPhotoDishTag is camelCase; the lookup must
      // use the id as declared.
      id = R.id.tv_photo_dish_tag;
      TextView tvPhotoDishTag = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoDishTag == null) {
        break missingId;
      }

      id = R.id.tvPhotosCount;
      TextView tvPhotosCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotosCount == null) {
        break missingId;
      }

      // The root cast runs only after all three children are found.
      return new PhotoTagBinding((ConstraintLayout) rootView, imgView, tvPhotoDishTag, tvPhotosCount);
    }
    // Example: with imgView present but tv_photo_dish_tag absent, id holds R.id.tv_photo_dish_tag
    // when the break fires, so the message names it even if tvPhotosCount is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
