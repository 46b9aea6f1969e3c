/*
 * Maps an integer type to a concrete StepAdapter for a layout: 1 dotted, 2 bar, 3 tabs, 4 none.
 */
package stepper;

import android.util.Log;

import com.prinelio.stepstone.stepper.StepperLayout;

public class StepAdapterFactory {
    private static final String TAG = "e";

    public static StepAdapter create(int type, StepperLayout layout) {
        switch (type) {
            case 4:
                return new NoProgressStepAdapter(layout);
            case 1:
                return new DottedStepAdapter(layout);
            case 3:
                return new TabsStepAdapter(layout);
            case 2:
                return new BarStepAdapter(layout);
            // Any other value, for example 0 or 5, is logged and then rejected with
            // IllegalArgumentException.
            default:
                Log.e(TAG, "Unsupported type: " + type);
                throw new IllegalArgumentException("Unsupported type: " + type);
        }
    }
}
