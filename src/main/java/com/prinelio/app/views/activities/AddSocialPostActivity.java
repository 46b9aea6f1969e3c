/*
 * Base screen for a multi-step flow that carries a restaurant and a branch through a
 * StepperLayout. onCreate inflates the stepper container, binds views and takes both objects from
 * the launching intent, then lets any saved state replace them. Both save overrides write them
 * back under the same keys that restoreState reads. Steps reach the pair through the
 * RestaurantBranchHolder getters and setters. Subclasses call setupStepper once onCreate has bound
 * stepperLayout.
 */
package com.prinelio.app.views.activities;

import android.os.Bundle;
import android.os.PersistableBundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinelio.app.R;
import com.prinelio.app.models.Branch;
import com.prinelio.app.models.Restaurant;
import com.stepstone.stepper.StepperLayout;

import posting.RestaurantBranchHolder;
import stepper.StepperAdapter;

public abstract class AddSocialPostActivity extends BaseActivity implements RestaurantBranchHolder {

  @BindView(R.id.stepper_layout)
  StepperLayout stepperLayout;

  protected Restaurant restaurant;
  protected Branch branch;

  @Override
  public void setRestaurant(Restaurant restaurant) {
    this.restaurant = restaurant;
  }

  @Override
  public void setBranch(Branch branch) {
    this.branch = branch;
  }

  @Override
  public Restaurant getRestaurant() {
    return restaurant;
  }

  @Override
  public Branch getBranch() {
    return branch;
  }

  /**
   * Only valid after onCreate, since stepperLayout stays null until ButterKnife.bind runs.
   */
  protected void setupStepper(StepperAdapter adapter, int offScreenPageLimit) {
    stepperLayout.setAdapter(adapter);
    stepperLayout.setOffscreenPageLimit(offScreenPageLimit);
  }

  @Override
  public void onBackPressed() {
    // At position 0 there is no earlier step, so the activity finishes instead.
    if (stepperLayout.getCurrentStepPosition() > 0) {
      // return to the previous step
      stepperLayout.x();
    } else {
      finish();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_stepper_container);
    ButterKnife.bind(this);
    // Intent extras are read first so that restoreState below can override them when the activity
    // is recreated.
    restaurant = getIntent().getParcelableExtra("restaurant");
    branch = getIntent().getParcelableExtra("branch");
    restoreState(savedInstanceState);
  }

  @Override
  public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    outState.putParcelable("restaurant", restaurant);
    outState.putParcelable("branch", branch);
    super.onSaveInstanceState(outState, outPersistentState);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    outState.putParcelable("restaurant", restaurant);
    outState.putParcelable("branch", branch);
    super.onSaveInstanceState(outState);
  }

  protected void restoreState(Bundle savedInstanceState) {
    // A first launch passes null, which keeps the intent values. With a non-null bundle both
    // fields are replaced, and a missing key leaves that field null.
    if (savedInstanceState == null) {
      return;
    }
    restaurant = savedInstanceState.getParcelable("restaurant");
    branch = savedInstanceState.getParcelable("branch");
  }
}
