package app.stepper;

import com.prinelio.stepstone.stepper.StepperLayout;

/**
 * Decorator that keeps a reference to the stepper container
 */
public class StepperLayoutDecorator implements StepperDecorator {
    private StepperLayout stepperLayout;

    public StepperLayoutDecorator(StepperLayout stepperLayout) {
        // Holds the layout itself rather than a child view looked up from it.
        this.stepperLayout = stepperLayout;
    }


}
