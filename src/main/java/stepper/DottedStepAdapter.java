/*
 * Drives a DottedProgressBar with one dot per step, coloured from the stepper layout. clearSteps
 * resets the dot count from the adapter, and updateStep selects the dot for the current position.
 */
package stepper;

import android.view.View;

import com.prinelio.stepstone.stepper.StepperLayout;
import com.prinelio.stepstone.stepper.internal.widget.DottedProgressBar;

import stepadapter.StepperAdapter;
import stepperres.ViewIds;

public class DottedStepAdapter extends StepAdapter {
    private final DottedProgressBar dotsBar;

    public DottedStepAdapter(StepperLayout stepperLayout) {
        super(stepperLayout);
        dotsBar = stepperLayout.findViewById(ViewIds.dottedProgressBar);
        dotsBar.setSelectedColor(getSelectedColor());
        dotsBar.setUnselectedColor(getUnselectedColor());
        // Gives the layout editor a visible preview with three dots.
        if (stepperLayout.isInEditMode()) {
            dotsBar.setDotCount(3);
            dotsBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void clearSteps(StepperAdapter adapter) {
        super.clearSteps(adapter);
        int dotCount = adapter.getCount();
        dotsBar.setDotCount(dotCount);
        // Hidden for zero or one step, for example a count of 1 leaves GONE.
        dotsBar.setVisibility(dotCount > 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateStep(int position, boolean invalidate) {
        // Positions count from 0, so position 0 marks the first dot.
        dotsBar.setCurrent(position, invalidate);
    }
}
