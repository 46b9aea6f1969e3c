/*
 * Binds the home header layout, whose root is an AppBarLayout holding a search EditText and a
 * MaterialToolbar. inflate creates the layout unattached, optionally adds it to a parent, and
 * passes it to bind. bind casts the root first, then finds the search field and the toolbar in
 * that order, throwing a NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class HomeHeaderBinding implements ViewBinding {
  private final AppBarLayout rootView;

  /**
   * Same object as the root; both come from one cast of rootView in bind.
   */
  public final AppBarLayout container;

  public final EditText searchInput;

  public final MaterialToolbar toolbar;

  private HomeHeaderBinding(AppBarLayout rootView, AppBarLayout container, EditText searchInput,
      MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.searchInput = searchInput;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the AppBarLayout itself, which bind needs to cast;
    // parent only supplies layout parameters here.
    View root = inflater.inflate(R.layout.view_home_header, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Cast runs before the lookups, so a root that is not an AppBarLayout fails with
      // ClassCastException rather than with a missing-view message.
      AppBarLayout container = (AppBarLayout) rootView;

      id = R.id.searchView;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new HomeHeaderBinding((AppBarLayout) rootView, container, searchInput, toolbar);
    }
    // If only the toolbar is missing, id is R.id.toolbar here and its resource name ends up in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
