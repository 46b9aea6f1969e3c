/*
 * Shows steps as a row of tabs. It configures the TabsContainer from the stepper layout's colours
 * and divider width, and registers the layout as its listener. clearSteps rebuilds the tab list
 * from the adapter's step items, and updateStep selects the current tab, passing the stored step
 * states along with it.
 */
package stepper;

import android.util.SparseArray;
import android.view.View;

import com.prinelio.stepstone.stepper.StepperLayout;
import com.prinelio.stepstone.stepper.internal.widget.TabsContainer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stepadapter.StepperAdapter;
import stepmodel.StepItem;
import stepperres.ViewIds;

public class TabsStepAdapter extends StepAdapter {
    private final TabsContainer tabsContainer;

    public TabsStepAdapter(StepperLayout stepperLayout) {
        super(stepperLayout);
        tabsContainer = stepperLayout.findViewById(ViewIds.tabsContainer);
        tabsContainer.setSelectedColor(stepperLayout.getSelectedColor());
        tabsContainer.setUnselectedColor(stepperLayout.getUnselectedColor());
        tabsContainer.setErrorColor(stepperLayout.getErrorColor());
        tabsContainer.setDividerWidth(stepperLayout.getTabStepDividerWidth());
        // Tab events go back to the stepper layout.
        tabsContainer.setListener(stepperLayout);
        // The layout editor gets two sample tabs, the second with a subtitle, and the first tab
        // selected with no step states.
        if (stepperLayout.isInEditMode()) {
            tabsContainer.setSteps(Arrays.asList(
                    new StepItem.Builder(null).setTitle("Step 1").build(),
                    new StepItem.Builder(null).setTitle("Step 2").setSubtitle("Optional").build()));
            tabsContainer.setCurrentStep(0, new SparseArray<>(), false);
            tabsContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void clearSteps(StepperAdapter adapter) {
        super.clearSteps(adapter);
        List<StepItem> stepList = new ArrayList<>();
        int stepCount = adapter.getCount();
        // Reads one StepItem per position from 0 to count minus 1, so the tab order matches the
        // adapter order.
        for (int i = 0; i < stepCount; i++) {
            stepList.add(adapter.getStepItem(i));
        }
        tabsContainer.setSteps(stepList);
        // Tabs are shown only for two or more steps.
        tabsContainer.setVisibility(stepCount > 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateStep(int position, boolean allowNavigation) {
        // With error state off, the stored step states are dropped, so the tabs receive an empty
        // map and show no per-step state.
        if (!stepperLayout.isErrorStateEnabled()) {
            steps.clear();
        }
        // The third argument comes from the layout's error-message setting, not from the caller's
        // allowNavigation.
        tabsContainer.setCurrentStep(position, steps, stepperLayout.isErrorMessageEnabled());
    }
}
