/*
 * Binds R.layout.view_menu_header to four typed child views under a ConstraintLayout root. inflate
 * builds the tree and passes its root to bind. bind resolves borderOnlineMenu, btnScannedMenu,
 * ivLogo and tvMenuLabel in that order and builds the binding only if all four are found.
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
import com.google.android.material.button.MaterialButton;

public final class ViewMenuHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so a view of any class with this id passes the lookup.
   */
  @NonNull
  public final View borderOnlineMenu;

  @NonNull
  public final MaterialButton btnScannedMenu;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvMenuLabel;

  private ViewMenuHeaderBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final View borderOnlineMenu, @NonNull final MaterialButton btnScannedMenu,
      @NonNull final ImageView ivLogo, @NonNull final TextView tvMenuLabel) {
    this.rootView = rootView;
    this.borderOnlineMenu = borderOnlineMenu;
    this.btnScannedMenu = btnScannedMenu;
    this.ivLogo = ivLogo;
    this.tvMenuLabel = tvMenuLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMenuHeaderBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is passed false, and attaching happens only through addView. parent must
   * therefore be non-null when attachToParent is true.
   */
  @NonNull
  public static ViewMenuHeaderBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.view_menu_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMenuHeaderBinding bind(@NonNull final View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // If ivLogo and tvMenuLabel are both missing, id is R.id.ivLogo at the break, so only ivLogo
    // is named.
    missingId: {
      id = R.id.borderOnlineMenu;
      final View borderOnlineMenu = ViewBindings.findChildViewById(rootView, R.id.borderOnlineMenu);
      if (borderOnlineMenu == null) {
        break missingId;
      }

      id = R.id.btnScannedMenu;
      final MaterialButton btnScannedMenu = ViewBindings.findChildViewById(rootView, R.id.btnScannedMenu);
      if (btnScannedMenu == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      final ImageView ivLogo = ViewBindings.findChildViewById(rootView, R.id.ivLogo);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvMenuLabel;
      final TextView tvMenuLabel = ViewBindings.findChildViewById(rootView, R.id.tvMenuLabel);
      if (tvMenuLabel == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ViewMenuHeaderBinding((ConstraintLayout) rootView, borderOnlineMenu,
          btnScannedMenu, ivLogo, tvMenuLabel);
    }
    // The message ends with the failed id's resource name, for example id/btnScannedMenu.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
