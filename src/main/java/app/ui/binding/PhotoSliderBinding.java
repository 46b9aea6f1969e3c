/*
 * Binds a frame-rooted screen that holds an included toolbar layout and a ViewPager2. inflate
 * inflates the screen resource and delegates to bind. bind first finds the included toolbar by id
 * and wraps it in its own binding, then finds the pager, throwing with the name of whichever id is
 * missing first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.prinelio.app.R;

public final class PhotoSliderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding, not a view: the toolbar's own children are reached through this object.
   */
  @NonNull
  public final ViewToolbarPhotoSliderBinding toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  private PhotoSliderBinding(@NonNull FrameLayout rootView,
      @NonNull ViewToolbarPhotoSliderBinding toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only shapes layout params; attaching happens below and needs a non-null
    // parent when requested.
    View root = inflater.inflate(R.layout.activity_photo_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoSliderBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the throw after the block names the view that was not found.
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Built right after the null check, so the nested binding exists before the pager lookup
      // runs.
      ViewToolbarPhotoSliderBinding binding_toolbar = ViewToolbarPhotoSliderBinding.bind(toolbar);

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after both lookups succeed, so a wrong root type throws
      // ClassCastException here.
      return new PhotoSliderBinding((FrameLayout) rootView, binding_toolbar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
