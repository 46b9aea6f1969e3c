/*
 * Gives typed access to the collapsed restaurant toolbar: back, call, location and share buttons
 * plus the restaurant name text. bind looks up the four buttons and the text by id, and the first
 * missing one ends it with a NullPointerException naming that id. container is not looked up at
 * all; it is the root view itself, cast to ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;

public final class IncludeCollapsedRestaurantToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final MaterialButton restaurantCallButton;

  @NonNull
  public final MaterialButton restaurantLocationButton;

  @NonNull
  public final MaterialButton restaurantShareButton;

  /**
   * Same object as root. bind fills both from the single rootView, so changes made through either
   * field affect one view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView restaurantNameToolbarText;

  private IncludeCollapsedRestaurantToolbarBinding(@NonNull ConstraintLayout root,
      @NonNull MaterialButton backButton, @NonNull MaterialButton restaurantCallButton,
      @NonNull MaterialButton restaurantLocationButton,
      @NonNull MaterialButton restaurantShareButton, @NonNull ConstraintLayout container,
      @NonNull TextView restaurantNameToolbarText) {
    this.root = root;
    this.backButton = backButton;
    this.restaurantCallButton = restaurantCallButton;
    this.restaurantLocationButton = restaurantLocationButton;
    this.restaurantShareButton = restaurantShareButton;
    this.container = container;
    this.restaurantNameToolbarText = restaurantNameToolbarText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static IncludeCollapsedRestaurantToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails at addView, since attaching is done by hand after
   * inflating with attach set to false.
   */
  @NonNull
  public static IncludeCollapsedRestaurantToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_collapsed_restaurant_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCollapsedRestaurantToolbarBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run top to bottom, and the first null breaks out with id set to the id that failed.
    missingId: {
      id = R.id.btnBack;
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btnRestaurantCall;
      MaterialButton restaurantCallButton = ViewBindings.findChildViewById(rootView, id);
      if (restaurantCallButton == null) {
        break missingId;
      }

      id = R.id.btnRestaurantLocation;
      MaterialButton restaurantLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (restaurantLocationButton == null) {
        break missingId;
      }

      id = R.id.btnRestaurantShare;
      MaterialButton restaurantShareButton = ViewBindings.findChildViewById(rootView, id);
      if (restaurantShareButton == null) {
        break missingId;
      }

      // No lookup here, so this step can never reach the missing-view path. If the root is not a
      // ConstraintLayout, it throws ClassCastException before the name text is even searched.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tvRestaurantNameToolbar;
      TextView restaurantNameToolbarText = ViewBindings.findChildViewById(rootView, id);
      if (restaurantNameToolbarText == null) {
        break missingId;
      }

      // rootView is cast again for root, which yields the same reference already stored in
      // container.
      return new IncludeCollapsedRestaurantToolbarBinding((ConstraintLayout) rootView, backButton,
          restaurantCallButton, restaurantLocationButton, restaurantShareButton, container,
          restaurantNameToolbarText);
    }
    // For example, a missing btnRestaurantShare leaves id at R.id.btnRestaurantShare, and the
    // message names it even if later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
