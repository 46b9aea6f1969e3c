/*
 * Gives typed access to every view of the view_profile_header layout. inflate builds the tree and
 * passes the root to bind, which resolves 19 children by id in a fixed order and builds the object
 * only if all are found. The first missing child ends the lookups with a NullPointerException that
 * names its id. mainContainer is the root itself and is never looked up, so it cannot be the
 * missing view. Every public field is final and non-null once construction succeeds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View because only the View type is needed to hold it; the same is true of
   * the other border fields and spacingView.
   */
  @NonNull
  public final View border;

  @NonNull
  public final View borderFollowing;

  @NonNull
  public final View borderReviews;

  @NonNull
  public final MaterialButton btnEditProfile;

  @NonNull
  public final AppCompatToggleButton btnFollow;

  @NonNull
  public final MaterialButton btnSettings;

  @NonNull
  public final RelativeLayout cardContainer;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView icNotification;

  @NonNull
  public final ImageView imgUserAvatar;

  /**
   * Refers to the same object as the private rootView, so callers can reach the root through a
   * public field as well as through getRoot.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final RelativeLayout referralView;

  @NonNull
  public final RecyclerView rvSectionSelector;

  @NonNull
  public final View spacingView;

  @NonNull
  public final AppCompatTextView tvAvailableCredit;

  @NonNull
  public final TextView tvUserBio;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserNumFollowed;

  @NonNull
  public final TextView tvUserNumFollowers;

  @NonNull
  public final TextView tvUserNumReviews;

  /**
   * Private, so instances come only from bind. mainContainer and rootView are passed the same
   * object.
   */
  private ProfileHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull View border,
      @NonNull View borderFollowing, @NonNull View borderReviews,
      @NonNull MaterialButton btnEditProfile, @NonNull AppCompatToggleButton btnFollow,
      @NonNull MaterialButton btnSettings, @NonNull RelativeLayout cardContainer,
      @NonNull CardView cardView, @NonNull ImageView icNotification, @NonNull ImageView imgUserAvatar,
      @NonNull ConstraintLayout mainContainer, @NonNull RelativeLayout referralView,
      @NonNull RecyclerView rvSectionSelector, @NonNull View spacingView,
      @NonNull AppCompatTextView tvAvailableCredit, @NonNull TextView tvUserBio,
      @NonNull TextView tvUserName, @NonNull TextView tvUserNumFollowed,
      @NonNull TextView tvUserNumFollowers, @NonNull TextView tvUserNumReviews) {
    this.rootView = rootView;
    this.border = border;
    this.borderFollowing = borderFollowing;
    this.borderReviews = borderReviews;
    this.btnEditProfile = btnEditProfile;
    this.btnFollow = btnFollow;
    this.btnSettings = btnSettings;
    this.cardContainer = cardContainer;
    this.cardView = cardView;
    this.icNotification = icNotification;
    this.imgUserAvatar = imgUserAvatar;
    this.mainContainer = mainContainer;
    this.referralView = referralView;
    this.rvSectionSelector = rvSectionSelector;
    this.spacingView = spacingView;
    this.tvAvailableCredit = tvAvailableCredit;
    this.tvUserBio = tvUserBio;
    this.tvUserName = tvUserName;
    this.tvUserNumFollowed = tvUserNumFollowed;
    this.tvUserNumFollowers = tvUserNumFollowers;
    this.tvUserNumReviews = tvUserNumReviews;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root for bind; a non-null parent still
    // supplies its layout params, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_profile_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout and must contain every id below. The first failed lookup
   * decides the message, and any lookups after it are skipped.
   */
  @NonNull
  public static ProfileHeaderBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it names the failed one. For example,
      // if border_reviews is absent, the message names it, and btn_edit_profile and later views
      // are never checked.
      id = R.id.border;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.border_following;
      View borderFollowing = ViewBindings.findChildViewById(rootView, id);
      if (borderFollowing == null) {
        break missingId;
      }

      id = R.id.border_reviews;
      View borderReviews = ViewBindings.findChildViewById(rootView, id);
      if (borderReviews == null) {
        break missingId;
      }

      id = R.id.btn_edit_profile;
      MaterialButton btnEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnEditProfile == null) {
        break missingId;
      }

      id = R.id.btnFollow;
      AppCompatToggleButton btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.btn_settings;
      MaterialButton btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      // The cardContainer field is bound from the resource id cardContair; the lookup must use the
      // id exactly as it appears in the layout, whatever the field is called.
      id = R.id.cardContair;
      RelativeLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.ic_notification;
      ImageView icNotification = ViewBindings.findChildViewById(rootView, id);
      if (icNotification == null) {
        break missingId;
      }

      id = R.id.imgUserAvatar;
      ImageView imgUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgUserAvatar == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so id is not reassigned and this step can never
      // break. The cast runs before the remaining lookups, so a non-ConstraintLayout root throws
      // ClassCastException here even if a later child is also missing.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      id = R.id.referral_view;
      RelativeLayout referralView = ViewBindings.findChildViewById(rootView, id);
      if (referralView == null) {
        break missingId;
      }

      id = R.id.rv_section_selector;
      RecyclerView rvSectionSelector = ViewBindings.findChildViewById(rootView, id);
      if (rvSectionSelector == null) {
        break missingId;
      }

      id = R.id.spacing_view;
      View spacingView = ViewBindings.findChildViewById(rootView, id);
      if (spacingView == null) {
        break missingId;
      }

      id = R.id.tv_available_credit;
      AppCompatTextView tvAvailableCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableCredit == null) {
        break missingId;
      }

      id = R.id.tv_user_bio;
      TextView tvUserBio = ViewBindings.findChildViewById(rootView, id);
      if (tvUserBio == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_num_followed;
      TextView tvUserNumFollowed = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNumFollowed == null) {
        break missingId;
      }

      id = R.id.tv_user_num_followers;
      TextView tvUserNumFollowers = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNumFollowers == null) {
        break missingId;
      }

      id = R.id.tv_user_num_reviews;
      TextView tvUserNumReviews = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNumReviews == null) {
        break missingId;
      }

      // The second cast of rootView yields the same object already held in mainContainer.
      return new ProfileHeaderBinding((ConstraintLayout) rootView, border, borderFollowing,
          borderReviews, btnEditProfile, btnFollow, btnSettings, cardContainer, cardView,
          icNotification, imgUserAvatar, mainContainer, referralView, rvSectionSelector,
          spacingView, tvAvailableCredit, tvUserBio, tvUserName, tvUserNumFollowed,
          tvUserNumFollowers, tvUserNumReviews);
    }
    // Turns the failed id into its full resource name for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException at bind time, before any caller can
    // touch a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
