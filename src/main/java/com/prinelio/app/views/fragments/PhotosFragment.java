/*
 * Abstract base for screens that page through a restaurant's photos in a three-column Epoxy grid
 * with a sort menu. onCreate reads the restaurant arguments, builds the presenter and one shared
 * PhotosModel.State, and onViewCreated wires the RecyclerView and may start the first load.
 * Presenter results such as showPhotos, setLoading and the loading-more toggles each change that
 * shared state and hand it to the subclass's bindModel. Paging is the currentPage counter plus the
 * endless scroll listener, and both are reset before a re-sort or a page-0 reload.
 */
package com.prinelio.app.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyController;
import com.prinelio.app.R;
import com.prinelio.app.prinelioApplication;
import com.prinelio.app.analytics.AnalyticsEventBuilder;
import com.prinelio.app.epoxy.GridSpacingDecoration;
import com.prinelio.app.epoxy.PhotoGridModel;
import com.prinelio.app.epoxy.PhotosCallbacks;
import com.prinelio.app.epoxy.PhotosModel;
import com.prinelio.app.epoxy.RestaurantPhotoModel;
import com.prinelio.app.epoxy.SpacingDecoration;
import com.prinelio.app.errors.PhotoActionError;
import com.prinelio.app.layers.entities.exceptions.UserIsGuestError;
import com.prinelio.app.managers.SessionManager;
import com.prinelio.app.models.Photo;
import com.prinelio.app.models.Restaurant;
import com.prinelio.app.models.UserPublicProfile;
import com.prinelio.app.presenters.PhotosPresenter;
import com.prinelio.app.presenters.PhotosPresenterImpl;
import com.prinelio.app.presenters.PhotosView;
import com.prinelio.app.utils.DisplayUtils;
import com.prinelio.app.utils.EndlessScrollListener;
import com.prinelio.app.utils.PageCounter;
import com.prinelio.app.views.activities.AddPhotoActivity;
import com.prinelio.app.views.activities.RestaurantActivity;
import com.prinelio.app.views.activities.RestaurantPhotoCardsActivity;
import com.prinelio.app.views.activities.UserProfileActivity;

import java.util.List;

public abstract class PhotosFragment extends BaseFragment implements PhotosView, PhotosCallbacks {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Pixel size of spacing_half, used as the gap between the three grid columns of PhotoGridModel
     * cells.
     */
    @BindDimen(R.dimen.spacing_half)
    int girdSpacing;
    @BindDimen(R.dimen.spacing_2x)
    int linearSpacing;
    protected String restaurantUuid;
    protected String restaurantShortCode;
    protected String restaurantName;
    private EpoxyController gridController;
    /**
     * Page sent with every load, starting at 1: onLoadMore adds one, resetPagination puts it back
     * to 1, and onPageSelected overwrites it with the selected position.
     */
    private int currentPage = 1;

    /**
     * Single mutable state shared by every presenter callback; each change is followed by
     * bindModel so the controller sees the latest values.
     */
    protected PhotosModel.State photoState;

    private PageCounter pageTracker;
    private EndlessScrollListener endlessScrollListener;

    /**
     * Null until a sort item is picked, then MOST_RECENT or MOST_YUMS, reused by every later
     * load-more.
     */
    private String sortOrder;

    /**
     * Paging is reset before the order changes, so the new sort starts from page 1 with an empty
     * list; an unknown item id still resets and reloads with the previous order. Returning true
     * marks the click as handled.
     */
    private boolean onSortMenuItemSelected(MenuItem item) {
        resetPagination();
        switch (item.getItemId()) {
            case R.id.action_sort_latest:
                sortOrder = "MOST_RECENT";
                break;
            case R.id.action_sort_most_yummed:
                sortOrder = "MOST_YUMS";
                break;
            default:
                break;
        }
        loadPhotos(sortOrder);
        return true;
    }

    /**
     * Needs onCreate to have run, since photoState and endlessScrollListener are created there.
     */
    private void resetPagination() {
        photoState.clear();
        currentPage = 1;
        endlessScrollListener.reset();
    }

    private void setupRecyclerView() {
        gridController = createController();
        // The span count has to be set before the layout manager is built, because
        // GridLayoutManager takes its column count from gridController.getSpanCount(); the
        // controller's lookup then decides how many of the 3 columns each model fills.
        gridController.setSpanCount(3);
        recyclerView.setBackgroundColor(ContextCompat.getColor(getContext(), getBackgroundColorRes()));
        recyclerView.setAdapter(gridController.getAdapter());
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), gridController.getSpanCount());
        layoutManager.setSpanSizeLookup(gridController.getSpanSizeLookup());
        recyclerView.setLayoutManager(layoutManager);
        // Each decoration is limited to one model class: grid gaps for PhotoGridModel cells, and
        // linearSpacing, mirrored for right-to-left layouts, for RestaurantPhotoModel rows.
        recyclerView.addItemDecoration(
                new GridSpacingDecoration<PhotoGridModel>(3, girdSpacing, true, PhotoGridModel.class));
        recyclerView.addItemDecoration(
                new SpacingDecoration<>(linearSpacing, 1, DisplayUtils.isRtl(getContext()), RestaurantPhotoModel.class));
        recyclerView.addOnScrollListener(endlessScrollListener);
        recyclerView.addOnScrollListener(pageTracker);
    }

    @Override
    public void setLoading(boolean loading) {
        super.setLoading(loading);
        photoState.setLoading(loading);
        bindModel(photoState);
    }

    @Override
    public void openPhotoDetails(Photo photo, int position) {
        // Opens the photo cards for this restaurant at the tapped position; onPhotoCommentClicked
        // opens the same screen with only the last flag set to true.
        RestaurantPhotoCardsActivity.start(
                getContext(),
                restaurantShortCode,
                position,
                null,
                true,
                false
        );
    }

    public void setEmptyState(boolean isEmpty) {
        // Do nothing
    }

    @Override
    public void showLoadingMore() {
        photoState.setLoadingMore(true);
        bindModel(photoState);
    }

    @Override
    public void onYumClicked(Photo photo, int position) {
        // Only a yum is tracked, not an un-yum. The presenter gets the negated flag, so a photo
        // whose isYummed is false is sent as yumPhoto(position, true).
        if (!photo.getData().isYummed()) {
            prinelioApplication.getAnalytics().trackEvent(
                    "Action: Yum Photo",
                    new AnalyticsEventBuilder()
                            .add("SourceScreen", getSourceScreen())
            );
        }
        ((PhotosPresenter) presenter).yumPhoto(position, !photo.getData().isYummed());
    }

    @Override
    public void hideLoadingMore() {
        photoState.setLoadingMore(false);
        bindModel(photoState);
    }

    @Override
    public void onRestaurantClicked(Restaurant restaurant) {
        RestaurantActivity.start(
                getContext(),
                restaurant.getData().getShortCode(),
                null,
                getSourceScreen()
        );
    }

    @Override
    public void onPhotoCommentClicked(Photo photo, int position) {
        RestaurantPhotoCardsActivity.start(
                getContext(),
                restaurantShortCode,
                position,
                null,
                true,
                true
        );
    }

    @Override
    protected boolean handleError(Throwable error) {
        // The error wrapped inside a PhotoActionError is passed to the base handler instead of the
        // wrapper.
        if (error instanceof PhotoActionError) {
            return super.handleError(((PhotoActionError) error).getError());
        }
        return super.handleError(error);
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onAddPhotoClicked() {
        if (SessionManager.isGuest()) {
            handleError(new UserIsGuestError());
        } else {
            prinelioApplication.getAnalytics().trackAction("Action: Add Photo");
            // The Restaurant is rebuilt from the argument fields, which stay null when
            // readArguments found no arguments.
            AddPhotoActivity.start(
                    getContext(),
                    new Restaurant(restaurantUuid, restaurantShortCode, restaurantName)
            );
        }
    }

    @Override
    public void onUserClicked(UserPublicProfile profile) {
        UserProfileActivity.start(getContext(), profile.getUuid());
    }

    @Override
    public void showPhotos(List<Photo> items) {
        // The total comes from the presenter, not items.size(), and a total of 0 is passed to
        // setEmptyState, a no-op here that subclasses may override.
        photoState.setPhotos(items);
        photoState.setCount(((PhotosPresenter) presenter).getCount());
        setEmptyState(((PhotosPresenter) presenter).getCount() == 0);
        bindModel(photoState);
    }

    protected void initPresenter() {
        presenter = new PhotosPresenterImpl(this, restaurantShortCode);
    }

    @Override
    public void onPageSelected(int position) {
        // For page 0, currentPage briefly becomes 0, resetPagination sets it to 1, and
        // loadPhotos(null) requests page 1 with no order. Any other position only stores the page:
        // for position 2, the next load-more asks for page 3.
        currentPage = position;
        if (position == 0) {
            resetPagination();
            loadPhotos(null);
        }
    }

    public abstract void bindModel(PhotosModel.State model);

    protected void setupExtras() {

    }

    protected int getBackgroundColorRes() {
        return R.color.white_smoke;
    }

    protected String getSourceScreen() {
        return "Restaurant";
    }

    protected void readArguments() {
        if (getArguments() != null) {
            restaurantUuid = getArguments().getString("RESTAURANT_UUID");
            restaurantShortCode = getArguments().getString("RESTAURANT_SHORT_CODE");
            restaurantName = getArguments().getString("RESTAURANT_NAME");
        }
    }

    public void loadPhotos(String sortOrder) {
        ((PhotosPresenter) presenter).loadPhotos(sortOrder, currentPage);
    }

    /**
     * Called once per view by setupRecyclerView, which fixes the returned controller's span count
     * at 3.
     */
    public abstract EpoxyController createController();

    @Override
    public void showSortMenu(View sortButton) {
        PopupMenu popup = new PopupMenu(getContext(), sortButton);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_photos_sort, popup.getMenu());
        popup.show();
        popup.setOnMenuItemClickListener(item -> onSortMenuItemSelected(item));
    }

    protected String getTitle() {
        return getString(R.string.title_community_photos);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: arguments are read before the presenter, which uses the short code, and
        // the state exists before setupExtras runs.
        readArguments();
        initPresenter();
        photoState = new PhotosModel.State();
        photoState.setLoadingMore(true);
        photoState.setTitle(getTitle());
        setupExtras();
        // Each load-more moves one page forward and keeps the active sort order.
        endlessScrollListener = new EndlessScrollListener(true) {
            @Override
            public void onLoadMore() {
                currentPage += 1;
                loadPhotos(sortOrder);
            }
        };
        pageTracker = new PageCounter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_restaurant_photos, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        ((PhotosPresenter) presenter).destroy();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The listener is created in onCreate and outlives this view, so it is detached from the
        // old RecyclerView here.
        recyclerView.removeOnScrollListener(endlessScrollListener);
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        ((PhotosPresenterImpl) presenter).start();
    }

    @Override
    public void onStop() {
        ((PhotosPresenterImpl) presenter).stop();
        trackScreenView();
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The RecyclerView and its listeners have to exist before onPageSelected, which may reset
        // the scroll listener and load; the presenter's current page decides whether any load
        // happens.
        setupRecyclerView();
        onPageSelected(((PhotosPresenter) presenter).getCurrentPage());
    }

    protected void trackScreenView() {
        prinelioApplication.getAnalytics().trackEvent(
                "Screen: Restaurant Photos",
                new AnalyticsEventBuilder()
                        .add("Page", String.valueOf(pageTracker.getPage()))
        );
    }
}
