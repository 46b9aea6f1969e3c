/*
 * Binds the activity_walkthrough layout: a CoordinatorLayout root containing a ViewPager, a page
 * indicator, a language button, a start button and a ConstraintLayout container. bind looks up all
 * five children by id in field order and builds one binding, or throws naming the first one
 * missing. The inflate overloads build the tree and then call bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;
import com.rd.PageIndicatorView;

public final class WalkthroughBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnLang;

  @NonNull
  public final MaterialButton btnStart;

  @NonNull
  public final PageIndicatorView indicator;

  /**
   * A child found by R.id.layout, not the root; in several other bindings here, layout is the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ViewPager viewPagerWalkthrough;

  private WalkthroughBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton btnLang,
      @NonNull MaterialButton btnStart, @NonNull PageIndicatorView indicator,
      @NonNull ConstraintLayout layout, @NonNull ViewPager viewPagerWalkthrough) {
    this.rootView = rootView;
    this.btnLang = btnLang;
    this.btnStart = btnStart;
    this.indicator = indicator;
    this.layout = layout;
    this.viewPagerWalkthrough = viewPagerWalkthrough;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalkthroughBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalkthroughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind receives the CoordinatorLayout root; attaching happens
    // afterwards only when requested.
    View root = inflater.inflate(R.layout.activity_walkthrough, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalkthroughBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Looked up among the root's descendants. A missing button stops the block before any other
      // id is tried.
      id = R.id.btn_lang;
      MaterialButton btnLang = ViewBindings.findChildViewById(rootView, id);
      if (btnLang == null) {
        break missingId;
      }

      id = R.id.btn_start;
      MaterialButton btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.indicator;
      PageIndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.layout;
      // Searched like the other children, so a missing container reports id/layout.
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.viewpager_walkthrough;
      ViewPager viewPagerWalkthrough = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerWalkthrough == null) {
        break missingId;
      }

      // The root cast comes last, so a root of another type throws ClassCastException after all
      // lookups pass.
      return new WalkthroughBinding((CoordinatorLayout) rootView, btnLang, btnStart, indicator,
          layout, viewPagerWalkthrough);
    }
    // Only reached through a break, with id holding the lookup that failed. For example, a missing
    // ViewPager gives a message ending in id/viewpager_walkthrough.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
