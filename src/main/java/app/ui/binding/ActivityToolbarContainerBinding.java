/*
 * Gives typed access to the views of activity_toolbar_container, whether they are inflated here or
 * already in place. inflate builds the view tree without attaching it and passes it to bind. bind
 * looks up the container and the toolbar by id and wraps the toolbar's view in its own
 * WhiteToolbarBinding. A missing id ends in a NullPointerException that names that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;

/**
 * Binds R.layout.activity_toolbar_container: a toolbar over the container that screens put their
 * fragment in.
 */
public final class ActivityToolbarContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final WhiteToolbarBinding toolbarLayout;

  private ActivityToolbarContainerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout layoutContainer, @NonNull WhiteToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.layoutContainer = layoutContainer;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityToolbarContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToolbarContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so parent only lends layout params; with
    // a null parent and attachToParent true, addView throws.
    View root = inflater.inflate(R.layout.activity_toolbar_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityToolbarContainerBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the failure message below names the first view
    // that was absent.
    int id = R.id.layout_container;
    FrameLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
    if (layoutContainer != null) {
      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout != null) {
        // The root cast runs only after both children are found; a root that is not a LinearLayout
        // throws ClassCastException here, and WhiteToolbarBinding.bind casts the toolbar view to
        // MaterialToolbar.
        return new ActivityToolbarContainerBinding((LinearLayout) rootView, layoutContainer,
            WhiteToolbarBinding.bind(toolbarLayout));
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
