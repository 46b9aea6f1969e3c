/*
 * Binds a layout with a ConstraintLayout root holding a progress view, an EpoxyRecyclerView and a
 * Toolbar. bind looks them up in that order. The progress view is wrapped in its own
 * HorizontalProgressBarBinding, so that binding's required children must also exist. All
 * references are final and fixed when bind succeeds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.prinelio.app.R;

public final class ManageCardsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a nested binding rather than a view. bind builds it from the view found under the
   * progressBar id.
   */
  @NonNull
  public final HorizontalProgressBarBinding progressBar;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  private ManageCardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalProgressBarBinding progressBar,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_manage_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageCardsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progressBar;
      // The progress view is found as a plain View and then bound. If
      // HorizontalProgressBarBinding.bind throws, the exception leaves this method before
      // recycler_view and toolbar are looked up.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      HorizontalProgressBarBinding binding_progressBar = HorizontalProgressBarBinding.bind(progressBar);

      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all lookups succeed, so a wrong root type shows
      // up as ClassCastException rather than as a missing-view error.
      return new ManageCardsBinding((ConstraintLayout) rootView, binding_progressBar, recyclerView,
          toolbar);
    }
    // id still holds the id of the failed lookup. The message therefore names exactly one view,
    // the first missing one in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
