/*
 * Collects a star rating, review text and photos for the restaurant and branch supplied by the
 * host activity, which must implement RestaurantBranchView, and submits them through presenter16.
 * Each time the host selects this step, onStepSelected reads the current restaurant and branch,
 * clears the form when the restaurant has changed, and rebinds the titles. The photos list is the
 * one selection: it goes to the adapter and to AddPhotoActivity, is refilled from the picker's
 * result, and is sent with the review. The share menu item starts submission, after which the
 * presenter drives setLoading, handleError and, on success, onItemCountChanged.
 */
package app.fragments;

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
import android.widget.RatingBar;

import app.analytics.AnalyticsParams;
import app.errors.ErrorCatalog;
import app.errors.ErrorFactoryException;
import app.presenter.ItemCountView;
import app.presenter.ReviewSubmitPresenter;
import app.prefs.LocaleHelper;
import app.support.RestaurantBranchView;
import app.ui.adapters.UploadPhotoAdapter;
import app.ui.binding.AddReviewBinding;
import app.ui.widgets.SpacingItemDecoration;
import app.util2.DialogHelper;

import com.prinelio.app.R;
import com.prinelio.app.prinelioApplication;
import com.prinelio.app.views.activities.AddPhotoActivity;
import com.prinelio.app.views.activities.BaseActivity;
import com.prinelio.datasource.remote.model.others.UploadPhoto;
import com.prinelio.datasource.remote.model.restaurant.Branch;
import com.prinelio.datasource.remote.model.restaurant.Restaurant;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.jvm.functions.Function3;

public class AddReviewFragment extends BindingHiltFragment<AddReviewBinding> implements ItemCountView {
    private Restaurant restaurant;
    private Branch branch;
    /**
     * Photos chosen so far; created empty in onCreate and afterwards only cleared or refilled in
     * place, so the reference handed to the adapter and presenter is always this same list.
     */
    private List<UploadPhoto> photos;
    private UploadPhotoAdapter photoAdapter;
    /**
     * Host activity, set only between onAttach and onDetach; submitReview and onStepSelected
     * dereference it directly, so they must run while the fragment is attached.
     */
    private RestaurantBranchView stepperDataManager;
    @Inject
    ReviewSubmitPresenter presenter16;
    /**
     * Kept so setLoading(false) can dismiss the dialog that setLoading(true) opened; null until
     * the first loading phase.
     */
    private ProgressDialog uploadDialog;

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment AddReviewFragment.
     */
    public static AddReviewFragment newInstance() {
        return new AddReviewFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws a RuntimeException when the host does not implement RestaurantBranchView, because
        // restaurant and branch come only from it.
        if (context instanceof RestaurantBranchView) {
            stepperDataManager = (RestaurantBranchView) context;
        } else {
            throw new RuntimeException(context + " must implement AddReviewStepperDataManager");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here rather than in onViewCreated, so the selection outlives view recreation for
        // as long as the fragment instance lives.
        photos = new ArrayList<>();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Item id 1000 is the value onOptionsItemSelected tests for; SHOW_AS_ACTION_ALWAYS keeps
        // the share action in the toolbar instead of the overflow menu.
        MenuItem itemShare = menu.add(0, 1000,
                0, R.string.action_share);
        itemShare.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        stepperDataManager = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == 1000) {
            submitReview();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the counter at 0 to match an untouched rating bar; onRatingChanged keeps it in
        // step afterwards.
        getBinding().ratingStarsText.setText(String.valueOf(0));
        getBinding().ratingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> AddReviewFragment.this.onRatingChanged(ratingBar, rating, fromUser));
        setupPhotoList();
        setupListeners();
    }

    private void setupListeners() {
        getBinding().addPhotoButton.setOnClickListener((view -> AddReviewFragment.this.onAddPhotoClicked(view)));
    }

    @Override
    protected boolean handleError(Throwable throwable) {
        // Maps two error types to toasts, ErrorCatalog to the no-rating message and
        // ErrorFactoryException to the text-too-short message; returning true keeps the base
        // handler from also handling them.
        if (throwable instanceof ErrorCatalog) {
            DialogHelper.showToast(getActivity(), getActivity().getString(R.string.message_review_no_rating), 0);
            return true;
        } else if (throwable instanceof ErrorFactoryException) {
            DialogHelper.showToast(getActivity(), getActivity().getString(R.string.message_review_too_short), 0);
            return true;
        }
        return super.handleError(throwable);
    }

    private void onAddPhotoClicked(View view) {
        openPhotoPicker();
    }

    private void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The float rating is truncated for display, so a value of 3.5 shows as 3.
        getBinding().ratingStarsText.setText(String.valueOf((int) rating));
    }

    public void openPhotoPicker() {
        // The picker gets the current selection as Uris, as paths and as the photo list itself;
        // its result comes back through onActivityResult.
        List<Uri> photoFiles = UploadPhoto.Companion.mapPhotosToUri(photos);
        List<String> photoPaths = UploadPhoto.Companion.mapPhotosToPath(photos);
        AddPhotoActivity.startForBranch(this, restaurant, branch, photoFiles, photoPaths, photos);
    }

    @Override
    public void onItemCountChanged(int itemCount, int photoCount) {
        // Acts as the success callback: logs the rating and photo count it is given, shows the
        // submitted message and finishes the host activity.
        prinelioApplication.Companion.getApplicationInstance().getPrineLioAnalytics().trackEvent("Action: Add Review - Rate", new AnalyticsParams()
                .put("Rating", itemCount)
                .put("Photos", photoCount));
        DialogHelper.showToast(getActivity(), getActivity().getString(R.string.message_review_submitted), 0);
        getActivity().finish();
    }

    @Override
    public void setLoading(boolean active) {
        if (active) {
            uploadDialog = DialogHelper.showProgressDialog(getActivity(), R.string.message_uploading);
        } else {
            // Guards a setLoading(false) that arrives before any dialog was shown.
            if (uploadDialog != null)
                uploadDialog.dismiss();
        }
    }

    @Override
    public void onStepSelected() {
        // The menu is enabled and invalidated on each selection so the share item is rebuilt
        // whenever this step becomes current.
        setupToolbar();
        getActivity().invalidateOptionsMenu();
        Restaurant newRestaurant = stepperDataManager.getRestaurant();
        branch = stepperDataManager.getBranch();
        // && binds tighter than ||, so the block runs on the first selection (restaurant null) or
        // when a non-null new restaurant has a different uuid. Example: first visit with A adopts
        // A; returning with A keeps the form; switching to B clears photos, text and rating, then
        // adopts B. The branch is refreshed every time.
        if (restaurant == null || newRestaurant != null && !restaurant.getUuid().equals(newRestaurant.getUuid())) {
            // Skipped on the first selection, so the null restaurant is never dereferenced and a
            // fresh form is not reset.
            if (restaurant != null && !restaurant.getUuid().equals(newRestaurant.getUuid())) {
                //reset data
                resetPhotos();
                getBinding().reviewEditText.setText("");
                getBinding().ratingBar.setRating(0);
            }
            restaurant = newRestaurant;
        }
        bindRestaurantTitles();
    }

    private void submitReview() {
        // Restaurant and branch uuids are read from the host at submit time, not from the cached
        // fields; the text is trimmed and the rating truncated to whole stars.
        presenter16.submitReview(stepperDataManager.getRestaurant().getUuid(), stepperDataManager.getBranch().getUuid(), getBinding().reviewEditText.getText().toString().trim(), (int) getBinding().ratingBar.getRating(), photos);
    }

    private void setupPhotoList() {
        photoAdapter = new UploadPhotoAdapter(photos);
        getBinding().photosRecyclerView.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.spacing_half), 0,
                LocaleHelper.getLanguageCode(getActivity())));
        getBinding().photosRecyclerView.setAdapter(photoAdapter);
    }

    private void setupToolbar() {
        // Without this the fragment's onCreateOptionsMenu is not called and the share item never
        // appears.
        setHasOptionsMenu(true);
        ((BaseActivity) getActivity()).setupToolbarWithBackOption(getBinding().toolbar.toolbarWhite, true);
        getActivity().setTitle(R.string.title_share_review);
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, AddReviewBinding> getBindingInflater() {
        return AddReviewBinding::inflate;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK changes the selection; a cancelled picker leaves photos as they were. The
        // returned list replaces the selection wholesale, and the button reads Add when it is
        // empty and Edit otherwise.
        if (resultCode == Activity.RESULT_OK) {
            List<UploadPhoto> photoList = data.getParcelableArrayListExtra("photos");
            photos.clear();
            photos.addAll(photoList);
            photoAdapter.updatePhotos(photoList);
            getBinding().addPhotoButton.setText(photos.isEmpty() ?
                    R.string.action_add : R.string.action_edit);
        }
    }

    private void bindRestaurantTitles() {
        // Needs restaurant to be set, which onStepSelected does just before calling this.
        getBinding().titleText.setText(getString(R.string.title_share_experience_restaurant, restaurant.getData().getName()));
        getBinding().rateTitleText.setText(getString(R.string.label_rate_restaurant, restaurant.getData().getName()));
    }

    private void resetPhotos() {
        // Clears in place, then refreshes the adapter and button label the same way
        // onActivityResult does for an empty result.
        photos.clear();
        photoAdapter.updatePhotos(photos);
        getBinding().addPhotoButton.setText(photos.isEmpty() ? R.string.action_add : R.string.action_edit);
    }
}
