/*
 * When created, collects the stepper's title view, its divider and the title spacing, and makes
 * the title visible.
 */
package app.stepper;

import android.view.View;
import android.widget.TextView;

import com.prinelio.stepstone.stepper.StepperLayout;

import qe.ViewIds;

import qe.Dimens;

/**
 * Decorator responsible for decorating step container with title
 */
@SuppressWarnings("unused")
public class TitleDecorator implements StepperDecorator {
    private TextView titleView;
    private StepperLayout stepperLayout;
    private View divider;
    private final float spacing;

    public TitleDecorator(StepperLayout stepperLayout) {
        // getDimension converts the dimension resource to pixels for the current display and
        // returns them as a float.
        this.spacing = stepperLayout.getResources().getDimension(Dimens.titleSpacing);
        this.titleView = stepperLayout.findViewById(ViewIds.title);
        this.divider = stepperLayout.findViewById(ViewIds.divider);
        this.stepperLayout = stepperLayout;

        // Only the title is made visible here; the divider keeps whatever visibility the layout
        // gave it.
        this.titleView.setVisibility(View.VISIBLE);
    }


}
