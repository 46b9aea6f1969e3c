/*
 * Prepares the stepper's content overlay view when the decorator is created.
 */
package app.stepper;

import android.view.View;

import com.prinelio.stepstone.stepper.StepperLayout;

import qe.ViewIds;

/**
 * Decorator responsible for decorating step content with overlay
 */
public class ContentOverlayDecorator implements StepperDecorator {

    private final View overlayView;

    /**
     * Constructor, receives StepperLayout
     *
     * @param stepperLayout the StepperLayout
     */
    public ContentOverlayDecorator(StepperLayout stepperLayout) {
        overlayView = stepperLayout.findViewById(ViewIds.contentOverlay);
        overlayView.setVisibility(View.VISIBLE);
        // The overlay is visible but fully transparent, so it takes part in layout without being
        // seen until its alpha is raised.
        overlayView.setAlpha(0.0f);
        int contentOverlayBackground = stepperLayout.getContentOverlayBackground();
        // Zero means no background resource was configured, so in that case the view keeps its
        // existing background.
        if (contentOverlayBackground != 0) {
            overlayView.setBackgroundResource(contentOverlayBackground);
        }
    }

}
