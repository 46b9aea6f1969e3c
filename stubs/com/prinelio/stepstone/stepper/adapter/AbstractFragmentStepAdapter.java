/*
 * Stand-in for android-material-stepper's AbstractFragmentStepAdapter (relocated; the library is
 * not served): one fragment a step, made by createStep and kept by the fragment manager.
 */
package com.prinelio.stepstone.stepper.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.prinelio.stepstone.stepper.StepperCallback;

public abstract class AbstractFragmentStepAdapter extends FragmentPagerAdapter implements StepAdapter {

    protected final Context context;
    private final FragmentManager fragmentManager;

    public AbstractFragmentStepAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentManager = fragmentManager;
        this.context = context;
    }

    public abstract StepperCallback createStep(int position);

    @Override
    public Fragment getItem(int position) {
        return (Fragment) createStep(position);
    }

    @Override
    public StepperCallback findStep(int position) {
        // FragmentPagerAdapter tags each page with the pager id and its item id, the position.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof StepperCallback && fragment.getTag() != null
                    && fragment.getTag().endsWith(":" + getItemId(position))) {
                return (StepperCallback) fragment;
            }
        }
        return null;
    }

    @Override
    public PagerAdapter getPagerAdapter() {
        return this;
    }
}
