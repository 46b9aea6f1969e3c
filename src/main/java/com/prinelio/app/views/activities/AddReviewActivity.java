/*
 * Opens the review steps: startForRestaurant passes the restaurant as an extra, and onCreate
 * builds a ReviewStepsAdapter and sets up the pager with its page count.
 */
package com.prinelio.app.views.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.prinelio.datasource.remote.model.restaurant.Restaurant;

import app.ui.adapters.ReviewStepsAdapter;

/**
 * Steps for reviewing a restaurant: restaurant (when none is given), branch, then the review.
 */
public class AddReviewActivity extends AddReviewActivityComponentBase {

    /**
     * Started from any context, with no result expected.
     */
    public static void startForRestaurant(Context context, Restaurant restaurant) {
        Intent intent = new Intent(context, AddReviewActivity.class);
        intent.putExtra("restaurant", restaurant);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The last argument is true when restaurant, held by the base class, is null.
        ReviewStepsAdapter adapter = new ReviewStepsAdapter(getSupportFragmentManager(), this, restaurant == null);
        setupPager(adapter, adapter.getCount());
    }
}
