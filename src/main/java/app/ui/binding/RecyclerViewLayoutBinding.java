/*
 * Binds a list layout whose root is a CoordinatorLayout holding a progress bar, a RecyclerView and
 * an empty-state text view. inflate inflates the list resource and calls bind. bind takes the root
 * itself as container, then finds the three children by id and throws with the first missing id's
 * name. The fields let callers switch between loading, list and empty-state views without further
 * lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;

public final class RecyclerViewLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Not looked up by id; it is the root passed to bind, so the two fields always refer to one
   * view.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyView;

  private RecyclerViewLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout container, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView emptyView) {
    this.rootView = rootView;
    this.container = container;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent guides layout params only; the manual addView below runs when attachToParent is true
    // and requires parent to be non-null then.
    View root = inflater.inflate(R.layout.layout_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike the other bindings, the cast runs before any id lookup, so a root that is not a
      // CoordinatorLayout throws ClassCastException before any missing child is detected.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // id tracks the current lookup so that, if the list is missing, the exception names
      // recycler_view rather than the progress bar checked before it.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      return new RecyclerViewLayoutBinding((CoordinatorLayout) rootView, container, progressBar,
          recyclerView, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break above; the id's resource name is appended to a fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
