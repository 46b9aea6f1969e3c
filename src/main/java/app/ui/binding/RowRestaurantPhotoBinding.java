/*
 * Wraps the row_restaurant_photo layout in typed fields. inflate builds the layout and calls bind.
 * bind resolves three image buttons, a PhotoView and two text views by id in a fixed order, and
 * throws with the resource name of the first one missing. The root serves twice, as the private
 * rootView returned by getRoot and as the public container field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.prinelio.app.views.custom.PhotoView;

public final class RowRestaurantPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnComment;

  @NonNull
  public final ImageButton btnShare;

  @NonNull
  public final ImageButton btnYum;

  /**
   * Same object as rootView; bind fills it from the root, not by lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Typed as the app's PhotoView, so the view with id layoutPhoto must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PhotoView layoutPhoto;

  @NonNull
  public final TextView tvCardHeader;

  @NonNull
  public final TextView tvDate;

  private RowRestaurantPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnComment, @NonNull ImageButton btnShare, @NonNull ImageButton btnYum,
      @NonNull ConstraintLayout container, @NonNull PhotoView layoutPhoto,
      @NonNull TextView tvCardHeader, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.btnComment = btnComment;
    this.btnShare = btnShare;
    this.btnYum = btnYum;
    this.container = container;
    this.layoutPhoto = layoutPhoto;
    this.tvCardHeader = tvCardHeader;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowRestaurantPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowRestaurantPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_restaurant_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any attach has already happened, so a missing-view error from bind leaves the root inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static RowRestaurantPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookup order decides which id is reported. If both btnShare and tvDate are absent, the break
    // after btnShare fires first and only btnShare is named.
    missingId: {
      id = R.id.btnComment;
      ImageButton btnComment = ViewBindings.findChildViewById(rootView, id);
      if (btnComment == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnYum;
      ImageButton btnYum = ViewBindings.findChildViewById(rootView, id);
      if (btnYum == null) {
        break missingId;
      }

      // Cast without lookup and with no change to id, so a root that is not a ConstraintLayout
      // throws ClassCastException here rather than the missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.layoutPhoto;
      PhotoView layoutPhoto = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhoto == null) {
        break missingId;
      }

      id = R.id.tvCardHeader;
      TextView tvCardHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvCardHeader == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // Runs only after all six child lookups returned a view.
      return new RowRestaurantPhotoBinding((ConstraintLayout) rootView, btnComment, btnShare,
          btnYum, container, layoutPhoto, tvCardHeader, tvDate);
    }
    // id still holds the view whose lookup returned null; its resource name forms the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
