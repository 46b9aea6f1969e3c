/*
 * Binds a layout with a ConstraintLayout root, a MaterialToolbar, a TextView and a ViewPager2.
 * bind stores the root itself as the layout field. It then resolves the three children by id and
 * throws on the first one not found. All fields are final and set only by the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.prinelio.app.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class ScannedMenuPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same instance as rootView; both references point at the inflated root.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView pagesCountText;

  @NonNull
  public final ViewPager2 viewPager;

  private ScannedMenuPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull MaterialToolbar toolbar,
      @NonNull TextView pagesCountText, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.layout = layout;
    this.toolbar = toolbar;
    this.pagesCountText = pagesCountText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScannedMenuPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScannedMenuPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. When attachToParent is true it must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.activity_scanned_menu_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScannedMenuPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens first, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any lookup runs.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // The lookup order is toolbar, tvPagesCount, then viewPager. When several views are absent,
      // this order decides which id is reported: the earliest one.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvPagesCount;
      TextView pagesCountText = ViewBindings.findChildViewById(rootView, id);
      if (pagesCountText == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ScannedMenuPagerBinding((ConstraintLayout) rootView, layout, toolbar,
          pagesCountText, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
