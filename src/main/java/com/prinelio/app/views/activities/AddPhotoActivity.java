/*
 * Hosts the photo-sharing steps in a pager and holds the chosen photos for them through
 * RestaurantMediaView. onCreate builds a ShareStepsAdapter; when the intent carries a photos
 * extra, which only startForBranch puts, it takes the three lists from the intent and sets the
 * adapter to mode 1 before the pager is set up. The steps then read and replace the lists through
 * the getters and setters.
 */
package com.prinelio.app.views.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.prinelio.datasource.remote.model.others.UploadPhoto;
import com.prinelio.datasource.remote.model.restaurant.Branch;
import com.prinelio.datasource.remote.model.restaurant.Restaurant;

import java.util.ArrayList;
import java.util.List;

import app.support.RestaurantMediaView;
import app.ui.adapters.ShareStepsAdapter;

/**
 * Steps for sharing photos of a restaurant: restaurant (when none is given), branch, photos, tags
 * and caption. Started for a branch, it only picks and tags photos and returns them.
 */
public class AddPhotoActivity extends AddPhotoActivityComponentBase implements RestaurantMediaView {
    /**
     * Start empty, so the getters return an empty list rather than null until an intent extra or a
     * setter replaces them.
     */
    private List<Uri> photoUris = new ArrayList<>();
    private List<String> photoIds = new ArrayList<>();
    private List<UploadPhoto> uploadPhotos = new ArrayList<>();

    public static void startForRestaurant(Context context, Restaurant restaurant) {
        Intent intent = new Intent(context, AddPhotoActivity.class);
        intent.putExtra("restaurant", restaurant);
        context.startActivity(intent);
    }

    /**
     * The lists are copied into ArrayLists because the Intent array-list extras take that type;
     * the result comes back to the fragment's onActivityResult with request code 0.
     */
    public static void startForBranch(Fragment fragment, Restaurant restaurant, Branch branch, List<Uri> photoUris,
                                      List<String> photoIds, List<UploadPhoto> photos) {
        Intent intent = new Intent(fragment.requireContext(), AddPhotoActivity.class);
        intent.putExtra("restaurant", restaurant);
        intent.putExtra("branch", branch);
        intent.putParcelableArrayListExtra("uris", new ArrayList<>(photoUris));
        intent.putStringArrayListExtra("ids", new ArrayList<>(photoIds));
        intent.putParcelableArrayListExtra("photos", new ArrayList<>(photos));
        fragment.startActivityForResult(intent, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The last argument is true when restaurant, held by the base class, is null.
        ShareStepsAdapter adapter = new ShareStepsAdapter(getSupportFragmentManager(), this, restaurant == null);
        // All three lists are replaced together; startForBranch always puts uris and ids alongside
        // photos.
        if (getIntent().hasExtra("photos")) {
            photoUris = getIntent().getParcelableArrayListExtra("uris");
            photoIds = getIntent().getStringArrayListExtra("ids");
            uploadPhotos = getIntent().getParcelableArrayListExtra("photos");
            adapter.setMode(1);
        }
        // The count is read after setMode, so any effect the mode has on the page count is
        // included.
        setupPager(adapter, adapter.getCount());
    }

    @Override
    public void setPhotos(List<Uri> uris, List<String> photoIds) {
        // Keeps the caller's lists by reference, so later changes to them show through
        // getPhotoUris and getPhotoIds.
        this.photoUris = uris;
        this.photoIds = photoIds;
    }

    @Override
    public List<Uri> getPhotoUris() {
        return photoUris;
    }

    @Override
    public List<String> getPhotoIds() {
        return photoIds;
    }

    @Override
    public List<UploadPhoto> getUploadPhotos() {
        return uploadPhotos;
    }

    @Override
    public void setUploadPhotos(List<UploadPhoto> uploadPhotos) {
        this.uploadPhotos = uploadPhotos;
    }
}
