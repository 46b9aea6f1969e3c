/*
 * Binds R.layout.row_dish_feedback_header to three typed AppCompat child views under a
 * ConstraintLayout root. inflate builds the tree and delegates to bind. bind resolves
 * restaurantImg, tv_rate_from and tvRestaurantName in that order and passes them to the private
 * constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;

public final class RowGarsaLiaHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by R.id.restaurantImg. The field name and the id differ, so search the layout by the id.
   */
  @NonNull
  public final AppCompatImageView restaurantImage;

  @NonNull
  public final AppCompatTextView rateFrom;

  @NonNull
  public final AppCompatTextView restaurantName;

  private RowGarsaLiaHeaderBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatImageView restaurantImage, @NonNull final AppCompatTextView rateFrom,
      @NonNull final AppCompatTextView restaurantName) {
    this.rootView = rootView;
    this.restaurantImage = restaurantImage;
    this.rateFrom = rateFrom;
    this.restaurantName = restaurantName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowGarsaLiaHeaderBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. The inflater itself never attaches, so
   * the explicit addView does it.
   */
  @NonNull
  public static RowGarsaLiaHeaderBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.row_dish_feedback_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowGarsaLiaHeaderBinding bind(@NonNull final View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // If tv_rate_from and tvRestaurantName are both missing, id holds R.id.tv_rate_from at the
    // break, and only that name is reported.
    missingId: {
      id = R.id.restaurantImg;
      final AppCompatImageView restaurantImage = ViewBindings.findChildViewById(rootView, R.id.restaurantImg);
      if (restaurantImage == null) {
        break missingId;
      }

      id = R.id.tv_rate_from;
      final AppCompatTextView rateFrom = ViewBindings.findChildViewById(rootView, R.id.tv_rate_from);
      if (rateFrom == null) {
        break missingId;
      }

      id = R.id.tvRestaurantName;
      final AppCompatTextView restaurantName = ViewBindings.findChildViewById(rootView, R.id.tvRestaurantName);
      if (restaurantName == null) {
        break missingId;
      }

      // Runs only when all three lookups succeed. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new RowGarsaLiaHeaderBinding((ConstraintLayout) rootView, restaurantImage,
          rateFrom, restaurantName);
    }
    // The exception message ends with the failed id's resource name, for example id/restaurantImg.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
