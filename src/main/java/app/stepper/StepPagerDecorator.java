package app.stepper;

import com.prinelio.stepstone.stepper.StepperLayout;
import com.prinelio.stepstone.stepper.internal.widget.StepViewPager;

import qe.ViewIds;

/**
 * Decorator responsible for decorating step container with step pager
 */
public class StepPagerDecorator implements StepperDecorator {
    private final StepViewPager pager;

    public StepPagerDecorator(StepperLayout stepperLayout) {
        // Uses the same id that FadeOverlayDecorator looks up, so both refer to one view.
        this.pager = stepperLayout.findViewById(ViewIds.stepPager);
    }
}
