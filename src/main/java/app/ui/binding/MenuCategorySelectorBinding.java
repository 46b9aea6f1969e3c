/*
 * Binds view_menu_category_selector, a LinearLayout root containing a border view, a search icon,
 * a NestedScrollableHost and a RecyclerView. bind looks up the children in order and fails on the
 * first missing one. rootContainer is not a looked-up child but the root itself. As a result,
 * rootContainer and getRoot() return the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.prinelio.app.views.custom.NestedScrollableHost;

public final class MenuCategorySelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View borderCategory;

  @NonNull
  public final ImageView imgSearch;

  /**
   * This is the same object as the private rootView. It gives public access to the root under its
   * layout ID name as well as through getRoot().
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final NestedScrollableHost nestedScrollableHost;

  @NonNull
  public final RecyclerView rvCategorySelector;

  private MenuCategorySelectorBinding(@NonNull LinearLayout rootView, @NonNull View borderCategory,
      @NonNull ImageView imgSearch, @NonNull LinearLayout rootContainer,
      @NonNull NestedScrollableHost nestedScrollableHost,
      @NonNull RecyclerView rvCategorySelector) {
    this.rootView = rootView;
    this.borderCategory = borderCategory;
    this.imgSearch = imgSearch;
    this.rootContainer = rootContainer;
    this.nestedScrollableHost = nestedScrollableHost;
    this.rvCategorySelector = rvCategorySelector;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuCategorySelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuCategorySelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false keeps parent layout parameters. The manual addView
    // below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_menu_category_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuCategorySelectorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.borderCategory;
      View borderCategory = ViewBindings.findChildViewById(rootView, id);
      if (borderCategory == null) {
        break missingId;
      }

      id = R.id.imgSearch;
      ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      // The root is cast directly, with no lookup and no null check. Because the cast comes after
      // the first two lookups, a missing borderCategory or imgSearch is reported before a wrong
      // root type raises ClassCastException here.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.nestedScrollableHost;
      NestedScrollableHost nestedScrollableHost = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollableHost == null) {
        break missingId;
      }

      id = R.id.rvCategorySelector;
      // The RecyclerView is found anywhere in the subtree, including inside nestedScrollableHost.
      RecyclerView rvCategorySelector = ViewBindings.findChildViewById(rootView, id);
      if (rvCategorySelector == null) {
        break missingId;
      }

      // rootView is cast a second time for the private field. It refers to the same object as
      // rootContainer.
      return new MenuCategorySelectorBinding((LinearLayout) rootView, borderCategory, imgSearch,
          rootContainer, nestedScrollableHost, rvCategorySelector);
    }
    // id names the failing lookup. If rvCategorySelector is absent, the message ends with the
    // resource name of R.id.rvCategorySelector.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
