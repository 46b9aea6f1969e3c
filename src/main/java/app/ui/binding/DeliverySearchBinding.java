/*
 * Binds activity_delivery_search to typed fields: a cancel button, a search view, a chip group
 * with two chips, and a frame container. inflate creates the tree and defers to bind. bind checks
 * the children in a fixed order and either returns a fully populated instance or throws, naming
 * the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public final class DeliverySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  /**
   * Each chip is its own field, separate from chipGroupSearchType. Every lookup searches the whole
   * subtree under the root, so the chips are found whether or not they sit inside the group.
   */
  @NonNull
  public final Chip chipDishes;

  @NonNull
  public final ChipGroup chipGroupSearchType;

  @NonNull
  public final Chip chipRestaurants;

  @NonNull
  public final FrameLayout container;

  /**
   * Typed as the AppCompat SearchView, so its query and listener methods come from that class
   * rather than from EditText.
   */
  @NonNull
  public final SearchView etSearchView;

  private DeliverySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCancel, @NonNull Chip chipDishes,
      @NonNull ChipGroup chipGroupSearchType, @NonNull Chip chipRestaurants,
      @NonNull FrameLayout container, @NonNull SearchView etSearchView) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.chipDishes = chipDishes;
    this.chipGroupSearchType = chipGroupSearchType;
    this.chipRestaurants = chipRestaurants;
    this.container = container;
    this.etSearchView = etSearchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliverySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout parameters and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliverySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false here even when attachToParent is true; the explicit addView below
    // attaches instead. parent must therefore be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_delivery_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliverySearchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.btnCancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.chipDishes;
      Chip chipDishes = ViewBindings.findChildViewById(rootView, id);
      if (chipDishes == null) {
        break missingId;
      }

      id = R.id.chipGroupSearchType;
      ChipGroup chipGroupSearchType = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupSearchType == null) {
        break missingId;
      }

      id = R.id.chipRestaurants;
      Chip chipRestaurants = ViewBindings.findChildViewById(rootView, id);
      if (chipRestaurants == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.etSearchView;
      SearchView etSearchView = ViewBindings.findChildViewById(rootView, id);
      if (etSearchView == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root and throws ClassCastException otherwise. This
      // happens only after all six children were found.
      return new DeliverySearchBinding((ConstraintLayout) rootView, btnCancel, chipDishes,
          chipGroupSearchType, chipRestaurants, container, etSearchView);
    }
    // If chipGroupSearchType is absent, id is R.id.chipGroupSearchType when the break happens, and
    // that ID's resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
