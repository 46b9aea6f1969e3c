/*
 * Binds the fragment_notifications layout, which holds two included sub-layouts: an empty-state
 * view and a recycler container. bind finds each include's root by id and wraps it in that
 * include's own binding. Callers therefore reach the nested views as includeEmptyRoot.layout or
 * through includeRecyclerRoot, all from one object.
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

import com.prinelio.app.R;

public final class NotificationsBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyNotificationsBinding includeEmptyRoot;

  @NonNull
  public final RecyclerViewLayoutBinding includeRecyclerRoot;

  /**
   * The root cast to ConstraintLayout, not a child.
   */
  @NonNull
  public final ConstraintLayout layout;

  private NotificationsBinding2(@NonNull ConstraintLayout rootView,
      @NonNull EmptyNotificationsBinding includeEmptyRoot,
      @NonNull RecyclerViewLayoutBinding includeRecyclerRoot,
      @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.includeEmptyRoot = includeEmptyRoot;
    this.includeRecyclerRoot = includeRecyclerRoot;
    this.layout = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationsBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each include is found by the id on its include tag, then bound as a nested tree.
      id = R.id.includeEmptyRootView;
      View includeEmptyRoot = ViewBindings.findChildViewById(rootView, id);
      if (includeEmptyRoot == null) {
        break missingId;
      }
      // EmptyNotificationsBinding.bind casts this view to LinearLayout, so a different root type
      // throws ClassCastException instead of the missing-view message.
      EmptyNotificationsBinding binding_includeEmptyRoot = EmptyNotificationsBinding.bind(includeEmptyRoot);

      id = R.id.includeRecyclerRootView;
      View includeRecyclerRoot = ViewBindings.findChildViewById(rootView, id);
      if (includeRecyclerRoot == null) {
        break missingId;
      }
      RecyclerViewLayoutBinding binding_includeRecyclerRoot = RecyclerViewLayoutBinding.bind(includeRecyclerRoot);

      // Cast only after both includes resolve, unlike the bindings here that cast the root before
      // their lookups.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      return new NotificationsBinding2((ConstraintLayout) rootView, binding_includeEmptyRoot,
          binding_includeRecyclerRoot, layout);
    }
    // The nested bind calls run inside the block, so any exception they throw propagates directly.
    // This path reports only the two include ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
