/*
 * Shared step adapter for the stepper flows. It labels every step's buttons Back and Next. On the
 * last step it relabels the end button Done and shows it only when the subclass's canFinish
 * returns true. Subclasses supply getCount and the steps themselves.
 */
package app.ui.adapters;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.prinelio.app.R;
import com.prinelio.stepstone.stepper.adapter.AbstractFragmentStepAdapter;
import com.prinelio.stepstone.stepper.viewmodel.StepViewModel;

public abstract class StepsBaseAdapter extends AbstractFragmentStepAdapter {

    StepsBaseAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager, context);
    }

    @Override
    public StepViewModel getViewModel(int position) {
        StepViewModel.Builder stepsItemBuilder = new StepViewModel.Builder(context);
        stepsItemBuilder.setBackButtonLabel(R.string.action_back);
        stepsItemBuilder.setEndButtonLabel(R.string.action_next);
        // getCount is read on every call, so a subclass whose count changes gets the Done label on
        // its new last step.
        if (position == getCount() - 1) {
            stepsItemBuilder.setEndButtonVisible(canFinish());
            stepsItemBuilder.setEndButtonLabel(R.string.action_done);
        }
        return stepsItemBuilder.create();
    }

    protected boolean canFinish() {
        // By default, the end button is hidden on the last step.
        return false;
    }

    @Override
    public abstract int getCount();

}
