/*
 * Binds the tags activity layout, whose only bound view is its root FrameLayout, exposed both
 * through getRoot and as tagsRootView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinelio.app.R;

public final class TagsActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView, not a separate child.
   */
  @NonNull
  public final FrameLayout tagsRootView;

  private TagsActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout tagsRootView) {
    this.rootView = rootView;
    this.tagsRootView = tagsRootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the inflated root is returned; a true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagsActivityBinding bind(@NonNull View rootView) {
    // A null cast would succeed silently, so this check rejects a null root up front.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a FrameLayout.
    FrameLayout tagsRootView = (FrameLayout) rootView;

    return new TagsActivityBinding((FrameLayout) rootView, tagsRootView);
  }
}
