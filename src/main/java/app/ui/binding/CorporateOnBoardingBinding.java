/*
 * Connects the views of the fragment_corporate_on_boarding layout to typed fields. inflate builds
 * the view tree and hands its root to bind. bind looks up the next button, the page indicator and
 * the pager by ID, and stops at the first one it cannot find. The resulting object holds only the
 * root and those three views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;
import com.rd.PageIndicatorView;

/** View binding for the corporate onboarding fragment. */
public final class CorporateOnBoardingBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot. bind casts the given view to ConstraintLayout only after all
   * lookups succeed, so a layout with any other root type fails there with a ClassCastException.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final MaterialButton btnNext;

  @NonNull public final PageIndicatorView pageIndicator;

  @NonNull public final ViewPager2 viewPager;

  private CorporateOnBoardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnNext, @NonNull PageIndicatorView pageIndicator,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.pageIndicator = pageIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CorporateOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CorporateOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand below. Passing parent still lets the inflater
    // build layout params that suit it. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_corporate_on_boarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CorporateOnBoardingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching, so a break out of this block leaves id
    // naming the first view that was not found.
    missingId: {
      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.pageIndicator;
      PageIndicatorView pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new CorporateOnBoardingBinding((ConstraintLayout) rootView, btnNext, pageIndicator,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
