/*
 * Binds view_newsfeed_header, a ConstraintLayout with two buttons and title and description text.
 * The inflate overloads build the tree and delegate to bind, which resolves each child in order
 * and throws a NullPointerException naming the first missing ID.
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

public final class ViewNewsfeedHeaderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAddPhoto;

  @NonNull
  public final MaterialButton btnAddReview;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private ViewNewsfeedHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAddPhoto, @NonNull MaterialButton btnAddReview,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAddPhoto = btnAddPhoto;
    this.btnAddReview = btnAddReview;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewsfeedHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewsfeedHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_newsfeed_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewsfeedHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // IDs mix styles here: btn_add_photo and tv_desc use underscores, while btnAddReview and
      // tvTitle use camel case, and each must match the layout exactly.
      id = R.id.btn_add_photo;
      MaterialButton btnAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPhoto == null) {
        break missingId;
      }

      id = R.id.btnAddReview;
      MaterialButton btnAddReview = ViewBindings.findChildViewById(rootView, id);
      if (btnAddReview == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // Other bindings in this package also look up tvTitle. Each lookup is scoped to its own
      // rootView, so the shared ID causes no clash.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after all four
      // lookups have passed.
      return new ViewNewsfeedHeaderBinding((ConstraintLayout) rootView, btnAddPhoto, btnAddReview,
          tvDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
