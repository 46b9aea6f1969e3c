/*
 * Inflates the activity_items_search layout, or wraps a tree that already exists, and holds typed
 * references to its app bar, add-custom-dish button, item list, search field and toolbar. inflate
 * builds the view tree and passes its root to bind, and callers may also call bind directly on an
 * existing tree. bind looks up each required child by id in a fixed order and stops at the first
 * one that is absent, throwing a NullPointerException that names that id. Only when all five are
 * found does it call the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class ActivityItemsSearchBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; each public field below is a descendant found under it by bind.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton btnAddCustomDish;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final EditText searchView;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityItemsSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialButton btnAddCustomDish,
      @NonNull RecyclerView rvItems, @NonNull EditText searchView,
      @NonNull MaterialToolbar toolbar) {
    this.root = rootView;
    this.appBar = appBar;
    this.btnAddCustomDish = btnAddCustomDish;
    this.rvItems = rvItems;
    this.searchView = searchView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityItemsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is created detached and its own layout_
    // attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityItemsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than
    // parent. Attaching is done by hand below when asked, so bind always receives the layout's own
    // root.
    View root = inflater.inflate(R.layout.activity_items_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityItemsSearchBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on any break it still holds the id that failed.
    // Reordering the lookups changes which id is reported when several views are absent.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_add_custom_dish;
      MaterialButton btnAddCustomDish = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCustomDish == null) {
        break missingId;
      }

      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.searchView;
      EditText searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast passes only if the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here, after every lookup has succeeded.
      return new ActivityItemsSearchBinding((RelativeLayout) rootView, appBar, btnAddCustomDish,
          rvItems, searchView, toolbar);
    }
    // Turns the numeric id into its full resource name for the message; for example, a layout
    // missing only the list gives a name ending in id/rv_items.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
