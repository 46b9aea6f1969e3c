/*
 * Stepper callback host. It lets every next, back and complete click proceed at once, shows each
 * step message as a toast, and reports no current step.
 */
package app.fragments;

import com.prinelio.stepstone.stepper.StepperCallback;
import com.prinelio.stepstone.stepper.StepperLayout;

import app.steps.StepHolder;
import app.util2.DialogHelper;

public class StepperFragment extends InjectableFragment implements StepperCallback {

    @Override
    public void onNextClicked(StepperLayout.NextCallback callback) {
        callback.proceed();
    }

    @Override
    public void onStepSelected() {

    }

    @Override
    public void showMessage(StepHolder holder) {
        DialogHelper.showToast(getActivity(), holder.getMessage(), 0);
    }

    @Override
    public void onBackClicked(StepperLayout.BackCallback callback) {
        callback.proceed();
    }

    @Override
    public void onCompleteClicked(StepperLayout.CompleteCallback callback) {
        callback.proceed();
    }

    @Override
    public StepHolder getCurrentStep() {
        // Always null, so callers must handle having no current step.
        return null;
    }


}
