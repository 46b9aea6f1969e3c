/*
 * Gives typed access to the views of the row_announcement_banner layout. Either inflate overload
 * builds the view tree and passes it to bind. bind finds the required children and builds the
 * binding through the private constructor. bind also accepts a tree that was inflated elsewhere,
 * and throws instead of returning a partly filled binding when a child is absent.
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
import com.rd.PageIndicatorView;

@SuppressWarnings("all")
public final class AnnouncementBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 bannerPager;

  /**
   * This is the same object as the root view, because bind casts the root itself instead of
   * looking it up by id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final PageIndicatorView pageIndicator;

  private AnnouncementBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 bannerPager, @NonNull ConstraintLayout container,
      @NonNull PageIndicatorView pageIndicator) {
    this.rootView = rootView;
    this.bannerPager = bannerPager;
    this.container = container;
    this.pageIndicator = pageIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnnouncementBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnnouncementBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so it can still supply layout parameters.
    // Attaching is then done by hand, so passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.row_announcement_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnnouncementBannerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // rather than the missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.indicator;
      PageIndicatorView pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.viewpagerBanners;
      ViewPager2 bannerPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerPager == null) {
        break missingId;
      }

      return new AnnouncementBannerBinding((ConstraintLayout) rootView, bannerPager, container,
          pageIndicator);
    }
    // This line is reached only through a break, with id holding the lookup that failed. For
    // example, if the indicator is found but the pager is not, the message names viewpagerBanners.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
