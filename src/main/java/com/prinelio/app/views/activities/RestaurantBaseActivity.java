/*
 * Base for a stepper screen that holds a selected Restaurant and Branch. onCreate reads both from
 * the launching intent, and when the activity is recreated, saved values replace them. Both
 * onSaveInstanceState overloads write them back under the same keys. Back presses go through the
 * stepper and finish the activity only from the first step.
 */
package com.prinelio.app.views.activities;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.LayoutInflater;

import app.ui.binding.StepperContainerBinding;
import com.prinelio.datasource.remote.model.restaurant.Branch;
import com.prinelio.datasource.remote.model.restaurant.Restaurant;
import app.support.RestaurantBranchView;

public abstract class RestaurantBaseActivity extends BaseActivityWithViewBinding<StepperContainerBinding> implements RestaurantBranchView {
    protected Restaurant restaurant;
    protected Branch branch;

    @Override
    public Restaurant getRestaurant() {
        return restaurant;
    }

    @Override
    public kotlin.jvm.functions.Function1<LayoutInflater, StepperContainerBinding> getBindingInflater() {
        // Its root is the stepper view that setupPager and onBackPressed work with.
        return StepperContainerBinding::inflate;
    }

    /**
     * Must run after the binding exists, because both calls go through getBinding().getRoot().
     */
    protected void setupPager(com.prinelio.stepstone.stepper.adapter.StepAdapter adapter, int pageLimit) {
        getBinding().getRoot().setAdapter(adapter);
        getBinding().getRoot().setOffscreenPageLimit(pageLimit);
    }

    protected void restoreSelection(Bundle savedInstanceState) {

        // Only a recreated activity has a bundle. In that case the saved values replace the intent
        // extras, including values that were saved as null.
        if (savedInstanceState != null) {
            restaurant = savedInstanceState.getParcelable("restaurant");
            branch = savedInstanceState.getParcelable("branch");
        }
    }

    @Override
    public void setRestaurant(Restaurant restaurant) {
        this.restaurant = restaurant;
    }

    @Override
    public void onBackPressed() {
        // Any step past the first is handed to the stepper's onBackClicked; at position 0 the
        // activity finishes.
        if (getBinding().getRoot().getCurrentStepPosition() > 0) {
            getBinding().getRoot().onBackClicked();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Gives the initial selection; restoreSelection has to run after these lines so that saved
        // state can override them.
        restaurant = getIntent().getParcelableExtra("restaurant");
        branch = getIntent().getParcelableExtra("branch");

        //  If restoring from previous state, restore selected restaurant and branch
        restoreSelection(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle savedState, PersistableBundle outPersistentState) {
        // These keys must match the intent extras and restoreSelection, or restoring loses the
        // selection.
        savedState.putParcelable("restaurant", restaurant);
        savedState.putParcelable("branch", branch);
        super.onSaveInstanceState(savedState, outPersistentState);
    }

    @Override
    public void onSaveInstanceState(Bundle savedState) {
        savedState.putParcelable("restaurant", restaurant);
        savedState.putParcelable("branch", branch);
        super.onSaveInstanceState(savedState);
    }

    @Override
    public void setBranch(Branch branch) {
        this.branch = branch;
    }

    @Override
    public Branch getBranch() {
        return branch;
    }
}
