/*
 * Binds the tags layout under a ConstraintLayout root: two included layouts, each wrapped in its
 * own binding, and an EpoxyRecyclerView. inflate builds the view tree from fragment_tags and
 * passes it to bind. bind resolves the children in order and throws a NullPointerException naming
 * the first absent id.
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

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.prinelio.app.R;

public final class FragmentTagsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding over the included header layout, built from the view found under
   * R.id.includeHeaderDeliveryAll.
   */
  @NonNull
  public final HeaderDeliveryAllBinding includeHeaderDeliveryAll;

  /**
   * A binding, not a ProgressBar. It wraps the view found under R.id.progressBar in
   * HorizontalLoaderBinding.
   */
  @NonNull
  public final HorizontalLoaderBinding progressBar;

  @NonNull
  public final EpoxyRecyclerView rvTags;

  private FragmentTagsBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderDeliveryAllBinding includeHeaderDeliveryAll,
      @NonNull HorizontalLoaderBinding progressBar, @NonNull EpoxyRecyclerView rvTags) {
    this.rootView = rootView;
    this.includeHeaderDeliveryAll = includeHeaderDeliveryAll;
    this.progressBar = progressBar;
    this.rvTags = rvTags;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The inflated root is what gets returned and, when
    // requested, attached below.
    View root = inflater.inflate(R.layout.fragment_tags, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTagsBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the exception below names the view that was missing.
    int id;
    missingId: {
      id = R.id.includeHeaderDeliveryAll;
      View includeHeaderDeliveryAll = ViewBindings.findChildViewById(rootView, id);
      if (includeHeaderDeliveryAll == null) {
        break missingId;
      }
      // The header is wrapped right after its null check, before progressBar is even looked up. A
      // missing progressBar is reported only once the header has been found.
      HeaderDeliveryAllBinding binding_includeHeaderDeliveryAll = HeaderDeliveryAllBinding.bind(includeHeaderDeliveryAll);

      id = R.id.progressBar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      HorizontalLoaderBinding binding_progressBar = HorizontalLoaderBinding.bind(progressBar);

      id = R.id.rv_tags;
      EpoxyRecyclerView rvTags = ViewBindings.findChildViewById(rootView, id);
      if (rvTags == null) {
        break missingId;
      }

      // The root cast runs after all three children are resolved. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new FragmentTagsBinding((ConstraintLayout) rootView,
          binding_includeHeaderDeliveryAll, binding_progressBar, rvTags);
    }
    // For example, a missing rv_tags leaves id at R.id.rv_tags, and the message ends in
    // id/rv_tags.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
