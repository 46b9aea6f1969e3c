/*
 * Binds fragment_order_tracking_host to typed fields: a toolbar, a progress bar, two frame
 * containers, a content Group and a top Barrier. The root ConstraintLayout is exposed both through
 * getRoot() and as rootContainer. inflate creates the tree and passes it to bind, which checks
 * each child in a fixed order and throws on the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class OrderTrackingHostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the root itself, not a child; it is the same object that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  /**
   * A ConstraintLayout Group: changing its visibility changes the visibility of every view it
   * references in one call.
   */
  @NonNull
  public final Group groupContent;

  /**
   * layoutContainer and sheetContainer are separate FrameLayouts. Each is found by its own ID, so
   * code that swaps content into one leaves the other untouched.
   */
  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout sheetContainer;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final Barrier topBarrier;

  private OrderTrackingHostBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootContainer, @NonNull Group groupContent,
      @NonNull FrameLayout layoutContainer, @NonNull ProgressBar progressBar,
      @NonNull FrameLayout sheetContainer, @NonNull MaterialToolbar toolbar,
      @NonNull Barrier topBarrier) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.groupContent = groupContent;
    this.layoutContainer = layoutContainer;
    this.progressBar = progressBar;
    this.sheetContainer = sheetContainer;
    this.toolbar = toolbar;
    this.topBarrier = topBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderTrackingHostBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderTrackingHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; attaching happens through addView below, so a null parent
    // combined with attachToParent set to true throws there.
    View root = inflater.inflate(R.layout.fragment_order_tracking_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderTrackingHostBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup and before id is assigned. Reading id after the block
      // still compiles, because every break follows an assignment. A root that is not a
      // ConstraintLayout fails here with ClassCastException before any child is checked.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.group_content;
      Group groupContent = ViewBindings.findChildViewById(rootView, id);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.layout_container;
      FrameLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sheet_container;
      FrameLayout sheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (sheetContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is a MaterialToolbar found directly as a view, so no nested binding is built
      // for it.
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topBarrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      return new OrderTrackingHostBinding((ConstraintLayout) rootView, rootContainer, groupContent,
          layoutContainer, progressBar, sheetContainer, toolbar, topBarrier);
    }
    // id is the ID whose lookup failed. For example, if progressBar is absent, group_content and
    // layout_container are found first, then the message names R.id.progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
