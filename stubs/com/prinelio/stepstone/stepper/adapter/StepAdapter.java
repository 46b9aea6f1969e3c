/*
 * Stand-in for android-material-stepper's StepAdapter (relocated; the library is not served): the
 * steps that a StepperLayout pages through.
 */
package com.prinelio.stepstone.stepper.adapter;

import androidx.viewpager.widget.PagerAdapter;

import com.prinelio.stepstone.stepper.StepperCallback;
import com.prinelio.stepstone.stepper.viewmodel.StepViewModel;

public interface StepAdapter {

    int getCount();

    /** The step page at this position, or null before the pager has made it. */
    StepperCallback findStep(int position);

    StepViewModel getViewModel(int position);

    PagerAdapter getPagerAdapter();
}
