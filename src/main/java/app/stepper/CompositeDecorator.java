package app.stepper;

import java.util.ArrayList;
import java.util.List;

/**
 * Decorator responsible for holding and managing all other decorators
 */
public class CompositeDecorator implements StepperDecorator {
    /**
     * Keeps insertion order and accepts duplicates; the factory decides the order.
     */
    private List<StepperDecorator> decorators = new ArrayList<>();

    public void addDecorator(StepperDecorator decorator) {
        this.decorators.add(decorator);
    }

}
