/*
 * Binds the category row layout: a root ConstraintLayout plus one image and one text view. Either
 * inflate method creates the view, and bind resolves the two children, throwing if either is
 * missing.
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

public final class CategoryRowBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView; the root itself is published under this public name.
   */
  @NonNull
  public final ConstraintLayout categoryRowRoot;

  @NonNull
  public final ImageView imgCategory;

  @NonNull
  public final TextView tvCategory;

  private CategoryRowBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout categoryRowRoot, @NonNull ImageView imgCategory,
      @NonNull TextView tvCategory) {
    this.rootView = rootView;
    this.categoryRowRoot = categoryRowRoot;
    this.imgCategory = imgCategory;
    this.tvCategory = tvCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryRowBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row is created detached and without a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryRowBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryRowBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root needs no lookup, so this cast runs before id is ever set. A root that is not a
      // ConstraintLayout fails here with ClassCastException, not with the missing-view error.
      ConstraintLayout categoryRowRoot = (ConstraintLayout) rootView;

      id = R.id.img_category;
      ImageView imgCategory = ViewBindings.findChildViewById(rootView, id);
      if (imgCategory == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      return new CategoryRowBinding2((ConstraintLayout) rootView, categoryRowRoot, imgCategory,
          tvCategory);
    }
    // Reached only when img_category or tv_category is absent. id then holds whichever of the two
    // lookups failed first.
    String errorMessage = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(errorMessage);
  }
}
