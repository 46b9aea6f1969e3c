/*
 * Shows a user profile: a header with avatar, name, bio, social counts and follow, edit, settings
 * and referral controls, above a container whose child fragment is picked by a four-item section
 * selector. onCreate reads the user uuid and source screen and builds the presenter, then
 * onViewCreated calls refreshView. refreshView either swaps the content for a GuestView or sets up
 * the selector, asks the presenter for the profile and opens the first section. The presenter
 * answers through showProfile and showAvailableCredit. The profile field holds the last loaded
 * profile; follow clicks replace it before the request is sent, and handleError reverses that on a
 * ReviewFollowEvent.
 */
package com.prinelio.app.views.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinelio.app.R;
import com.prinelio.app.adapters.HorizontalSelectorAdapter;
import com.prinelio.app.adapters.MenuCategoriesRecyclerAdapter;
import com.prinelio.app.prinelioApplication;
import com.prinelio.app.analytics.AnalyticsEventBuilder;
import com.prinelio.app.analytics.AnalyticsFormatter;
import com.prinelio.app.analytics.RemoteConfig;
import com.prinelio.app.errors.ReviewFollowEvent;
import com.prinelio.app.layers.presentation.features.home.HomeFragmentCallbacks;
import com.prinelio.app.layers.presentation.features.referral.ReferralActivity;
import com.prinelio.app.layers.presentation.features.settings.SettingsActivity;
import com.prinelio.app.managers.SessionManager;
import com.prinelio.app.models.HorizontalSelectorItem;
import com.prinelio.app.models.UserPublicProfile;
import com.prinelio.app.presenters.ProfilePresenter;
import com.prinelio.app.presenters.ProfilePresenterImpl;
import com.prinelio.app.presenters.ProfileView;
import com.prinelio.app.utils.DialogUtils;
import com.prinelio.app.utils.DisplayUtils;
import com.prinelio.app.utils.DistanceFormatter;
import com.prinelio.app.utils.ImageLoader;
import com.prinelio.app.utils.ImageUrls;
import com.prinelio.app.views.activities.EditProfileActivity;
import com.prinelio.app.views.activities.NotificationsActivity;
import com.prinelio.app.views.activities.login.LoginActivity;
import com.prinelio.app.views.custom.GuestView;
import com.prinelio.app.views.custom.SpacingItemDecoration;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import java.util.List;

public class ProfileFragment extends BaseFragment implements ProfileView,
    MenuCategoriesRecyclerAdapter.CategorySelectionListener, GuestView.Listener, HomeFragmentCallbacks {

  @BindView
  ImageView imgUserAvatar;
  @BindView
  TextView tvUserName;
  @BindView
  TextView tvUserBio;
  @BindView
  TextView tvUserNumFollowed;
  @BindView
  TextView tvUserNumFollowers;
  @BindView
  TextView tvUserNumReviews;
  @BindView
  AppCompatToggleButton btnFollow;
  @BindView
  Button btnEditProfile;
  @BindView
  MaterialButton btnSettings;
  @BindView
  RecyclerView rvSectionSelector;
  @BindView
  FrameLayout container;
  @BindView
  AppBarLayout appBarLayout;

  /**
   * Pixel gap between section selector items.
   */
  @BindDimen
  int dimenSpacingSmall;
  /**
   * Pixel text size given to the number at the start of each count label.
   */
  @BindDimen
  int fontRegular;
  @BindDimen
  int fontSmall;
  @BindView
  AppCompatTextView tvAvailableCredit;
  @BindView
  ConstraintLayout layoutProfileHeader;
  @BindView
  View border;
  @BindView
  View referralView;

  /**
   * Host activity, set in onAttach and cleared in onDetach.
   */
  private OnFragmentInteractionListener listener;
  private HorizontalSelectorAdapter sectionAdapter;
  /**
   * Null until the first showProfile; follow handling replaces it with the result of follow().
   */
  private UserPublicProfile profile;

  /**
   * Starts from the USER_UUID argument and is replaced by the session user's uuid after an OK
   * result for request code 9.
   */
  private String userUuid;
  private String sourceScreen;
  /**
   * Built in code in onCreateView rather than bound; setGuestMode shows it in place of the app bar
   * and container.
   */
  private GuestView guestView;

  /**
   * Has to run after ButterKnife.bind, which assigns referralView.
   */
  private void setupReferralClick() {
    referralView.setOnClickListener(v -> onReferralClicked(v));
  }

  /**
   * Bolds the first number.length() characters and sets them to fontRegular, so the label should
   * begin with the number: for the text "12 reviews" and the number "12", only "12" is styled.
   */
  private SpannableString buildCountText(String text, String number) {
    SpannableString s = new SpannableString(text);
    s.setSpan(new AbsoluteSizeSpan(fontRegular), 0, number.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    s.setSpan(new StyleSpan(Typeface.BOLD), 0, number.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    return s;
  }

  private void refreshView() {
    // The guest view is used only when the screen was opened as "Nav Bar" and the session is a
    // guest; every other case, guest sessions included, loads the profile and opens section 0.
    if ("Nav Bar".equals(this.sourceScreen) && SessionManager.isGuest()) {
      setGuestMode(true);
    } else {
      setGuestMode(false);
      // The selector has to exist first, because onSectionSelected uses sectionAdapter.
      setupSectionSelector();
      ((ProfilePresenter) presenter).loadProfile(userUuid, false);
      onSectionSelected(null, 0);
    }
  }

  private void onReferralClicked(View v) {
    ReferralActivity.start(requireContext(), "Profile banner");
  }

  /**
   * These keys are read back in onCreate.
   */
  public static ProfileFragment newInstance(String userId, String sourceScreen) {
    Bundle args = new Bundle();
    args.putString("USER_UUID", userId);
    args.putString("SOURCE_SCREEN", sourceScreen);
    ProfileFragment fragment = new ProfileFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Positive action of the unfollow dialog; profile already holds the result of follow(), and
   * toggleFollow goes on from it.
   */
  private void onUnfollowConfirmed(DialogInterface dialog, int which) {
    toggleFollow();
  }

  private void onFollowersClicked(View view) {
    listener.onOpenFollowers(userUuid);
  }

  private void onFollowedClicked(View view) {
    listener.onOpenFollowed(userUuid);
  }

  /**
   * Syncs the button and counts to the profile's current followed flag, then sends the presenter
   * the negation of that flag with the profile uuid.
   */
  private void toggleFollow() {
    setFollowChecked(profile.getData().getFollowed());
    updateSocialCounts();
    ((ProfilePresenter) presenter).updateFollow(profile.getUuid(), !profile.getData().getFollowed());
  }

  @Override
  public AppBarLayout getAppBarLayout() {
    return appBarLayout;
  }

  /**
   * Needs a loaded profile. Plural forms are chosen from the raw counts, while the numbers shown
   * go through DistanceFormatter. The followers and followed click listeners are attached only
   * here, so those labels react only after a profile has been shown.
   */
  protected void updateSocialCounts() {
    int reviewCount = profile.getData().getSocialCounts().getReviewCount();
    int followerCount = profile.getData().getSocialCounts().getFollowerCount();
    int followedCount = profile.getData().getSocialCounts().getFollowedCount();
    String reviewsText = getContext().getResources().getQuantityString(
        R.plurals.label_s_profile_reviews, reviewCount, DistanceFormatter.format(reviewCount)
    );
    String followersText = getContext().getResources().getQuantityString(
        R.plurals.label_s_profile_followers, followerCount,
        DistanceFormatter.format(followerCount)
    );
    String followedText = getContext().getResources().getQuantityString(
        R.plurals.label_s_profile_followed, followedCount, DistanceFormatter.format(followedCount)
    );

    SpannableString reviewsSpannable = buildCountText(reviewsText, String.valueOf(reviewCount));
    SpannableString followersSpannable = buildCountText(followersText, String.valueOf(followerCount));
    SpannableString followedSpannable = buildCountText(followedText, String.valueOf(followedCount));

    tvUserNumReviews.setText(reviewsSpannable);
    tvUserNumFollowers.setText(followersSpannable);
    tvUserNumFollowed.setText(followedSpannable);
    tvUserNumFollowers.setOnClickListener(this::onFollowersClicked);
    tvUserNumFollowed.setOnClickListener(this::onFollowedClicked);
  }

  /**
   * Guest view and content are exclusive: one side is VISIBLE, the other GONE.
   */
  private void setGuestMode(boolean isGuest) {
    if (isGuest) {
      appBarLayout.setVisibility(View.GONE);
      container.setVisibility(View.GONE);
      guestView.setVisibility(View.VISIBLE);
    } else {
      appBarLayout.setVisibility(View.VISIBLE);
      container.setVisibility(View.VISIBLE);
      guestView.setVisibility(View.GONE);
    }
  }

  private void setFollowChecked(boolean follow) {
    btnFollow.setChecked(follow);
  }

  @Override
  public RecyclerView getRecyclerView() {
    // Delegates to the child fragment currently in the container and returns null when there is
    // none or it is not a HomeFragmentCallbacks.
    Fragment fragment = getChildFragmentManager().findFragmentById(R.id.container);
    if (fragment instanceof HomeFragmentCallbacks) {
      return ((HomeFragmentCallbacks) fragment).getRecyclerView();
    }
    return null;
  }

  @Override
  public void updateActionButtons(boolean hasBanner) {
    // On your own profile, edit and settings show, and with the referral flag on and not on a
    // tablet, follow turns INVISIBLE, keeping its space, while the referral banner shows. With the
    // flag off, the visibility of follow and referral is left as it was. On other users' profiles
    // only the follow button shows.
    if (SessionManager.isCurrentUser(userUuid)) {
      btnEditProfile.setVisibility(View.VISIBLE);
      btnSettings.setVisibility(View.VISIBLE);
      if (RemoteConfig.FeatureFlags.isEnabled("android_referral_profile_entry") && !ImageLoader.isTablet()) {
        btnFollow.setVisibility(View.INVISIBLE);
        referralView.setVisibility(View.VISIBLE);
      }
    } else {
      btnEditProfile.setVisibility(View.GONE);
      btnSettings.setVisibility(View.GONE);
      btnFollow.setVisibility(View.VISIBLE);
      referralView.setVisibility(View.GONE);
    }
  }

  @Override
  public void openSettings() {
    SettingsActivity.start(getContext());
  }

  @Override
  public void openLogin() {
    LoginActivity.startForResult(this, false, false);
  }

  @Override
  protected boolean handleError(Throwable error) {
    // After the rollback, the wrapped error, not the event itself, goes to the base handler.
    if (error instanceof ReviewFollowEvent) {
      // Undo the follow state that was applied before the request failed
      profile = profile.follow();
      setFollowChecked(profile.getData().getFollowed());
      updateSocialCounts();
      return super.handleError(((ReviewFollowEvent) error).getError());
    }
    return super.handleError(error);
  }

  @Override
  protected void refreshData() {
    ((ProfilePresenter) presenter).refresh();
  }

  @Override
  public void showProfile(UserPublicProfile profile) {
    // Stored first because updateSocialCounts and the follow handlers read this field.
    this.profile = profile;
    setFollowChecked(profile.getData().getFollowed());
    tvUserName.setText(profile.getData().getName());
    // A null bio is hidden with INVISIBLE, so the header keeps its layout space.
    if (profile.getData().getBio() == null) {
      tvUserBio.setVisibility(View.INVISIBLE);
    } else {
      tvUserBio.setVisibility(View.VISIBLE);
      tvUserBio.setText(profile.getData().getBio());
    }
    ImageLoader.load(imgUserAvatar,
        ImageUrls.Companion.build(profile.getData().getAvatar(), ImageUrls.ImageSize.Normal),
        R.drawable.avatar_placeholder_vd);
    updateSocialCounts();
    String placesVisited = DistanceFormatter.format(profile.getData().getSocialCounts().getPhotoCount());
    String countText = getString(R.string.s_photos, placesVisited);
    SpannableString ss = new SpannableString(countText);
    ss.setSpan(new AbsoluteSizeSpan(fontRegular), placesVisited.length(), countText.length(),
        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    ss.setSpan(new StyleSpan(Typeface.BOLD), 0, placesVisited.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    // The listener is null after onDetach, so the name is passed on only while attached.
    if (listener != null) {
      listener.onUserNameLoaded(profile.getData().getName());
    }

    // Each showProfile call sends a new screen event, marking whether the profile belongs to the
    // session user.
    trackScreenView(profile.getUuid(), profile.getData().getName());
  }

  private void trackScreenView(String uuid, String name) {
    prinelioApplication.getAnalytics().trackEvent(
        "Screen: User Profile",
        new AnalyticsEventBuilder()
            .add("User Name", name)
            .add("My Profile", AnalyticsFormatter.formatBoolean(SessionManager.isCurrentUser(uuid)))
            .add("SourceScreen", sourceScreen)
    );
  }

  protected void setupSectionSelector() {
    // The order of these labels fixes the positions onSectionSelected handles: 0 favorites, 1
    // photos, 2 reviews, 3 yums.
    List<HorizontalSelectorItem> sections = HorizontalSelectorItem.Companion.wrapStrings(getString(R.string.label_favorites),
        getString(R.string.label_photos),
        getString(R.string.label_reviews),
        getString(R.string.label_yums));
    sectionAdapter = new HorizontalSelectorAdapter(sections, this);
    rvSectionSelector.setAdapter(sectionAdapter);
    rvSectionSelector.addItemDecoration(
        new SpacingItemDecoration(dimenSpacingSmall, 0, DisplayUtils.isRtl(getContext())));
  }

  @Override
  public void onSectionSelected(HorizontalSelectorItem section, int position) {
    // The section argument is not read, which lets refreshView pass null; positions outside 0 to 3
    // leave the container as it is but still rebind the selector.
    switch (position) {
      case 0:
        replaceFragment(UserFavoritesFragment.newInstance(userUuid), false,
            R.id.container);
        break;
      case 1:
        replaceFragment(UserPhotosFragment.newInstance(userUuid), false, R.id.container);
        break;
      case 2:
        replaceFragment(UserReviewsFragment.newInstance(userUuid), false, R.id.container);
        break;
      case 3:
        replaceFragment(UserYumsFragment.newInstance(userUuid), false, R.id.container);
        break;
    }
    // Every selector row is rebound after each selection.
    sectionAdapter.notifyItemRangeChanged(0, sectionAdapter.getItemCount());
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only an OK result with request code 9 switches the screen to the session user's profile and
    // rebuilds it.
    if (resultCode == Activity.RESULT_OK && requestCode == 9) {
      userUuid = SessionManager.getCurrentUser().getUuid();
      refreshView();
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The host context has to implement OnFragmentInteractionListener, or attaching throws.
    if (context instanceof OnFragmentInteractionListener) {
      listener = (OnFragmentInteractionListener) context;
    } else {
      throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      userUuid = getArguments().getString("USER_UUID");
      sourceScreen = getArguments().getString("SOURCE_SCREEN");
    }
    presenter = new ProfilePresenterImpl(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_profile, container, false);
    // The GuestView is added to the inflated root, which has to be a ViewGroup, before binding.
    guestView = new GuestView(getActivityContext());
    guestView.setContent(ContextCompat.getDrawable(getActivityContext(), R.drawable.user_profile_vd),
        getString(R.string.title_guest_profile), getString(R.string.label_guest_profile),
        ContextCompat.getDrawable(getActivityContext(), R.drawable.settings_vd));
    guestView.setListener(this);
    ((ViewGroup) view).addView(guestView);
    unbinder = ButterKnife.bind(this, view);
    setupReferralClick();
    return view;
  }

  @Override
  public void onDetach() {
    super.onDetach();
    listener = null;
  }

  @OnClick
  public void onEditProfileButtonClicked() {
    EditProfileActivity.start(getContext());
  }

  @OnClick
  public void onFollowButtonClicked() {
    // The checked state follows the profile, so undo the toggle made by the click
    btnFollow.setChecked(!btnFollow.isChecked());
    // Until a profile has loaded, a click only reverts the button.
    if (profile == null) return;
    // The result of follow() picks the path: if it is not followed, the click is an unfollow and
    // waits for confirmation; otherwise toggleFollow runs at once.
    profile = profile.follow();
    if (!profile.getData().getFollowed()) {
      DialogUtils.showDialog(
          getContext(),
          getString(R.string.unfollow),
          getString(R.string.unfollow_message, profile.getData().getName()),
          R.string.action_yes,
          R.string.action_no,
          this::onUnfollowConfirmed,
          (dialog, which) -> {
            // Declining calls follow() again, the same step handleError uses to undo a follow,
            // before the dialog closes.
            profile = profile.follow();
            dialog.cancel();
          }
      );
    } else {
      toggleFollow();
    }
  }

  @OnClick
  public void onNotificationClicked() {
    NotificationsActivity.start(requireContext(), "Profile");
  }

  @Override
  public void onResume() {
    super.onResume();
    // Signed-in sessions reload the profile on every resume, and guests skip the reload.
    if (!SessionManager.isGuest()) {
      ((ProfilePresenter) presenter).loadProfile(userUuid, false);
    }
  }

  @OnClick
  public void onSettingsButtonClicked() {
    SettingsActivity.start(getContext());
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    refreshView();
  }

  @Override
  public void openLoginForFollow() {
    LoginActivity.startForResult(this, false, true);
  }

  /**
   * Required of the host activity; onAttach throws if it is missing.
   */
  public interface OnFragmentInteractionListener {
    void onUserNameLoaded(String userName);
    void onOpenFollowers(String userUuid);
    void onOpenFollowed(String userUuid);
  }

  @Override
  public void showAvailableCredit(double credit) {
    try {
      // Visibility follows the wallet flag, and INVISIBLE keeps the space when the flag is off.
      tvAvailableCredit.setVisibility(RemoteConfig.FeatureFlags.isEnabled("Is_Wallet_Enabled")
                                      ? View.VISIBLE : View.INVISIBLE);
      tvAvailableCredit.setText(
          getString(R.string.label_number_egp, ImageLoader.formatCurrency(credit)));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onVisibilityChanged(boolean isVisible) {

  }
}
