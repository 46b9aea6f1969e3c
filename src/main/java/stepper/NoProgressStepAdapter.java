/*
 * Step adapter with no indicator: updateStep does nothing, and clearSteps only empties the stored
 * steps.
 */
package stepper;

import com.prinelio.stepstone.stepper.StepperLayout;

public class NoProgressStepAdapter extends StepAdapter {
    public NoProgressStepAdapter(StepperLayout stepperLayout) {
        super(stepperLayout);
    }

    @Override
    public void updateStep(int position, boolean invalidate) {
    }
}
