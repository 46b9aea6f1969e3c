/*
 * Builds the steps of the review flow: pick a restaurant, choose a branch, then write the review.
 * Without the intro, every position is shifted up by one, so the restaurant picker is left out.
 */
package app.ui.adapters;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.prinelio.app.R;
import com.prinelio.stepstone.stepper.StepperCallback;
import app.fragments.AddReviewFragment;
import app.fragments.BranchChooserFragment;
import app.fragments.RestaurantPickerFragment;

public class ReviewStepsAdapter extends StepsBaseAdapter {

    private final boolean includeIntro;

    public ReviewStepsAdapter(FragmentManager fragmentManager, Context context, boolean includeIntro) {
        super(fragmentManager, context);
        this.includeIntro = includeIntro;
    }

    @Override
    public StepperCallback createStep(int position) {
        // For example, without the intro, position 0 maps to case 1, the branch chooser, and
        // position 1 maps to case 2, the review form.
        switch (includeIntro ? position : position + 1) {
            case 0: {
                return RestaurantPickerFragment.newInstance(R.string.title_share_review, 122);
            }
            case 1: {
                return BranchChooserFragment.newInstance(R.string.title_share_review, 122);
            }
            case 2: {
                return AddReviewFragment.newInstance();
            }
        }
        throw new IllegalArgumentException(String.format("Unknown position %s", position));
    }

    @Override
    public int getCount() {
        // Three steps with the restaurant picker, two without it.
        return includeIntro ? 3 : 2;
    }
}
