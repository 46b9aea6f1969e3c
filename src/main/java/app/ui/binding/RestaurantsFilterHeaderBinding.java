/*
 * Holds typed references to a filter header whose root is an AppBarLayout containing a toolbar, a
 * title, back and search image buttons, and an included horizontal loader with its own binding.
 * The inflate overloads inflate the layout and pass the root to bind. bind casts the root,
 * resolves the children in order, and throws naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.prinelio.app.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RestaurantsFilterHeaderBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageButton imgBack;

  @NonNull
  public final ImageButton imgSearch;

  /**
   * Wraps the included loader layout, so the loader's inner views are reached through this nested
   * binding.
   */
  @NonNull
  public final HorizontalLoaderBinding includeHorizontalLoader;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, and called only from bind once every lookup has passed.
   */
  private RestaurantsFilterHeaderBinding(@NonNull AppBarLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageButton imgBack,
      @NonNull ImageButton imgSearch, @NonNull HorizontalLoaderBinding includeHorizontalLoader,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.imgBack = imgBack;
    this.imgSearch = imgSearch;
    this.includeHorizontalLoader = includeHorizontalLoader;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantsFilterHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantsFilterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root. Adding it to the parent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_restaurants_filter_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantsFilterHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // appBarLayout is the root itself, cast rather than searched for, so it and rootView are one
      // object. This cast runs before any id is set, so a wrong root type throws
      // ClassCastException instead.
      AppBarLayout appBarLayout = (AppBarLayout) rootView;

      id = R.id.img_back;
      ImageButton imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_search;
      ImageButton imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.includeHorizontalLoader;
      View includeHorizontalLoader = ViewBindings.findChildViewById(rootView, id);
      if (includeHorizontalLoader == null) {
        break missingId;
      }
      // The include's root is passed to the nested binding's bind, which resolves the loader's own
      // views.
      HorizontalLoaderBinding includeHorizontalLoader1 = HorizontalLoaderBinding.bind(includeHorizontalLoader);

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new RestaurantsFilterHeaderBinding((AppBarLayout) rootView, appBarLayout, imgBack,
          imgSearch, includeHorizontalLoader1, toolbar, tvTitle);
    }
    // The message names whichever of img_back, img_search, includeHorizontalLoader, toolbar or
    // tvTitle failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
