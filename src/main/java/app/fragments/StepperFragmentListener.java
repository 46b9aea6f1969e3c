/*
 * Callback contract that receives a StepperFragment instance.
 */
package app.fragments;

public interface StepperFragmentListener {
    void onStepperEvent(StepperFragment stepperFragment);
}
