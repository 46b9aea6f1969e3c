/*
 * Drives a ColorableProgressBar found in the stepper layout, coloured from the layout's selected
 * and unselected colours. clearSteps sets the bar's maximum to the adapter's step count, and
 * updateStep moves the bar to the current step.
 */
package stepper;

import android.view.View;

import com.prinelio.stepstone.stepper.StepperLayout;
import com.prinelio.stepstone.stepper.internal.widget.ColorableProgressBar;

import stepadapter.StepperAdapter;
import stepperres.ViewIds;

public class BarStepAdapter extends StepAdapter {
    private final ColorableProgressBar progressBar;

    public BarStepAdapter(StepperLayout stepperLayout) {
        super(stepperLayout);
        progressBar = stepperLayout.findViewById(ViewIds.progressBar);
        progressBar.setProgressColor(getSelectedColor());
        progressBar.setProgressBackgroundColor(getUnselectedColor());
        // In the layout editor there is no real adapter, so a visible sample bar is shown with its
        // maximum set to 3.
        if (stepperLayout.isInEditMode()) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.updateProgress(1, false);
            progressBar.setMax(3);
        }
    }

    @Override
    public void clearSteps(StepperAdapter adapter) {
        super.clearSteps(adapter);
        int step = adapter.getCount();
        progressBar.setMax(adapter.getCount());
        // With zero or one step there is nothing to track, so the bar is hidden.
        progressBar.setVisibility(step > 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateStep(int position, boolean invalidate) {
        // Progress counts from 1: position 0 shows 1 of max, and position 2 of 3 fills the bar.
        progressBar.updateProgress(position + 1, invalidate);
    }
}
