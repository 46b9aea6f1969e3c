/*
 * Binds a reusable screen layout with a toolbar, a list, a progress bar and an empty-state text to
 * typed fields. bind treats the root itself as the layout field and finds the other children by
 * id. It wraps the toolbar view in its own WhiteToolbarBinding and throws with the first id it
 * cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;

public final class LayoutRecyclerViewToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView: it is exposed publicly, while rootView stays private behind
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final WhiteToolbarBinding toolbar;

  @NonNull
  public final TextView tvEmptyView;

  private LayoutRecyclerViewToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull WhiteToolbarBinding toolbar,
      @NonNull TextView tvEmptyView) {
    this.rootView = rootView;
    this.layout = layout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvEmptyView = tvEmptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecyclerViewToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecyclerViewToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here, so the returned root is the layout's own. Attaching is done by
    // addView only when requested, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_recycler_view_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecyclerViewToolbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The root is taken by cast rather than by id lookup, because findChildViewById searches
      // only below rootView. The cast throws ClassCastException for a root that is not a
      // ConstraintLayout, before any id is recorded.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Bound only once the toolbar view is known to exist, and the binding rather than the raw
      // view is what gets stored.
      WhiteToolbarBinding binding_toolbar = WhiteToolbarBinding.bind(toolbar);

      id = R.id.tv_empty_view;
      TextView tvEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyView == null) {
        break missingId;
      }

      return new LayoutRecyclerViewToolbarBinding((ConstraintLayout) rootView, layout, progressBar,
          recyclerView, binding_toolbar, tvEmptyView);
    }
    // id names the lookup that returned null; for example, an absent tv_empty_view is reported by
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
