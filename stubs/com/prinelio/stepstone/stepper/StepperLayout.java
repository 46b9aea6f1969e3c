/*
 * Stand-in for android-material-stepper's StepperLayout (relocated to com.prinelio.stepstone.stepper;
 * the library is not served): a pager of the adapter's steps, which the user does not swipe, over a
 * bar with a back and a next button. Next asks the current step to verify itself, then hands it a
 * callback that moves on (or completes, on the last step); back hands it one that moves back.
 */
package com.prinelio.stepstone.stepper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.prinelio.stepstone.stepper.adapter.StepAdapter;
import com.prinelio.stepstone.stepper.viewmodel.StepViewModel;

import app.steps.StepHolder;

public class StepperLayout extends LinearLayout {

    public class NextCallback {
        public void proceed() {
            setCurrentStep(currentStep + 1);
        }
    }

    public class BackCallback {
        public void proceed() {
            if (currentStep > 0) {
                setCurrentStep(currentStep - 1);
            }
        }
    }

    public class CompleteCallback {
        public void proceed() {
        }
    }

    /**
     * The pager keeps one id, as the library's layout gives it, so that the steps the system restores with a screen
     * made again are the ones the pager shows.
     */
    private static final int PAGER_ID = 0x00fffff0;

    private final ViewPager pager;
    private final Button backButton;
    private final Button nextButton;
    private StepAdapter adapter;
    private int currentStep;

    public StepperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        pager = new ViewPager(context) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent event) {
                return false;
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                return false;
            }
        };
        pager.setId(PAGER_ID);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout bar = new LinearLayout(context);
        backButton = new Button(context);
        nextButton = new Button(context);
        bar.addView(backButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(nextButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        backButton.setOnClickListener(v -> onBackClicked());
        nextButton.setOnClickListener(v -> onNextClicked());
    }

    public void setAdapter(StepAdapter adapter) {
        this.adapter = adapter;
        pager.setAdapter(adapter.getPagerAdapter());
        currentStep = 0;
        updateButtons();
        // The step pages come with the pager's first layout.
        post(() -> {
            StepperCallback step = adapter.findStep(currentStep);
            if (step != null) {
                step.onStepSelected();
            }
        });
    }

    public void setOffscreenPageLimit(int limit) {
        pager.setOffscreenPageLimit(limit);
    }

    public int getCurrentStepPosition() {
        return currentStep;
    }

    public void onBackClicked() {
        StepperCallback step = adapter.findStep(currentStep);
        BackCallback callback = new BackCallback();
        if (step != null) {
            step.onBackClicked(callback);
        } else {
            callback.proceed();
        }
    }

    private void onNextClicked() {
        StepperCallback step = adapter.findStep(currentStep);
        if (step == null) {
            return;
        }
        StepHolder error = step.getCurrentStep();
        if (error != null) {
            step.showMessage(error);
        } else if (currentStep == adapter.getCount() - 1) {
            step.onCompleteClicked(new CompleteCallback());
        } else {
            step.onNextClicked(new NextCallback());
        }
    }

    private void setCurrentStep(int position) {
        currentStep = position;
        pager.setCurrentItem(position, false);
        updateButtons();
        StepperCallback step = adapter.findStep(position);
        if (step != null) {
            step.onStepSelected();
        }
    }

    private void updateButtons() {
        StepViewModel model = adapter.getViewModel(currentStep);
        backButton.setText(model.getBackButtonLabel());
        backButton.setVisibility(currentStep > 0 ? VISIBLE : INVISIBLE);
        nextButton.setText(model.getEndButtonLabel());
        nextButton.setVisibility(model.isEndButtonVisible() ? VISIBLE : INVISIBLE);
    }
}
