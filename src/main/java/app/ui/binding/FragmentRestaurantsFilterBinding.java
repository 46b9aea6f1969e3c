/*
 * Binds the restaurants filter layout, a LinearLayout holding a header section and an Epoxy list,
 * to typed fields. inflate builds the view tree and calls bind. bind finds the header container,
 * wraps it in a RestaurantsFilterHeaderBinding, then finds the list, and throws with the first id
 * it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.prinelio.app.R;

public final class FragmentRestaurantsFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a raw view, so callers reach the header's children through it.
   */
  @NonNull
  public final RestaurantsFilterHeaderBinding layoutHeader;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  private FragmentRestaurantsFilterBinding(@NonNull LinearLayout rootView,
      @NonNull RestaurantsFilterHeaderBinding layoutHeader,
      @NonNull EpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRestaurantsFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRestaurantsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false at inflation, so the parent only provides layout parameters. If
    // attachToParent is true, addView below runs and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_restaurants_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRestaurantsFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layout_header;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      // The header is located as a plain View and bound only after the null check, so a missing
      // header breaks out before its own bind runs.
      RestaurantsFilterHeaderBinding binding_layoutHeader = RestaurantsFilterHeaderBinding.bind(layoutHeader);

      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentRestaurantsFilterBinding((LinearLayout) rootView, binding_layoutHeader,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
