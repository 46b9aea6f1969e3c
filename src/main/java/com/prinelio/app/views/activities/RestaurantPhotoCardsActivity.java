/*
 * Shows a restaurant's photos as swipeable cards with a page counter, a yum toggle, a comments
 * sheet and a close button. The static start methods pack the id, start index and options into
 * Intent extras. onCreate reads those extras back, builds the presenter and asks it for the count
 * and the gallery. The pager is built only in showErrorCount, once a photo count arrives. From
 * then on, each page change refreshes the counter and the yum icon, and runs prefetchIfNeeded when
 * loading more is on. Subclasses change the presenter, the source-screen label and the prefetch
 * count through createPresenter, getSourceScreen and getPrefetchCount.
 */
package com.prinelio.app.views.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.prinelio.app.R;
import com.prinelio.app.prinelioApplication;
import com.prinelio.app.layers.presentation.features.home.HomeActivity;
import com.prinelio.app.models.Comment;
import com.prinelio.app.models.Photo;

import java.util.Locale;

import javax.inject.Inject;

import app.ui.adapters.ParamTabsPagerAdapter;
import app.analytics.AnalyticsParams;
import app.ui.binding.PhotoCardsBinding;
import app.errors.PhotoUploadException;
import app.presenter.PhotoPresenter;
import app.presenter.SettingsView;
import app.sheets.CommentsBottomSheet;
import app.config.source.RestaurantService;
import app.config.source.SocialApi;

public class RestaurantPhotoCardsActivity extends RestaurantPhotoCardsActivityBase<PhotoCardsBinding> implements SettingsView, CommentsBottomSheet.CommentsListener {

    @Inject
    SocialApi analytics;
    private String restaurantId;
    @Inject
    RestaurantService dataSource;
    /**
     * Zero-based pager page. It starts from the INDEX extra and is updated on every page change.
     */
    private int currentIndex;
    /**
     * Holds the object that createPresenter returned, which onCreate assigns, so a subclass's
     * presenter ends up here too.
     */
    PhotoPresenter presenter;

    /**
     * Comes from the LOAD_MORE extra. The targeted-comment launchers never set it, so those
     * launches never prefetch.
     */
    private boolean loadMore;

    private String sourceScreen;
    private String targetedCommentUuid;
    /**
     * Set only by showErrorCount. It sizes the pager adapter and is the counter's denominator.
     */
    private int photoCount;

    /**
     * Needs an Activity context. startNewTask adds FLAG_ACTIVITY_NEW_TASK, which Android requires
     * when the caller is not an Activity.
     */
    public static void start(Context context, String id, int index, String source, boolean loadMorePhotos,
                             boolean showComments) {
        Intent intent = new Intent(context, RestaurantPhotoCardsActivity.class);
        intent.putExtra("Source Screen", source);
        intent.putExtra("LOAD_MORE", loadMorePhotos);
        launchWithExtras(context,intent,id,index,showComments);
    }

    /**
     * Always opens at index 0 with comments closed. The comment uuid later reaches the pager
     * adapter in setupPager.
     */
    public static void startTargetedComment(Context context, String restaurantUuid, String sourceScreen,
                                            String targetedCommentUuid) {
        Intent intent = new Intent(context, RestaurantPhotoCardsActivity.class);
        intent.putExtra("Source Screen", sourceScreen);
        intent.putExtra("TARGETED_COMMENT_UUID", targetedCommentUuid);
        launchWithExtras(context,intent,restaurantUuid,0,false);
    }

    public static void startNewTask(Context context, String id, int index, String source, boolean loadMorePhotos,
                                    boolean showComments) {
        Intent intent = new Intent(context, RestaurantPhotoCardsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("Source Screen", source);
        intent.putExtra("LOAD_MORE", loadMorePhotos);
        launchWithExtras(context,intent,id,index,showComments);
    }

    public static void startTargetedCommentNewTask(Context context, String restaurantUuid, String sourceScreen,
                                                   String targetedCommentUuid) {
        Intent intent = new Intent(context, RestaurantPhotoCardsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("Source Screen", sourceScreen);
        intent.putExtra("TARGETED_COMMENT_UUID", targetedCommentUuid);
        launchWithExtras(context,intent,restaurantUuid,0,false);
    }

    /**
     * Shared tail of every launcher. It writes the ID, INDEX and COMMENTS extras that onCreate and
     * setupPager read, then starts the activity.
     */
    private static void launchWithExtras(Context context, Intent intent, String id, int index,
                                         boolean showComments) {
        intent.putExtra("ID", id);
        intent.putExtra("INDEX", index);
        intent.putExtra("COMMENTS",showComments);
        context.startActivity(intent);
    }

    private void toggleYum() {
        Photo photo = presenter.getPhoto(getBinding().photoPager.getCurrentItem());
        // If the presenter has no photo at the current page, nothing is tracked or changed.
        if (photo == null)
            return;
        /** track for yum only action **/
        if (!photo.getData().isYummed()) {
            // Fires only when going from not-yummed to yummed; un-yumming sends no event.
            prinelioApplication.Companion.getInstance().getAnalytics().trackEvent("Action: Yum Photo", new AnalyticsParams().put("SourceScreen", getSourceScreen()));
        }
        // Sends the inverted state, so each tap flips the current photo.
        presenter.setPhotoLiked(getBinding().photoPager.getCurrentItem(), !photo.getData().isYummed());
    }

    private void setupPager() {
        // Built from the latest photoCount, the targeted comment uuid and this class's
        // getPrefetchCount value.
        getBinding().photoPager.setAdapter(new ParamTabsPagerAdapter(
                getSupportFragmentManager(),
                restaurantId,
                targetedCommentUuid,
                photoCount,
                getPrefetchCount()));
        getBinding().photoPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps currentIndex in step with swipes, so the counter and openComments use the
                // visible page.
                currentIndex = position;

                updateCounter();
                updateYumIcon();
                if (loadMore)
                    prefetchIfNeeded(position);
            }
        });
        getBinding().photoPager.setCurrentItem(currentIndex);

        // Draws the counter for the start page. For example, INDEX 2 with ten photos shows "3/10".
        updateCounter();

        // The sheet is opened here rather than in onCreate because openComments needs a photo at
        // the pager's current item.
        boolean showComments = getIntent().getBooleanExtra("COMMENTS", false);
        if (showComments)
            openComments();
    }

    private void bindClicks() {
        getBinding().closeButton.setOnClickListener(this::onBackClicked);
        getBinding().yumButton.setOnClickListener(this::onYumClicked);
        getBinding().commentButton.setOnClickListener(this::onCommentsClicked);
        getBinding().shareButton.setOnClickListener(RestaurantPhotoCardsActivity::onEmptyClick);
    }

    private void updateCounter() {
        // Shows the 1-based page over the total, formatted in the default locale. For example,
        // currentIndex 0 with photoCount 12 gives "1/12".
        getBinding().photoCount.setText(String.format(Locale.getDefault(),"%d/%d", currentIndex + 1, photoCount));
    }

    private void updateYumIcon() {
        Photo photo = presenter.getPhoto(getBinding().photoPager.getCurrentItem());
        if (photo == null)
            return;

        // Shows the filled icon when the current photo is yummed and the empty one otherwise.
        getBinding().yumButton.setCompoundDrawablesRelativeWithIntrinsicBounds(photo.getData().isYummed() ? R.drawable.yum_colored_vd : R.drawable.yum_empty_vd, 0, 0, 0);
    }

    private void onYumClicked(View v) {
        toggleYum();
    }

    private void onCommentsClicked(View v) {
        openComments();
    }

    private static void onEmptyClick(View v) {
    }

    protected PhotoPresenter createPresenter(String restaurantId) {
        // Builds the base presenter from this view, the analytics API and the restaurant source.
        // Subclasses override this to return their injected presenter instead.
        presenter = new PhotoPresenter(this, analytics, dataSource);
        presenter.setRestaurantId(restaurantId);
        return presenter;
    }

    protected String getSourceScreen() {
        // Falls back to "Restaurant" when the Source Screen extra was absent.
        return this.sourceScreen != null ? this.sourceScreen : "Restaurant";
    }

    protected int getPrefetchCount() {
        // Passed to the pager adapter; the user and yums subclasses return 1 and 2.
        return 3;
    }

    private void trackCardView() {
        // Can run before any photo is loaded. In that case photo is null and Type is reported as
        // "User".
        Photo photo = presenter.getPhoto(getBinding().photoPager.getCurrentItem());
        prinelioApplication.Companion.getInstance().getAnalytics().trackEvent("Action: Single Photo Card",
                new AnalyticsParams()
                        .put("SourceScreen", getSourceScreen())
                        .put("Type", photo != null && photo.getData().getFeatured() ? "Featured" : "User")
        );
    }

    @Override
    public void onCommentAdded(Comment comment, int index) {
        // Forwards the comment and the index that the sheet reports; openComments passed
        // currentIndex in.
        presenter.addComment2(comment, index);
    }

    private void openComments() {
        Photo photo = presenter.getPhoto(getBinding().photoPager.getCurrentItem());
        // No sheet opens when the current page has no photo.
        if(photo != null)
        new CommentsBottomSheet(this,true,photo,currentIndex,null,this,analytics);
    }

    @Override
    public void showErrorCount(int count) {
        // The only path that builds the pager: the count is stored first because setupPager reads
        // it.
        this.photoCount = count;
        setupPager();
    }

    private void onBackClicked(View v) {
        finish();
    }

    @Override
    public kotlin.jvm.functions.Function1<LayoutInflater, PhotoCardsBinding> getBindingInflater() {
        return PhotoCardsBinding::inflate;
    }

    // Asks for more photos when the user is close to the end of the loaded ones
    protected void prefetchIfNeeded(int page) {
        // Runs only when loadMore is on. With 20 photos, page 15 leaves 5 and calls
        // showEmptyGallery, while page 14 leaves 6 and does nothing.
        if (presenter.getPhotoCount() - page <= 5) {
            presenter.showEmptyGallery();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Checked after super has finished the activity. If it was alone in its task, the home
        // screen is started.
        if (isTaskRoot()) {
            HomeActivity.startHome(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every extra is read before createPresenter, which needs restaurantId.
        restaurantId = getIntent().getStringExtra("ID");
        currentIndex = getIntent().getIntExtra("INDEX", 0);
        sourceScreen = getIntent().getStringExtra("Source Screen");
        loadMore = getIntent().getBooleanExtra("LOAD_MORE", false);
        targetedCommentUuid = getIntent().getStringExtra("TARGETED_COMMENT_UUID");

        // Assigned here as well, because the subclass overrides return their presenter without
        // setting this field.
        presenter = createPresenter(restaurantId);
        // The pager is not built here; it waits for showErrorCount. trackCardView and bindClicks
        // run without it.
        presenter.getCount();
        presenter.refreshGallery();
        trackCardView();
        bindClicks();
    }

    @Override
    protected boolean handleGuestError(Throwable e) {
        // An upload error is unwrapped to its inner throwable before the base guest handling sees
        // it.
        if (e instanceof PhotoUploadException) {
            return super.handleGuestError(((PhotoUploadException) e).getThrowable());
        }
        return super.handleGuestError(e);
    }

    @Override
    public void onError(Throwable e) {
        showError(e);
    }

    @Override
    public void showEmptyState() {
        // Only refreshes the yum icon for the current page.
        updateYumIcon();
    }
}
