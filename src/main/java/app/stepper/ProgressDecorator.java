package app.stepper;

import android.widget.ProgressBar;

import com.prinelio.stepstone.stepper.StepperLayout;

import qe.ViewIds;

/**
 * Decorator responsible for decorating step container with Progress bar
 */
public class ProgressDecorator implements StepperDecorator {
    private final ProgressBar progressBar;

    public ProgressDecorator(StepperLayout stepperLayout) {
        // Null if the layout has no view with this id.
        progressBar = stepperLayout.findViewById(ViewIds.progressBar);
    }


}
