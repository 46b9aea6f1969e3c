/*
 * Binds four views of the fragment_dish_tags layout to typed fields. inflate creates that layout
 * and passes its root to bind. bind resolves dragView, etSearchView, recycler_view and tvAllDishes
 * in that order, throwing with the first missing id's resource name. When all four are found it
 * returns a binding whose root is a LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.prinelio.app.R;

public final class FragmentSoldeDorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, unlike the other fields.
   */
  @NonNull
  public final View dragView;

  @NonNull
  public final SearchView etSearchView;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final TextView tvAllDishes;

  private FragmentSoldeDorBinding(@NonNull LinearLayout rootView, @NonNull View dragView,
      @NonNull SearchView etSearchView, @NonNull EpoxyRecyclerView recyclerView,
      @NonNull TextView tvAllDishes) {
    this.rootView = rootView;
    this.dragView = dragView;
    this.etSearchView = etSearchView;
    this.recyclerView = recyclerView;
    this.tvAllDishes = tvAllDishes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSoldeDorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSoldeDorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Loads fragment_dish_tags; bind then expects that layout's root to be a LinearLayout.
    View root = inflater.inflate(R.layout.fragment_dish_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSoldeDorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if etSearchView is absent, dragView is found first, the break leaves id equal to
    // R.id.etSearchView, and recycler_view and tvAllDishes are never searched.
    missingId: {
      id = R.id.dragView;
      View dragView = ViewBindings.findChildViewById(rootView, id);
      if (dragView == null) {
        break missingId;
      }

      id = R.id.etSearchView;
      SearchView etSearchView = ViewBindings.findChildViewById(rootView, id);
      if (etSearchView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvAllDishes;
      TextView tvAllDishes = ViewBindings.findChildViewById(rootView, id);
      if (tvAllDishes == null) {
        break missingId;
      }

      // The LinearLayout cast is reached only when all four lookups succeeded.
      return new FragmentSoldeDorBinding((LinearLayout) rootView, dragView, etSearchView,
          recyclerView, tvAllDishes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
