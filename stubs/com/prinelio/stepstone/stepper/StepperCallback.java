/*
 * Stand-in for android-material-stepper's Step (relocated to com.prinelio.stepstone.stepper; the
 * library is not served): what the stepper asks of each step page.
 */
package com.prinelio.stepstone.stepper;

import app.steps.StepHolder;

public interface StepperCallback {

    /** Null when the step may be left, else the reason it may not. */
    StepHolder getCurrentStep();

    void onStepSelected();

    void showMessage(StepHolder holder);

    void onNextClicked(StepperLayout.NextCallback callback);

    void onBackClicked(StepperLayout.BackCallback callback);

    void onCompleteClicked(StepperLayout.CompleteCallback callback);
}
