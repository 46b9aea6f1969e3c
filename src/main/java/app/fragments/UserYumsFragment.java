/*
 * Shows, as a profile tab, the photos a user yummed, and opens them as photo cards. The user UUID
 * goes from newInstance3 into the fragment arguments, then into userUuid. From there it reaches
 * the presenter and both card-opening calls. The Epoxy controller made in
 * createLayoutManagerProvider is kept in yumsController, so the empty-state callbacks can feed it
 * later. The base class's hooks drive the lifecycle; the overrides here only supply data, texts
 * and tracking.
 */
package app.fragments;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import app.config.source.RestaurantService;
import app.config.source.SocialApi;
import app.presenter.RestaurantPhotosPresenter;
import app.ui.binding.RestaurantPhotosBinding;

import com.airbnb.epoxy.EpoxyController;
import com.prinelio.app.R;
import com.prinelio.app.prinelioApplication;
import com.prinelio.app.epoxy.PhotoListBuilder;
import com.prinelio.app.epoxy.UserYumsController;
import com.prinelio.app.layers.presentation.features.home.HomeView2;
import com.prinelio.app.layers.presentation.features.home.HomeViewUtils;
import com.prinelio.app.models.Photo;
import com.prinelio.app.views.activities.YumsPhotoCardsActivity;
import com.google.android.material.appbar.AppBarLayout;

import javax.inject.Inject;

/**
 * The profile's yums tab: the photos a user yummed, opened as yum photo cards.
 */
public class UserYumsFragment extends HiltUserYumsFragment implements HomeView2 {

    /**
     * Null when the fragment was made without arguments; readArguments is the only place here that
     * sets it.
     */
    protected String userUuid;
    protected UserYumsController yumsController;

    @Inject
    SocialApi gridConfig;

    @Inject
    RestaurantService photoCardPresenter;

    public static UserYumsFragment newInstance3(String userUuid) {
        Bundle args = new Bundle();
        // The key must match the one readArguments reads, or userUuid stays null.
        args.putString("USER_UUID", userUuid);
        UserYumsFragment fragment = new UserYumsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupExtras() {
        photoAdapter.setEmptyIcon(R.drawable.yum_empty_vd);
        photoAdapter.setEmptyMessage(R.string.message_no_yums);
    }

    @Override
    public void onPhotoClick(Photo photo, int index) {
        // Both clicks open the cards at the tapped index over the user's yums; the photo itself is
        // not passed, and the two calls differ only in the last flag.
        YumsPhotoCardsActivity.start(getContext(), userUuid, index, false);
    }

    @Override
    public void onPhotoLongClick(Photo photo, int index) {
        YumsPhotoCardsActivity.start(getContext(), userUuid, index, true);
    }

    @Override
    protected void onVisible() {
        prinelioApplication.Companion.getApplicationInstance().getPrineLioAnalytics().trackScreen("Screen: User Profile - Yums");
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return HomeViewUtils.findAppBarLayout(this);
    }

    /**
     * Left empty: this tab reports its screen from onVisible instead.
     */
    @Override
    protected void trackScreenView() {
    }

    @Override
    protected int getBackgroundColorRes() {
        return R.color.background;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return getBinding().recyclerView;
    }

    @Override
    public EpoxyController createLayoutManagerProvider() {
        yumsController = new UserYumsController(this, true);
        return yumsController;
    }

    @Override
    protected void createPresenter() {
        // Reads userUuid and the two injected fields, so it needs readArguments and injection to
        // have run first; a null userUuid is passed on as is.
        presenter = new RestaurantPhotosPresenter(this, userUuid, gridConfig, photoCardPresenter);
    }

    @Override
    protected void readArguments() {
        if (getArguments() != null) {
            userUuid = getArguments().getString("USER_UUID");
        }
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.title_yums);
    }

    @Override
    protected String getSourceScreenName() {
        return "Profile: Yums";
    }

    @Override
    public void setEmptyVisible(boolean enabled) {
        photoAdapter.setEmptyState(enabled);
        // Passes the adapter itself as the controller's data, after the empty flag is set on it;
        // needs createLayoutManagerProvider to have run, or yumsController is null.
        yumsController.setData(photoAdapter);
    }

    @Override
    public void updateEmptyState(PhotoListBuilder.PhotoListState photoListState) {
        yumsController.setData(photoListState);
    }
}
