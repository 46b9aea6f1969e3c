/*
 * Shows a user's public profile: a header with name, bio, avatar, social counts and a follow
 * button, plus a four-tab strip that puts one child list fragment into the container. Guests who
 * arrive from "Nav Bar" see a banner with sign-in, register and settings instead. A successful
 * login switches userUuid to the current user and reloads. loadProfile and onResume call
 * presenter.onUnlikeSuccess(userUuid, false). The presenter drives the header through the
 * ProfileView callbacks: showUserProfile fills it, showFavoriteState sets owner-only controls, and
 * showRating sets the credit label. Following changes the local profile and the UI before the
 * presenter is told. An IndexedException applies follow() again to revert it.
 */
package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.widgets.GuestHeaderView;
import app.ui.widgets.SpacingItemDecoration;

import com.prinelio.app.R;
import com.prinelio.app.prinelioApplication;
import com.prinelio.app.layers.presentation.features.home.HomeView2;
import com.prinelio.app.layers.presentation.features.referral.ReferralActivity;
import com.prinelio.app.layers.presentation.features.settings.SettingsActivity;
import com.prinelio.app.views.activities.EditProfileActivity;
import com.prinelio.app.views.activities.NotificationsActivity;
import com.prinelio.app.views.activities.login.LoginActivity;
import com.prinelio.datasource.remote.model.others.HorizontalSelectorItem;
import com.prinelio.datasource.remote.model.user.UserPublicProfile;
import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

import kotlin.jvm.functions.Function3;

import app.ui.adapters.HorizontalSelectorAdapter;
import app.analytics.AnalyticsParams;
import app.analytics.DisplayLabels;
import app.config.RemoteConfig;
import app.errors.IndexedException;
import app.presenter.ProfileView;
import app.presenter.UserProfilePresenter;
import app.prefs.LocaleHelper;
import app.prefs.PhotoUrl;
import app.ui.binding.ProfileFragmentBinding;
import app.util2.AppExtensionsKt;
import app.util2.BranchUiHelper;
import app.util2.DialogHelper;
import userdata.UserDataHelper;

/**
 * UserProfileFragment represents a user profile.
 */
public class UserProfileFragment extends HiltPageFragment<ProfileFragmentBinding>
        implements ProfileView, HorizontalSelectorAdapter.OnSelectorItemListener, GuestHeaderView.Listener,
        HomeView2 {

    /**
     * The host activity must implement this; onAttach throws a RuntimeException otherwise.
     */
    public interface ProfileListener {
        void openFollowers(String userUuid);

        void openFollowed(String userUuid);

        void setToolbarTitle(String userName);
    }

    public static String PROFILE_KEY = "PROFILE_KEY";
    private static final String KEY_USER_UUID = "USER_UUID";
    private static final String KEY_SOURCE_SCREEN = "SOURCE_SCREEN";
    /**
     * Only a RESULT_OK carrying this code in onActivityResult reloads the profile.
     */
    private static final int LOGIN_REQUEST_CODE = 9;
    /**
     * Decides whether a guest sees the banner (only for "Nav Bar") and is reported as the
     * analytics source.
     */
    private String sourceScreen;
    private GuestHeaderView guestBanner;

    /**
     * Null until showUserProfile runs; toggleFollow checks for that, while handleError and
     * bindSocialCounts need it set.
     */
    private UserPublicProfile profile;

    private HorizontalSelectorAdapter tabAdapter;
    /**
     * Taken from the arguments, then replaced by the signed-in user's uuid after a successful
     * login.
     */
    private String userUuid;
    private ProfileListener listener;

    UserProfilePresenter presenter;

    public UserProfileFragment() {
        // Required empty public constructor
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, ProfileFragmentBinding> getBindingInflater() {
        return ProfileFragmentBinding::inflate;
    }

    public static UserProfileFragment newInstance(String userUuid, String sourceScreen) {
        Bundle args = new Bundle();
        args.putString(KEY_USER_UUID, userUuid);
        args.putString(KEY_SOURCE_SCREEN, sourceScreen);
        UserProfileFragment fragment = new UserProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSignInClick() {
        LoginActivity.startFromFragment(this, false, true);
    }

    @Override
    public void onRegisterClick() {
        LoginActivity.startFromFragment(this, false, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == LOGIN_REQUEST_CODE) {
                // After login the screen shows the signed-in user's own profile, whatever uuid it
                // was opened with.
                userUuid = UserDataHelper.currentUserInfo().getUuid();
                loadProfile();
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof ProfileListener) {
            listener = (ProfileListener) context;
        } else {
            throw new RuntimeException(context
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userUuid = getArguments().getString(KEY_USER_UUID);
            sourceScreen = getArguments().getString(KEY_SOURCE_SCREEN);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The guest banner is built in code and appended to the root; showGuestView later chooses
        // between it and the normal content.
        guestBanner = new GuestHeaderView(requireActivity());
        guestBanner.setup(ContextCompat.getDrawable(requireActivity(), R.drawable.user_profile_vd),
                getString(R.string.title_guest_profile),
                getString(R.string.label_guest_profile),
                ContextCompat.getDrawable(requireActivity(), R.drawable.settings_vd)
        );
        guestBanner.setListener(this);
        getBinding().getRoot().addView(guestBanner);
        // Bound here rather than in bindHeaderClicks, so the referral click is set even when the
        // guest view is shown.
        bindBannerClick();

        return getBinding().getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guests skip this call; for anyone else it repeats on every resume.
        if (!UserDataHelper.isGuestUser()) {
            presenter.onUnlikeSuccess(userUuid, false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loadProfile();
    }

    /**
     * The two views exclude each other: either the banner shows and the app bar and content hide,
     * or the reverse.
     */
    private void showGuestView(boolean show) {
        if (show) {
            getBinding().appBar.setVisibility(View.GONE);
            getBinding().content.setVisibility(View.GONE);
            guestBanner.setVisibility(View.VISIBLE);
        } else {
            getBinding().appBar.setVisibility(View.VISIBLE);
            getBinding().content.setVisibility(View.VISIBLE);
            guestBanner.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSettingsClick() {
        SettingsActivity.start(getContext());
    }

    @Override
    public RecyclerView getRecyclerView() {
        // Delegates to whichever child in R.id.container implements HomeView2; returns null when
        // there is none.
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof HomeView2) {
            return ((HomeView2) fragment).getRecyclerView();
        }

        return null;
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return getBinding().appBar;
    }

    private void loadProfile() {
        // A guest who comes from anywhere other than "Nav Bar" still gets the normal profile for
        // userUuid.
        if ("Nav Bar".equals(sourceScreen) && UserDataHelper.isGuestUser()) {
            showGuestView(true);
        } else {
            showGuestView(false);
            // Tabs must exist before onSelectorItemChosen, which calls
            // tabAdapter.notifyItemRangeChanged.
            setupTabs();

            presenter.onUnlikeSuccess(userUuid, false);

            // Opens the first tab; a null item is accepted because only the position is read.
            onSelectorItemChosen(null, 0);
            bindHeaderClicks();
        }
    }

    @Override
    public void setLoading(boolean loading) {
    }

    @Override
    public void showSubscriptionState(boolean isSubscribed) {
    }

    @Override
    protected void onRefresh() {
        presenter.onActionDone();
    }

    @Override
    protected boolean handleError(Throwable throwable) {
        // IndexedException marks a failed follow change: follow() is applied again to undo it, the
        // button and counts are redrawn, and the wrapped original error goes to the base handler.
        if (throwable instanceof IndexedException) {
            profile = profile.follow();
            setFollowChecked(profile.getData().getFollowed());
            bindSocialCounts();
            return super.handleError(((IndexedException) throwable).getOriginal());
        } else {
            return super.handleError(throwable);
        }
    }

    @Override
    public void showUserProfile(UserPublicProfile profile) {

        this.profile = profile;

        setFollowChecked(profile.getData().getFollowed());
        getBinding().includeProfileHeader.tvUserName.setText(profile.getData().getName());
        // A null bio is hidden with INVISIBLE, which keeps its space in the header.
        if (profile.getData().getBio() == null) {
            getBinding().includeProfileHeader.tvUserBio.setVisibility(View.INVISIBLE);
        } else {
            getBinding().includeProfileHeader.tvUserBio.setVisibility(View.VISIBLE);
            getBinding().includeProfileHeader.tvUserBio.setText(profile.getData().getBio());
        }

        AppExtensionsKt.loadCircleImageWithPlaceholder(getBinding().includeProfileHeader.imgUserAvatar,
                PhotoUrl.Companion.buildVersionedUrl(profile.getData().getAvatar(), PhotoUrl.PhotoVersion.Normal),
                R.drawable.avatar_placeholder_vd);

        bindSocialCounts();

        String formattedPhotosCount = BranchUiHelper.formatCount(profile.getData().getSocialCounts().getPhotoCount());
        String photosText = getString(R.string.s_photos, formattedPhotosCount);
        SpannableString spannable = new SpannableString(photosText);
        int photosEnd = formattedPhotosCount.length();
        spannable.setSpan(ResourcesCompat.getFont(requireContext(), R.font.regular), photosEnd, photosText.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, photosEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        if (listener != null) {
            // Only sent while a listener is attached; onDetach clears it.
            listener.setToolbarTitle(profile.getData().getName());
        }

        trackProfileView(profile.getUuid(), profile.getData().getName());
    }

    private void trackProfileView(String uuid, String name) {
        // "My Profile" is a yes/no label telling whether the shown uuid is the signed-in user.
        boolean myProfile = UserDataHelper.isCurrentUser(uuid);
        prinelioApplication.Companion.getInstance().getPrineLioAnalytics().trackScreen("Screen: User Profile",
                new AnalyticsParams()
                        .add("User Name", name)
                        .add("My Profile", DisplayLabels.yesNoLabel(myProfile))
                        .add("SourceScreen", sourceScreen));
    }

    @Override
    public void onSelectorItemChosen(HorizontalSelectorItem item, int position) {
        // Positions follow the order in setupTabs: 0 Favorites, 1 Photos, 2 Reviews, 3 Yums; any
        // other position changes no child but still refreshes the tabs.
        if (position == 0) {
            addChildFragmentNoBack(UserFavoritesFragment.newInstance(userUuid), false, R.id.container);
        } else if (position == 1) {
            addChildFragmentNoBack(UserPhotosFragment.newInstance(userUuid), false, R.id.container);
        } else if (position == 2) {
            addChildFragmentNoBack(UserReviewsFragment2.newInstance(userUuid), false, R.id.container);
        } else if (position == 3) {
            addChildFragmentNoBack(UserYumsFragment.newInstance3(userUuid), false, R.id.container);
        }

        // Rebinds every tab item after the switch.
        tabAdapter.notifyItemRangeChanged(0, tabAdapter.getItemCount());
    }

    private void openSettings(View view) {
        SettingsActivity.start(requireContext());
    }

    private void openEditProfile(View view) {
        EditProfileActivity.start(requireContext());
    }

    private void onFollowClick(View view) {
        toggleFollow();
    }

    private void onNotificationsClick(View view) {
        openNotifications();
    }

    protected void setupTabs() {
        // The order of these labels sets the positions that onSelectorItemChosen maps to child
        // fragments.
        List<HorizontalSelectorItem> items = HorizontalSelectorItem.Companion.wrapStrings(
                getString(R.string.label_favorites),
                getString(R.string.label_photos),
                getString(R.string.label_reviews),
                getString(R.string.label_yums)
        );
        tabAdapter = new HorizontalSelectorAdapter(items, this);
        getBinding().includeProfileHeader.rvSectionSelector.setAdapter(tabAdapter);
        int spacing = requireContext().getResources().getDimensionPixelSize(R.dimen.spacing_1x);
        // The decoration gets the 1x spacing and the current language code.
        getBinding().includeProfileHeader.rvSectionSelector.addItemDecoration(new SpacingItemDecoration(spacing, 0,
                LocaleHelper.getLanguageCode(getContext())));
    }

    /**
     * Each label picks its plural form from the raw count and inserts the formatted count. Click
     * listeners are set again on every call, so redraws after follow changes keep them.
     */
    protected void bindSocialCounts() {
        int reviewCount = profile.getData().getSocialCounts().getReviewCount();
        int followersCount = profile.getData().getSocialCounts().getFollowerCount();
        int followedCount = profile.getData().getSocialCounts().getFollowedCount();

        String reviewsStr = getContext().getResources().getQuantityString(R.plurals.label_s_profile_reviews,
                profile.getData().getSocialCounts().getReviewCount(), BranchUiHelper.formatCount(reviewCount));
        String followersStr = getContext().getResources().getQuantityString(R.plurals.label_s_profile_followers,
                profile.getData().getSocialCounts().getFollowerCount(), BranchUiHelper.formatCount(followersCount));
        String followedStr = getContext().getResources().getQuantityString(R.plurals.label_s_profile_followed,
                profile.getData().getSocialCounts().getFollowedCount(), BranchUiHelper.formatCount(followedCount));

        getBinding().includeProfileHeader.tvUserNumReviews.setText(styleCountText(reviewsStr, String.valueOf(reviewCount)));
        getBinding().includeProfileHeader.tvUserNumFollowers.setText(styleCountText(followersStr,
                String.valueOf(followersCount)));
        getBinding().includeProfileHeader.tvUserNumFollowed.setText(styleCountText(followedStr,
                String.valueOf(followedCount)));

        getBinding().includeProfileHeader.tvUserNumFollowers.setOnClickListener(this::onFollowersClick);
        getBinding().includeProfileHeader.tvUserNumFollowed.setOnClickListener(this::onFollowedClick);
    }

    private void onFollowersClick(View view) {
        // Assumes an attached listener; it is not null-checked here.
        listener.openFollowers(userUuid);
    }

    private void onFollowedClick(View view) {
        listener.openFollowed(userUuid);
    }

    private void toggleFollow() {
        // Flipped before the null check, so a tap before showUserProfile changes only the button.
        getBinding().includeProfileHeader.btnFollow.setChecked(!getBinding().includeProfileHeader.btnFollow.isChecked());

        if (profile == null) {
            return;
        }

        profile = profile.follow();

        // After follow(), a false flag means the tap is an unfollow and needs confirming. Yes
        // commits through followUser. No applies follow() again, restores the button and cancels
        // the dialog.
        if (profile.getData().getFollowed() == false) {
            DialogHelper.showDialogTwoButtons(getContext(),
                    getString(R.string.unfollow),
                    getString(R.string.unfollow_message, profile.getData().getName()),
                    R.string.action_yes,
                    R.string.action_no,
                    this::onUnfollowConfirmed,
                    (dialog, which) -> {
                        profile = profile.follow();
                        setFollowChecked(profile.getData().getFollowed());
                        onUnfollowCancelled(dialog, which);
                    });
        } else {
            followUser();
        }
    }

    private void openNotifications() {
        NotificationsActivity.start(requireContext(), "Profile");
    }

    private void onUnfollowConfirmed(DialogInterface dialog, int which) {
        followUser();
    }

    private static void onUnfollowCancelled(DialogInterface dialog, int whichButton) {
        dialog.cancel();
    }

    private void followUser() {
        // Syncs button and counts to the local profile, then tells the presenter the uuid and the
        // negated flag; e.g. a new followed state of true sends false.
        setFollowChecked(profile.getData().getFollowed());
        bindSocialCounts();
        presenter.onLikeSuccess(profile.getUuid(), !profile.getData().getFollowed());
    }

    private void bindHeaderClicks() {
        getBinding().includeProfileHeader.btnSettings.setOnClickListener(this::openSettings);
        getBinding().includeProfileHeader.btnEditProfile.setOnClickListener(this::openEditProfile);
        getBinding().includeProfileHeader.btnFollow.setOnClickListener(this::onFollowClick);
        getBinding().includeProfileHeader.icNotification.setOnClickListener(this::onNotificationsClick);
    }

    private void bindBannerClick() {
        getBinding().includeProfileHeader.referralView.setOnClickListener(this::onReferralBannerClick);
    }

    private void onReferralBannerClick(View view) {
        ReferralActivity.start(requireContext(), "Profile banner");
    }

    @Override
    public void showRating(double rating) {
        // The credit label is visible only while the "Is_Wallet_Enabled" config is on, else
        // INVISIBLE; any exception is printed and ignored, so the label keeps whatever was already
        // set.
        try {
            getBinding().includeProfileHeader.tvAvailableCredit.setVisibility(
                    RemoteConfig.getBooleanConfig("Is_Wallet_Enabled") ? View.VISIBLE : View.INVISIBLE);
            String number = AppExtensionsKt.formatDecimal2(rating);
            getBinding().includeProfileHeader.tvAvailableCredit.setText(getString(R.string.label_number_egp, number));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showFavoriteState(boolean isFavorite) {
        // The owner gets edit and settings. The referral view replaces the follow button only when
        // the referral flag is on and the AppExtensionsKt build check passes; otherwise the follow
        // button is left as it was. Other users get the follow button, and owner controls and
        // referral are hidden.
        if (UserDataHelper.isCurrentUser(userUuid)) {
            getBinding().includeProfileHeader.btnEditProfile.setVisibility(View.VISIBLE);
            getBinding().includeProfileHeader.btnSettings.setVisibility(View.VISIBLE);
            if (RemoteConfig.getBooleanConfig("android_referral_profile_entry") && !AppExtensionsKt.isHuaweiProd()) {
                getBinding().includeProfileHeader.btnFollow.setVisibility(View.INVISIBLE);
                getBinding().includeProfileHeader.referralView.setVisibility(View.VISIBLE);
            }
        } else {
            getBinding().includeProfileHeader.btnEditProfile.setVisibility(View.GONE);
            getBinding().includeProfileHeader.btnSettings.setVisibility(View.GONE);
            getBinding().includeProfileHeader.btnFollow.setVisibility(View.VISIBLE);
            getBinding().includeProfileHeader.referralView.setVisibility(View.GONE);
        }
    }

    /**
     * Styles the first count.length() characters of text, e.g. count "57" bolds characters 0 to 2.
     * The text must be at least that long, or setSpan throws.
     */
    private SpannableString styleCountText(String text, String count) {
        SpannableString ss1 = new SpannableString(text);
        ss1.setSpan(ResourcesCompat.getFont(requireContext(), R.font.regular), 0, count.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ss1.setSpan(new StyleSpan(Typeface.BOLD), 0, count.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss1;
    }

    private void setFollowChecked(boolean followed) {
        getBinding().includeProfileHeader.btnFollow.setChecked(followed);
    }
}
