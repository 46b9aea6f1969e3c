/*
 * Binds the home activity layout: bottom navigation, a frame container, a wallet tooltip text, an
 * inner ConstraintLayout and an included basket entry view. bind finds the include's root by its
 * include id and delegates to BasketEntryViewBinding.bind, which resolves the included children
 * and throws on its own if any are missing, so errors can name ids from either layout. The outer
 * root must be a FrameLayout for the final cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class HomeBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final BottomNavigationView bottomNavigation;

  public final FrameLayout frameContainer;

  /**
   * A nested binding rather than a view; its getRoot is the view found under
   * includeBasketEntryView.
   */
  public final BasketEntryViewBinding basketEntryView;

  /**
   * Found under the id named rootView, which is not this class's root; the root is the FrameLayout
   * held in the private rootView field.
   */
  public final ConstraintLayout rootLayout;

  public final TextView viewWalletTooltip;

  private HomeBinding(FrameLayout rootView, BottomNavigationView bottomNavigation,
      FrameLayout frameContainer, BasketEntryViewBinding basketEntryView,
      ConstraintLayout rootLayout, TextView viewWalletTooltip) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.frameContainer = frameContainer;
    this.basketEntryView = basketEntryView;
    this.rootLayout = rootLayout;
    this.viewWalletTooltip = viewWalletTooltip;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static HomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeBinding bind(View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.bottomNavigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.includeBasketEntryView;
      View basketEntryView = ViewBindings.findChildViewById(rootView, id);
      if (basketEntryView == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so a fault inside the included layout is thrown before
      // rootView or viewWalletTooltip are checked.
      BasketEntryViewBinding binding_basketEntryView = BasketEntryViewBinding.bind(basketEntryView);

      id = R.id.rootView;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.viewWalletTooltip;
      TextView viewWalletTooltip = ViewBindings.findChildViewById(rootView, id);
      if (viewWalletTooltip == null) {
        break missingId;
      }

      return new HomeBinding((FrameLayout) rootView, bottomNavigation, frameContainer,
          binding_basketEntryView, rootLayout, viewWalletTooltip);
    }
    // id here is always an outer-layout id; missing children of the include are reported by the
    // nested bind instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
