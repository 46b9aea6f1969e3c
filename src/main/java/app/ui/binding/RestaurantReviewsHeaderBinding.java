/*
 * Binds the restaurant reviews header layout: an add-review button, an options button, a
 * review-count text, a title and the ConstraintLayout root exposed as container. inflate creates
 * the layout unattached, optionally adds it to a parent, and passes it to bind. bind looks up the
 * four children in order and casts the root only after they are all found. A missing child makes
 * bind throw a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;

public final class RestaurantReviewsHeaderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton addReviewButton;

  public final ImageButton optionsButton;

  public final TextView numReviewsText;

  public final TextView titleText;

  /**
   * Same object as the root; unlike the other container fields, it is cast after the child
   * lookups, so missing children are reported before a wrong root type.
   */
  public final ConstraintLayout container;

  private RestaurantReviewsHeaderBinding(ConstraintLayout rootView, MaterialButton addReviewButton,
      ImageButton optionsButton, TextView numReviewsText, TextView titleText,
      ConstraintLayout container) {
    this.rootView = rootView;
    this.addReviewButton = addReviewButton;
    this.optionsButton = optionsButton;
    this.numReviewsText = numReviewsText;
    this.titleText = titleText;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantReviewsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantReviewsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_reviews_header_restaurant, parent, false);
    if (attachToParent) {
      // A true flag needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantReviewsHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order is add button, options button, count text, title; with both btnOptions and tvTitle
      // missing, only btnOptions is reported.
      id = R.id.btnAddReview;
      MaterialButton addReviewButton = ViewBindings.findChildViewById(rootView, id);
      if (addReviewButton == null) {
        break missingId;
      }

      id = R.id.btnOptions;
      ImageButton optionsButton = ViewBindings.findChildViewById(rootView, id);
      if (optionsButton == null) {
        break missingId;
      }

      id = R.id.tvNumReviews;
      TextView numReviewsText = ViewBindings.findChildViewById(rootView, id);
      if (numReviewsText == null) {
        break missingId;
      }

      // The tvTitle id is searched only below this root, so other layouts using the same id do not
      // affect the lookup.
      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      ConstraintLayout container = (ConstraintLayout) rootView;

      return new RestaurantReviewsHeaderBinding((ConstraintLayout) rootView, addReviewButton,
          optionsButton, numReviewsText, titleText, container);
    }
    // id holds the first failing id of the four and becomes its resource name in the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
