/*
 * Binds a restaurant list row, giving typed access to its logo image and name text. inflate builds
 * the row and passes its root to bind. bind finds both views by id, throws a NullPointerException
 * naming the first one missing, and otherwise casts the root to LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;

public final class RowRestaurantListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView restaurantNameText;

  private RowRestaurantListBinding(@NonNull LinearLayout root, @NonNull ImageView logoImage,
      @NonNull TextView restaurantNameText) {
    this.root = root;
    this.logoImage = logoImage;
    this.restaurantNameText = restaurantNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RowRestaurantListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used for layout params during inflation. When attachToParent is true, addView is
   * called on it, so it must be non-null.
   */
  @NonNull
  public static RowRestaurantListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_restaurant_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowRestaurantListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // If imgLogo is missing, the break happens before tvRestaurantName is searched, so only
    // imgLogo is reported.
    missingId: {
      id = R.id.imgLogo;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.tvRestaurantName;
      TextView restaurantNameText = ViewBindings.findChildViewById(rootView, id);
      if (restaurantNameText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the row's root is not a LinearLayout, even with
      // both children present.
      return new RowRestaurantListBinding((LinearLayout) rootView, logoImage, restaurantNameText);
    }
    // id still holds the failed lookup's id, for example R.id.tvRestaurantName when only the name
    // text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
