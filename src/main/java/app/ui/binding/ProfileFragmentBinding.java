/*
 * Binds the profile fragment layout: its CoordinatorLayout root, an app bar, a content frame and
 * an included header wrapped in its own ProfileHeaderBinding. bind checks the three children in
 * order, hands the header view to ProfileHeaderBinding.bind, and only then casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ProfileFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Always the same object as rootView, since bind passes the one cast root for both.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  public final AppBarLayout appBar;

  public final FrameLayout content;

  public final ProfileHeaderBinding includeProfileHeader;

  private ProfileFragmentBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final CoordinatorLayout coordinatorLayout, final AppBarLayout appBar,
      final FrameLayout content, @NonNull final ProfileHeaderBinding includeProfileHeader) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.appBar = appBar;
    this.content = content;
    this.includeProfileHeader = includeProfileHeader;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFragmentBinding bind(@NonNull final View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The content field is filled from the container id, not from an id named content.
      id = R.id.container;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.includeProfileHeader;
      View includeProfileHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeProfileHeader == null) {
        break missingId;
      }
      // Any exception from ProfileHeaderBinding.bind leaves this method unchanged, since nothing
      // here catches it.
      final ProfileHeaderBinding includeProfileHeaderBinding = ProfileHeaderBinding.bind(includeProfileHeader);

      // The cast runs after all lookups succeed, so a root that is not a CoordinatorLayout throws
      // ClassCastException rather than the missing-view message.
      final CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
      return new ProfileFragmentBinding((CoordinatorLayout) rootView, coordinatorLayout, appBar,
          content, includeProfileHeaderBinding);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
