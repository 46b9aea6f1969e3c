/*
 * Fills AddSocialPostActivity's stepperLayout field from the source view by id and clears it again
 * on unbind. unbind nulls target before clearing the field, so a second call throws
 * IllegalStateException instead of touching the activity.
 */
package com.prinelio.app.views.activities;

import android.view.View;

import butterknife.Unbinder;

import com.prinelio.app.R;
import com.stepstone.stepper.StepperLayout;

import viewbinding.ViewFinder;

public class AddSocialPostActivity_ViewBinding implements Unbinder {

  private AddSocialPostActivity target;

  public AddSocialPostActivity_ViewBinding(AddSocialPostActivity target, View source) {
    this.target = target;

    target.stepperLayout = ViewFinder
        .findRequiredViewAsType(source, R.id.stepper_layout, "field 'stepperLayout'",
            StepperLayout.class);
  }

  @Override
  public void unbind() {
    AddSocialPostActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.stepperLayout = null;
  }
}
