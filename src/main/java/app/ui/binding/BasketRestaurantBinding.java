/*
 * Binds the views of one inflated layout, a button, a logo image and two text views, into final
 * public fields so callers can set them up directly. inflate inflates the layout resource, adds it
 * to the parent only when asked, and delegates to bind. bind looks up each child by id in a fixed
 * order and either builds the binding or throws with the name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;

public final class BasketRestaurantBinding implements ViewBinding {
  /**
   * Unlike the child fields, this reference is not found by id; it is the view handed to bind,
   * cast to ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addItemsButton;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView orderLabel;

  @NonNull
  public final TextView restaurantName;

  private BasketRestaurantBinding(ConstraintLayout rootView,
      @NonNull MaterialButton addItemsButton, @NonNull ImageView logo,
      @NonNull TextView orderLabel, @NonNull TextView restaurantName) {
    this.rootView = rootView;
    this.addItemsButton = addItemsButton;
    this.logo = logo;
    this.orderLabel = orderLabel;
    this.restaurantName = restaurantName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasketRestaurantBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the returned root is detached and gets no parent-specific layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasketRestaurantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflated layout params suit it; attaching happens by hand
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_basket_restaurant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasketRestaurantBinding bind(@NonNull View rootView) {
    int id;
    // A failed null check below breaks out of this block, skipping the constructor and falling
    // through to the throw, with id still holding the id that was not found.
    missingId: {
      id = R.id.btnAddItems;
      MaterialButton addItemsButton = ViewBindings.findChildViewById(rootView, id);
      if (addItemsButton == null) {
        break missingId;
      }

      id = R.id.ivRestaurantLogo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.tvOrderLabel;
      TextView orderLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderLabel == null) {
        break missingId;
      }

      id = R.id.tvRestaurantName;
      TextView restaurantName = ViewBindings.findChildViewById(rootView, id);
      if (restaurantName == null) {
        break missingId;
      }

      // The cast runs only after all four children were found, so a root of the wrong type
      // surfaces as ClassCastException rather than as a missing-view error.
      return new BasketRestaurantBinding((ConstraintLayout) rootView, addItemsButton, logo,
          orderLabel, restaurantName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name of the id that failed becomes the exception message; for example, a layout
    // without tvOrderLabel yields a message ending in that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
