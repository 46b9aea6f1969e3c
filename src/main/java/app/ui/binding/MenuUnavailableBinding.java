/*
 * Binds the menu-unavailable view, a LinearLayout holding a border view, a request-menu button and
 * a requests-count text, and fails fast when any of the three is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;

public final class MenuUnavailableBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so the lookup accepts any widget with the border_category id.
   */
  public final View borderCategory;

  public final MaterialButton btnRequestMenu;

  public final TextView tvRequestsCount;

  private MenuUnavailableBinding(LinearLayout rootView, View borderCategory,
      MaterialButton btnRequestMenu, TextView tvRequestsCount) {
    this.rootView = rootView;
    this.borderCategory = borderCategory;
    this.btnRequestMenu = btnRequestMenu;
    this.tvRequestsCount = tvRequestsCount;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MenuUnavailableBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MenuUnavailableBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached; when attachToParent is true the view is added by hand, and a null
    // parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.view_menu_unavailable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MenuUnavailableBinding bind(View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // Checks run border_category, btnRequestMenu, tv_requests_count; the first null stops the
    // block with id still set to that resource.
    missingId: {
      id = R.id.border_category;
      View borderCategory = ViewBindings.findChildViewById(rootView, id);
      if (borderCategory == null) {
        break missingId;
      }

      id = R.id.btnRequestMenu;
      MaterialButton btnRequestMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestMenu == null) {
        break missingId;
      }

      id = R.id.tv_requests_count;
      TextView tvRequestsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestsCount == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all three children are found.
      return new MenuUnavailableBinding((LinearLayout) rootView, borderCategory, btnRequestMenu,
          tvRequestsCount);
    }
    // Reached only through a break; the message ends with the full resource name in
    // package:id/tv_requests_count form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
