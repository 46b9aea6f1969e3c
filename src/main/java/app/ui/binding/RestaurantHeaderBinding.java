/*
 * Binds the restaurant header layout: a LinearLayout root holding an Epoxy list and a Space, with
 * the root also published as linearLayout. Both inflate methods funnel into bind, which finds the
 * two children and throws if either is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.prinelio.app.R;

public final class RestaurantHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EpoxyRecyclerView epoxyRecyclerView;

  /**
   * This is the same object as rootView; bind assigns the root here instead of looking it up.
   */
  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Required like the other children, so a layout without this id makes bind throw.
   */
  @NonNull
  public final Space space;

  private RestaurantHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull EpoxyRecyclerView epoxyRecyclerView, @NonNull LinearLayout linearLayout,
      @NonNull Space space) {
    this.rootView = rootView;
    this.epoxyRecyclerView = epoxyRecyclerView;
    this.linearLayout = linearLayout;
    this.space = space;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the inflated root; addView below handles attaching
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_restaurant_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.epoxyRecyclerView;
      EpoxyRecyclerView epoxyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (epoxyRecyclerView == null) {
        break missingId;
      }

      // This cast has no id; a root that is not a LinearLayout throws ClassCastException here
      // instead of the missing-view error.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      return new RestaurantHeaderBinding((LinearLayout) rootView, epoxyRecyclerView, linearLayout,
          space);
    }
    // id is either epoxyRecyclerView or space, whichever lookup failed first.
    String errorMessage = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(errorMessage);
  }
}
