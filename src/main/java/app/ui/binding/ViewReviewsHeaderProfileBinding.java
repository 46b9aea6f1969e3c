/*
 * Binds a reviews header layout: an options button and a review-count label under a
 * ConstraintLayout root. The root is also exposed publicly as rootLayout. inflate builds the tree
 * and passes it to bind, which looks up the two children and throws a NullPointerException naming
 * the first absent id.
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

public final class ViewReviewsHeaderProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnOptions;

  @NonNull
  public final TextView tvNumReviews;

  /**
   * The same object as rootView and the one getRoot returns, because bind fills both from the root
   * view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private ViewReviewsHeaderProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnOptions, @NonNull TextView tvNumReviews,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.btnOptions = btnOptions;
    this.tvNumReviews = tvNumReviews;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReviewsHeaderProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReviewsHeaderProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching, if requested, is done by hand so bind
    // receives the inflated root.
    View root = inflater.inflate(R.layout.view_reviews_header_profile, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReviewsHeaderProfileBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so a break reports the exact view that failed.
    int id;
    missingId: {
      id = R.id.btnOptions;
      ImageButton btnOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnOptions == null) {
        break missingId;
      }

      id = R.id.tvNumReviews;
      TextView tvNumReviews = ViewBindings.findChildViewById(rootView, id);
      if (tvNumReviews == null) {
        break missingId;
      }

      // The root is cast rather than searched for, and only after both child lookups pass. A root
      // that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new ViewReviewsHeaderProfileBinding((ConstraintLayout) rootView, btnOptions,
          tvNumReviews, rootLayout);
    }
    // For example, if btnOptions exists but tvNumReviews does not, the message ends in
    // id/tvNumReviews.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
