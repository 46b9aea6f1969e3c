/*
 * Binds the row_restaurant_small layout, a ConstraintLayout with a logo image and a restaurant
 * name text. inflate creates the tree and delegates to bind. bind casts the root, finds the two
 * children by ID, and returns a holder whose rootView and containerView fields are the same
 * object, or throws naming the first missing ID.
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

public final class RowRestaurantSmallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerView;

  @NonNull
  public final ImageView imgRestaurantLogo;

  @NonNull
  public final TextView tvRestaurantName;

  private RowRestaurantSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerView, @NonNull ImageView imgRestaurantLogo,
      @NonNull TextView tvRestaurantName) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.imgRestaurantLogo = imgRestaurantLogo;
    this.tvRestaurantName = tvRestaurantName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowRestaurantSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowRestaurantSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attachToParent) {
    // attachToRoot is false so view is the row's own root; attaching is left to addView below.
    View view = inflater.inflate(R.layout.row_restaurant_small, viewGroup, false);
    if (attachToParent) {
      viewGroup.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static RowRestaurantSmallBinding bind(@NonNull View rootView) {
    // Cast before the lookups, so a root of another type fails with ClassCastException before any
    // ID is checked; containerView is the root itself, not a searched child.
    ConstraintLayout containerView = (ConstraintLayout) rootView;
    // Holds the ID under search so the code after the block can name the lookup that failed.
    int id;
    missingId: {
      id = R.id.imgRestaurantLogo;
      ImageView imgRestaurantLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgRestaurantLogo == null) {
        break missingId;
      }

      id = R.id.tvRestaurantName;
      TextView tvRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantName == null) {
        break missingId;
      }

      // containerView is passed twice, filling both the private root field and the public
      // container field.
      return new RowRestaurantSmallBinding(containerView, containerView,
          imgRestaurantLogo, tvRestaurantName);
    }
    // Worked case: the logo is found but tvRestaurantName is not, so id is R.id.tvRestaurantName
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
