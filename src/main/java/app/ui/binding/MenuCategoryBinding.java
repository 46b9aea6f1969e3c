/*
 * Binds a menu category row: a FrameLayout root with one required TextView. bind finds that view
 * by id and throws with its resource name if it is absent. Otherwise it wraps the root and the
 * view in the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;

public final class MenuCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView categoryText;

  private MenuCategoryBinding(@NonNull FrameLayout rootView, @NonNull TextView categoryText) {
    this.rootView = rootView;
    this.categoryText = categoryText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_menu_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuCategoryBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup the labeled block has one exit. If tvCategory is missing, id equals the
    // tvCategory id when the throw is reached.
    missingId: {
      id = R.id.tvCategory;
      TextView categoryText = ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so any other root type throws ClassCastException here.
      return new MenuCategoryBinding((FrameLayout) rootView, categoryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
