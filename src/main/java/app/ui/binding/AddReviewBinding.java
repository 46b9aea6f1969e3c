/*
 * Holds typed references to every view of the add-review layout so callers can reach them without
 * repeated lookups. Either inflate overload builds the view tree and hands its root to bind. bind
 * resolves fifteen required children by id in a fixed order and passes them, with the root, to the
 * private constructor. A caller that already has the inflated tree can call bind directly. The
 * toolbar child is wrapped in its own ViewToolbarPurpleMenuBinding, so that binding's inner views
 * must exist too.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.prinelio.app.utils.RatingBarSvg;
import com.google.android.material.button.MaterialButton;

public final class AddReviewBinding implements ViewBinding {
  /**
   * This is the root of the inflated tree. It is private, so it is reached only through getRoot,
   * which returns it as a LinearLayout rather than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View ratingDivider;

  @NonNull
  public final View reviewDivider;

  @NonNull
  public final MaterialButton addPhotoButton;

  @NonNull
  public final EditText reviewEditText;

  @NonNull
  public final RatingBarSvg ratingBar;

  @NonNull
  public final RecyclerView photosRecyclerView;

  /**
   * This is a nested binding for the toolbar rather than a raw view. bind builds it from the view
   * found under the toolbar id.
   */
  @NonNull
  public final ViewToolbarPurpleMenuBinding toolbar;

  @NonNull
  public final TextView photosLabelText;

  @NonNull
  public final TextView photosSubtitleText;

  @NonNull
  public final TextView rateTitleText;

  @NonNull
  public final TextView ratingCountText;

  @NonNull
  public final TextView ratingStarsText;

  @NonNull
  public final TextView reviewLabelText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * The constructor is private, so instances come only from bind. bind only calls it after every
   * argument has been found in the same tree.
   */
  private AddReviewBinding(@NonNull LinearLayout rootView, @NonNull View ratingDivider,
      @NonNull View reviewDivider, @NonNull MaterialButton addPhotoButton,
      @NonNull EditText reviewEditText, @NonNull RatingBarSvg ratingBar,
      @NonNull RecyclerView photosRecyclerView, @NonNull ViewToolbarPurpleMenuBinding toolbar,
      @NonNull TextView photosLabelText, @NonNull TextView photosSubtitleText,
      @NonNull TextView rateTitleText, @NonNull TextView ratingCountText,
      @NonNull TextView ratingStarsText, @NonNull TextView reviewLabelText,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.ratingDivider = ratingDivider;
    this.reviewDivider = reviewDivider;
    this.addPhotoButton = addPhotoButton;
    this.reviewEditText = reviewEditText;
    this.ratingBar = ratingBar;
    this.photosRecyclerView = photosRecyclerView;
    this.toolbar = toolbar;
    this.photosLabelText = photosLabelText;
    this.photosSubtitleText = photosSubtitleText;
    this.rateTitleText = rateTitleText;
    this.ratingCountText = ratingCountText;
    this.ratingStarsText = ratingStarsText;
    this.reviewLabelText = reviewLabelText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params for
    // the root from it. Attaching, if asked for, is done by hand on the next lines. When
    // attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_add_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddReviewBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. When a lookup fails, the break leaves it set to that
    // id, so the message below names the first missing view.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return and landing on the
    // throw. Only a tree with all fifteen views reaches the constructor.
    missingId: {
      id = R.id.border_rating;
      View ratingDivider = ViewBindings.findChildViewById(rootView, id);
      if (ratingDivider == null) {
        break missingId;
      }

      id = R.id.border_review;
      View reviewDivider = ViewBindings.findChildViewById(rootView, id);
      if (reviewDivider == null) {
        break missingId;
      }

      id = R.id.btn_add_photo;
      MaterialButton addPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoButton == null) {
        break missingId;
      }

      id = R.id.et_review;
      EditText reviewEditText = ViewBindings.findChildViewById(rootView, id);
      if (reviewEditText == null) {
        break missingId;
      }

      id = R.id.ratingBarReview;
      RatingBarSvg ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rv_photos;
      RecyclerView photosRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (photosRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is kept as a plain View because it is handed to the nested binding's own bind.
      // That bind may throw for its own missing children before the later lookups here run.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ViewToolbarPurpleMenuBinding binding_toolbar = ViewToolbarPurpleMenuBinding.bind(toolbar);

      id = R.id.tv_photos_label;
      TextView photosLabelText = ViewBindings.findChildViewById(rootView, id);
      if (photosLabelText == null) {
        break missingId;
      }

      id = R.id.tv_photos_subtitle;
      TextView photosSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (photosSubtitleText == null) {
        break missingId;
      }

      id = R.id.tv_rate_title;
      TextView rateTitleText = ViewBindings.findChildViewById(rootView, id);
      if (rateTitleText == null) {
        break missingId;
      }

      id = R.id.tvRatingCount;
      TextView ratingCountText = ViewBindings.findChildViewById(rootView, id);
      if (ratingCountText == null) {
        break missingId;
      }

      id = R.id.tv_rating_stars;
      TextView ratingStarsText = ViewBindings.findChildViewById(rootView, id);
      if (ratingStarsText == null) {
        break missingId;
      }

      id = R.id.tv_review_label;
      TextView reviewLabelText = ViewBindings.findChildViewById(rootView, id);
      if (reviewLabelText == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a tree whose root is another type fails here with
      // ClassCastException even when every child was found.
      return new AddReviewBinding((LinearLayout) rootView, ratingDivider, reviewDivider,
          addPhotoButton, reviewEditText, ratingBar, photosRecyclerView, binding_toolbar,
          photosLabelText, photosSubtitleText, rateTitleText, ratingCountText, ratingStarsText,
          reviewLabelText, subtitleText, titleText);
    }
    // Example: if only the tv_rating_stars view is missing, the lookups stop there and id still
    // holds that id. getResourceName then gives its full name in package:type/entry form, which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
