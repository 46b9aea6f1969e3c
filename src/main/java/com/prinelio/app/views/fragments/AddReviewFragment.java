/*
 * Final step of a review flow, in which the user rates a restaurant, writes a review and attaches
 * photos before sharing. The restaurant and branch come from the host activity, which must
 * implement AddReviewStepperDataManager. The share menu item sends the inputs to an
 * AddReviewPresenter, which reports back through onReviewSubmitted, setLoading and handleError.
 * onSelected refreshes the restaurant state each time the step is shown, and a change of
 * restaurant wipes the rating, text and photos. Photos are edited in AddPhotoActivity and come
 * back through onActivityResult.
 */
package com.prinelio.app.views.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinelio.app.R;
import com.prinelio.app.adapters.PhotosAdapter;
import com.prinelio.app.prinelioApplication;
import com.prinelio.app.analytics.AnalyticsEventBuilder;
import com.prinelio.app.exceptions.NoRatingException;
import com.prinelio.app.exceptions.ReviewTooShortException;
import com.prinelio.app.managers.AddReviewStepperDataManager;
import com.prinelio.app.models.Branch;
import com.prinelio.app.models.Restaurant;
import com.prinelio.app.models.UploadPhoto;
import com.prinelio.app.mvp.AddReviewPresenter;
import com.prinelio.app.mvp.AddReviewView;
import com.prinelio.app.utils.ScreenUtils;
import com.prinelio.app.utils.UiUtils;
import com.prinelio.app.views.activities.AddPhotoActivity;
import com.prinelio.app.views.activities.BaseActivity;
import com.prinelio.app.views.custom.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class AddReviewFragment extends BaseStepFragment implements AddReviewView {

    /**
     * Menu item id added in onCreateOptionsMenu and matched by value in onOptionsItemSelected.
     */
    private static final int MENU_ITEM_ADD_REVIEW_SHARE = 1000;

    /**
     * Pixel size of R.dimen.spacing_tiny, set by the binding before onViewCreated and used as the
     * gap between photo items.
     */
    @BindDimen(R.dimen.spacing_tiny)
    int dimenSpacingSmall;

    @BindView(R.id.toolbar_white)
    Toolbar toolbar;

    @BindView(R.id.rating_bar_review)
    RatingBar ratingBarReview;

    @BindView(R.id.tv_rating_stars)
    TextView tvRatingStars;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_rate_title)
    TextView tvRateTitle;

    @BindView(R.id.et_review)
    EditText etReview;

    @BindView(R.id.rv_photos)
    RecyclerView rvPhotos;

    @BindView(R.id.btn_add_photo)
    Button btnAddPhoto;

    /**
     * Host activity, cast in onAttach and nulled in onDetach, so calls through it are only valid
     * while the fragment is attached.
     */
    private AddReviewStepperDataManager stepperDataManager;

    /**
     * Restaurant last seen by onSelected; its uuid is compared with the host's current restaurant
     * to detect a change.
     */
    private Restaurant restaurant;
    /**
     * Refreshed on every onSelected and passed on to AddPhotoActivity.
     */
    private Branch branch;
    /**
     * Single list created in onCreate and never reassigned; onActivityResult and clearPhotos
     * change its contents in place, so submitReview and onAddPhotosClicked read the latest
     * selection.
     */
    private List<UploadPhoto> photos;

    private PhotosAdapter photosAdapter;
    /**
     * Holds the dialog from the last setLoading(true) so that setLoading(false) can dismiss it;
     * null until the first upload starts.
     */
    private ProgressDialog progressDialog;

    public AddReviewFragment() {
        // Required empty public constructor
    }

    public static AddReviewFragment newInstance() {
        return new AddReviewFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The presenter and photo list are created here, before any view exists, so they outlive
        // view destruction and recreation while the fragment lives.
        super.onCreate(savedInstanceState);

        // setup MVP presenter
        presenter = new AddReviewPresenter(this);

        photos = new ArrayList<>();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_review, container, false);
        // Binding has to happen here because onViewCreated immediately touches the bound views.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // init rating text
        tvRatingStars.setText(String.valueOf(0));

        // setup listeners
        ratingBarReview.setOnRatingBarChangeListener(this::onRatingChanged);

        // Depends on dimenSpacingSmall and rvPhotos, both filled by the binding in onCreateView.
        setupPhotoList();
    }


    @Override
    public void onAttach(Context context) {
        // Fails fast with a RuntimeException if the host cannot supply the restaurant and branch,
        // since onSelected and submitReview read both from it.
        super.onAttach(context);

        // verify that the parent provides the stepper data manager
        if (context instanceof AddReviewStepperDataManager) {
            stepperDataManager = (AddReviewStepperDataManager) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement AddReviewStepperDataManager");
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();

        stepperDataManager = null;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The item only appears because setupToolbar calls setHasOptionsMenu(true) when the step
        // is selected.
        super.onCreateOptionsMenu(menu, inflater);

        // add a "share review" item to the menu
        MenuItem shareItem = menu.add(Menu.NONE, MENU_ITEM_ADD_REVIEW_SHARE, Menu.NONE, R.string.action_share);
        shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The share id triggers submitReview, but every item, share included, is still passed to
        // the superclass and its result is returned.
        switch (item.getItemId()) {
            case MENU_ITEM_ADD_REVIEW_SHARE:
                // send review
                submitReview();

                break;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Gathers the inputs at tap time: the uuids of the host's current restaurant and branch, the
     * trimmed text, and the rating truncated to an int (3.5 stars sends 3). If a NoRatingException
     * or ReviewTooShortException reaches handleError, it becomes a toast.
     */
    private void submitReview() {
        ((AddReviewPresenter) presenter).submitReview(
                stepperDataManager.getRestaurant().getUuid(),
                stepperDataManager.getBranch().getUuid(),
                etReview.getText().toString().trim(),
                (int) ratingBarReview.getRating(),
                photos);
    }


    /**
     * Runs each time this step becomes current. The toolbar and menu are rebuilt and the branch is
     * always refreshed. The cached restaurant is replaced when none is cached yet or when the
     * host's restaurant has a different uuid.
     */
    @Override
    public void onSelected() {
        // setup toolbar
        setupToolbar();

        // update menu
        getHostActivity().invalidateOptionsMenu();

        // look for changes in restaurant
        Restaurant restaurant = stepperDataManager.getRestaurant();

        // update branch
        branch = stepperDataManager.getBranch();

        // Example: a first visit with restaurant A caches A without clearing anything. Returning
        // with B clears photos, text and rating, then caches B. Returning while the host has no
        // restaurant keeps the cached one.
        if (this.restaurant == null
                || (restaurant != null
                && !this.restaurant.getUuid().equals(restaurant.getUuid()))) {
            // The repeated uuid check keeps the very first visit, where nothing was cached, from
            // wiping input.
            if (this.restaurant != null
                    && !this.restaurant.getUuid().equals(restaurant.getUuid())) {
                clearPhotos();

                // clear rating and review if the restaurant changes
                etReview.setText("");
                // Resetting to zero goes through the rating change listener when the value
                // actually changes, so the star label follows.
                ratingBarReview.setRating(0);
            }

            this.restaurant = restaurant;
        }

        // show titles that depend on the restaurant
        showRestaurantTitles();
    }


    /**
     * The adapter is built on the shared photos list, and ScreenUtils.isRtl of the host is passed
     * to SpacingItemDecoration.
     */
    private void setupPhotoList() {
        photosAdapter = new PhotosAdapter(photos);

        rvPhotos.addItemDecoration(new SpacingItemDecoration(dimenSpacingSmall, 0, ScreenUtils.isRtl(getHostActivity())));
        rvPhotos.setAdapter(photosAdapter);
    }


    /**
     * Empties the shared list and resends it to the adapter; because the list is now empty, the
     * button falls back to action_add.
     */
    private void clearPhotos() {
        photos.clear();
        photosAdapter.setPhotos(photos);
        btnAddPhoto.setText(photos.isEmpty() ? R.string.action_add : R.string.action_edit);
    }


    private void setupToolbar() {
        // setup toolbar
        setHasOptionsMenu(true);
        ((BaseActivity) getHostActivity()).setupToolbar(toolbar, true);

        // set the screen title
        getHostActivity().setTitle(R.string.title_share_review);
    }


    /**
     * Needs a cached restaurant; both titles insert its name through format strings.
     */
    private void showRestaurantTitles() {
        tvTitle.setText(getString(R.string.title_share_experience_restaurant,
                restaurant.getData().getName()));

        tvRateTitle.setText(getString(R.string.label_rate_restaurant,
                restaurant.getData().getName()));
    }


    /**
     * Truncates the float for the label, so 4.5 reads as 4, matching the value submitReview sends.
     */
    private void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        tvRatingStars.setText(String.valueOf((int) rating));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the return from AddPhotoActivity; only RESULT_OK is applied, and requestCode is
        // not checked.
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            // get the new photo list from the data Intent
            List<UploadPhoto> newPhotos = data.getParcelableArrayListExtra("photos");

            // The returned list replaces the whole selection rather than adding to it, because
            // AddPhotoActivity was handed the current photos.
            photos.clear();
            photos.addAll(newPhotos);
            photosAdapter.setPhotos(newPhotos);
            // Reads action_edit once any photo exists and action_add when the returned list is
            // empty.
            btnAddPhoto.setText(photos.isEmpty() ? R.string.action_add : R.string.action_edit);
        }
    }


    /**
     * Hands the current selection to AddPhotoActivity in two forms, as Uris from mapPhotosToUri
     * and as UploadPhoto objects, together with the cached restaurant and branch.
     */
    @OnClick(R.id.btn_add_photo)
    public void onAddPhotosClicked() {
        List<Uri> uriList = UploadPhoto.Companion.mapPhotosToUri(photos);
        AddPhotoActivity.start(this, restaurant, branch, uriList, photos);
    }


    /**
     * Success callback: logs the rating and photo count to analytics, shows a short toast and
     * finishes the host activity, ending the flow.
     */
    @Override
    public void onReviewSubmitted(int rating, int photosCount) {
        // track event
        prinelioApplication.getInstance().trackEvent("Action: Add Review - Rate", new AnalyticsEventBuilder()
                .put("Rating", rating)
                .put("Photos", photosCount));

        // show message
        UiUtils.showToast(getHostActivity(), getHostActivity().getString(R.string.message_review_submitted), Toast.LENGTH_SHORT);

        // close activity
        getHostActivity().finish();
    }


    /**
     * Each true call shows a new dialog and overwrites the field; false dismisses only the latest
     * one and leaves the field set.
     */
    @Override
    public void setLoading(boolean active) {
        if (active) {
            progressDialog = UiUtils.showProgressDialog(getHostActivity(), R.string.message_uploading);
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }


    /**
     * Returns true when the error was handled here: the two validation errors get their own short
     * toasts, and anything else goes to the base class, whose result is returned.
     */
    @Override
    protected boolean handleError(Throwable exception) {
        boolean result = true;
        if (exception instanceof NoRatingException) {
            // no rating provided
            UiUtils.showToast(getHostActivity(), getHostActivity().getString(R.string.message_review_no_rating), Toast.LENGTH_SHORT);
        } else if (exception instanceof ReviewTooShortException) {
            // review too short
            UiUtils.showToast(getHostActivity(), getHostActivity().getString(R.string.message_review_too_short), Toast.LENGTH_SHORT);
        } else {
            result = super.handleError(exception);
        }

        return result;
    }

}
