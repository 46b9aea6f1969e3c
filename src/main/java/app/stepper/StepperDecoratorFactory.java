package app.stepper;

import com.prinelio.stepstone.stepper.StepperLayout;

/**
 * Factory for creating appropriate decorators based on feature flags
 */
public final class StepperDecoratorFactory {

    /**
     * Creates the appropriate container for step container based on the enabled features
     *
     * @param flags         The feature flags
     * @param stepperLayout The StepperLayout
     * @return A decorator that combines all enabled decorators
     */
    public static StepperDecorator createDecorators(int flags, StepperLayout stepperLayout) {

        // Create a composite decorator to hold all enabled decorators
        CompositeDecorator composite = new CompositeDecorator();

        // Flag 1 means no decorations at all
        if ((flags & 1) != 0) {
            // Bit 1 overrides every other bit: flags 0x7 still returns an empty composite.
            return composite;
        }
        // Add decorators based on flags
        if ((flags & 2) != 0) {
            composite.addDecorator(new TitleDecorator(stepperLayout));
        }

        if ((flags & 4) != 0) {
            composite.addDecorator(new ProgressDecorator(stepperLayout));
        }

        // Checked before 8 and 0x10, so the order is title, progress, fade, content overlay,
        // layout, pager, not bit order.
        if ((flags & 0x20) != 0) {
            composite.addDecorator(new FadeOverlayDecorator(stepperLayout));
        }

        if ((flags & 0x40) != 0) {
            composite.addDecorator(new ContentOverlayDecorator(stepperLayout));
        }

        if ((flags & 8) != 0) {
            composite.addDecorator(new StepperLayoutDecorator(stepperLayout));
        }

        if ((flags & 0x10) != 0) {
            composite.addDecorator(new StepPagerDecorator(stepperLayout));
        }
        return composite;
    }
}
