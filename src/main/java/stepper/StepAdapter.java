/*
 * Base for the stepper progress indicators. It keeps the layout and a position-to-StepHolder map
 * that subclasses read when showing steps, and it exposes the layout's colours.
 */
package stepper;

import android.util.SparseArray;

import com.prinelio.stepstone.stepper.StepperLayout;

import stepadapter.StepperAdapter;
import stepstate.StepHolder;

public abstract class StepAdapter {

    final StepperLayout stepperLayout;
    /**
     * Filled by putStep and emptied by clearSteps. TabsStepAdapter passes it to its tabs as the
     * per-step state.
     */
    final SparseArray<StepHolder> steps = new SparseArray<>();

    public StepAdapter(StepperLayout stepperLayout) {
        this.stepperLayout = stepperLayout;
    }

    /**
     * SparseArray.get returns null for a position that was never put or was cleared.
     */
    public StepHolder getStep(int position) {
        return steps.get(position);
    }

    protected int getSelectedColor() {
        return stepperLayout.getSelectedColor();
    }

    protected int getUnselectedColor() {
        return stepperLayout.getUnselectedColor();
    }

    public abstract void updateStep(int position, boolean invalidate);

    public void clearSteps(StepperAdapter adapter) {
        steps.clear();
    }

    public void putStep(int position, StepHolder step) {
        steps.put(position, step);
    }
}
