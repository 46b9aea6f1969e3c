package app.stepper;

import android.view.View;

import com.prinelio.stepstone.stepper.StepperLayout;

import qe.ViewIds;

/**
 * Decorator responsible for decorating step view with fade overlay
 */
public class FadeOverlayDecorator implements StepperDecorator {
    private final View overlayView;
    private final float contentFadeAlpha;

    /**
     * Constructor, receives StepperLayout
     *
     * @param stepperLayout the StepperLayout
     */
    public FadeOverlayDecorator(StepperLayout stepperLayout) {
        // Looks up the step pager id, so the fade targets the pager view. It is null if the layout
        // has no such view.
        overlayView = stepperLayout.findViewById(ViewIds.stepPager);
        contentFadeAlpha = stepperLayout.getContentFadeAlpha();
    }

}
