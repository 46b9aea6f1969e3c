/*
 * Profile photos tab for one user. The user uuid comes from the arguments, and an Epoxy
 * UserPhotosController renders the shared photoAdapter state. A FilteredPhotoPresenter built from
 * the uuid and the two injected services supplies the photos. Taps and long taps open the user's
 * photo cards at the tapped index, and the header title reflects the presenter's photo count.
 */
package app.fragments;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import app.presenter.FilteredPhotoPresenter;
import app.ui.binding.RestaurantPhotosBinding;
import app.util2.BranchUiHelper;
import app.config.source.RestaurantService;
import app.config.source.SocialApi;

import com.airbnb.epoxy.EpoxyController;
import com.prinelio.app.R;
import com.prinelio.app.prinelioApplication;
import com.prinelio.app.epoxy.PhotoListBuilder;
import com.prinelio.app.epoxy.UserPhotosController;
import com.prinelio.app.layers.presentation.features.home.HomeView2;
import com.prinelio.app.layers.presentation.features.home.HomeViewUtils;
import com.prinelio.app.models.Photo;
import com.prinelio.app.views.activities.UserPhotoCardsActivity;
import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

import javax.inject.Inject;

public class UserPhotosFragment extends HiltUserPhotosFragment implements HomeView2 {

    /**
     * Stays null until readArguments finds arguments; createPresenter and both photo-card launches
     * read it.
     */
    protected String userUuid;
    /**
     * Created in createLayoutManagerProvider; setEmptyVisible and updateEmptyState dereference it,
     * so they must not run before that.
     */
    protected UserPhotosController photosController;

    @Inject
    SocialApi photoFilter;

    @Inject
    RestaurantService photoSort;

    public static UserPhotosFragment newInstance(String userUuid) {
        Bundle args = new Bundle();
        args.putString("USER_UUID", userUuid);
        UserPhotosFragment fragment = new UserPhotosFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupExtras() {
        photoAdapter.setEmptyIcon(R.drawable.no_photos_vd);
        photoAdapter.setEmptyMessage(R.string.message_no_photos);
    }

    @Override
    public void onPhotoClick(Photo photo, int index) {
        UserPhotoCardsActivity.start(getContext(), userUuid, index, false);
    }

    @Override
    public void showPhotos(List<Photo> photos) {
        // Refreshes the header title from the presenter's count before the photos go to the
        // inherited display.
        photoAdapter.setHeaderTitle(getTitleText());
        super.showPhotos(photos);
    }

    @Override
    protected void onVisible() {
        prinelioApplication.Companion.getApplicationInstance().getPrineLioAnalytics().trackScreen("Screen: User Profile - Photos");
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return HomeViewUtils.findAppBarLayout(this);
    }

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
        photosController = new UserPhotosController(this, true);
        return photosController;
    }

    @Override
    protected void createPresenter() {
        // Needs userUuid already read by readArguments, or the presenter is built with a null
        // user.
        presenter = new FilteredPhotoPresenter(this, userUuid, photoFilter, photoSort);
    }

    @Override
    protected void readArguments() {

        if (getArguments() != null) {
            userUuid = getArguments().getString("USER_UUID");
        }
    }

    @Override
    public void onPhotoLongClick(Photo photo, int index) {
        // Same launch as onPhotoClick, except the last flag is true.
        UserPhotoCardsActivity.start(getContext(), userUuid, index, true);
    }

    @Override
    protected String getTitleText() {
        // Casts the inherited presenter, so it must be the FilteredPhotoPresenter built in
        // createPresenter. With a count of 3, the plural form for 3 is chosen and filled with the
        // formatted count; 0 or a negative count falls back to the plain title_photos string.
        int count = ((FilteredPhotoPresenter) presenter).getCount();
        if (count > 0) {
            return getResources().getQuantityString(R.plurals.label_s_photos, count,
                    BranchUiHelper.formatCount(count));
        } else {
            return getString(R.string.title_photos);
        }
    }

    @Override
    protected String getSourceScreenName() {
        return "Profile: Photos";
    }

    @Override
    public void setEmptyVisible(boolean enabled) {
        // Writes the flag into photoAdapter first, then pushes the whole adapter to the controller
        // so it rebuilds with the new empty state.
        photoAdapter.setEmptyState(enabled);
        photosController.setData(photoAdapter);
    }

    @Override
    public void updateEmptyState(PhotoListBuilder.PhotoListState photoListState) {
        photosController.setData(photoListState);
    }
}
