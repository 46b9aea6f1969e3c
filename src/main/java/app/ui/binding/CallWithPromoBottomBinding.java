/*
 * Holds typed references to a bottom panel whose root ConstraintLayout contains a drag handle view
 * and an Epoxy RecyclerView. The inflate overloads inflate that layout and pass the root to bind.
 * bind casts the root and looks up the two children, throwing if either is missing.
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

public final class CallWithPromoBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View dragView;

  @NonNull
  public final EpoxyRecyclerView epoxyRecyclerView;

  private CallWithPromoBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull View dragView,
      @NonNull EpoxyRecyclerView epoxyRecyclerView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.dragView = dragView;
    this.epoxyRecyclerView = epoxyRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallWithPromoBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallWithPromoBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The class name and layout name differ; this is the layout the binding is tied to.
    View root = inflater.inflate(R.layout.fragment_call_with_promo_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallWithPromoBottomBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // contentLayout is the root itself, cast rather than looked up, so it and rootView are the
      // same object. The cast runs before any id is set, so a wrongly typed root throws
      // ClassCastException and never reaches the missing-view message.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.dragView;
      View dragView = ViewBindings.findChildViewById(rootView, id);
      if (dragView == null) {
        break missingId;
      }

      id = R.id.epoxy_recycler_view;
      EpoxyRecyclerView epoxyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (epoxyRecyclerView == null) {
        break missingId;
      }

      return new CallWithPromoBottomBinding((ConstraintLayout) rootView, contentLayout, dragView,
          epoxyRecyclerView);
    }
    // id was assigned before every break, so the message names dragView or epoxy_recycler_view,
    // whichever was checked first and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
