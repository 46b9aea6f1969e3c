/*
 * Binds the view_toolbar_purple_menu layout, an AppBarLayout root holding one required
 * MaterialToolbar found under id toolbarWhite. inflate builds the layout and bind checks for that
 * single view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class ViewToolbarPurpleMenuBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final MaterialToolbar toolbarWhite;

  private ViewToolbarPurpleMenuBinding(@NonNull AppBarLayout rootView,
      @NonNull MaterialToolbar toolbarWhite) {
    this.rootView = rootView;
    this.toolbarWhite = toolbarWhite;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolbarPurpleMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolbarPurpleMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; attaching is done below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_toolbar_purple_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolbarPurpleMenuBinding bind(@NonNull View rootView) {
    // With only one view there is no labeled block; the null check throws directly with
    // toolbarWhite's resource name.
    int id = R.id.toolbarWhite;
    MaterialToolbar toolbarWhite = ViewBindings.findChildViewById(rootView, id);
    if (toolbarWhite == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The AppBarLayout cast comes after the toolbar check, so a wrong root type throws
    // ClassCastException rather than the missing-view message.
    return new ViewToolbarPurpleMenuBinding((AppBarLayout) rootView, toolbarWhite);
  }
}
