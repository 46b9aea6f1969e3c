/*
 * Builds the steps of the photo-sharing flow in one of two shapes. In mode 1 only the two photo
 * steps are shown, and the flow can finish on the last one. Otherwise it runs the restaurant
 * picker, the branch chooser, two photo steps and a share step, leaving out the picker when the
 * intro is excluded. setMode only stores the value; createStep, getCount and canFinish read it on
 * their next call.
 */
package app.ui.adapters;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.prinelio.app.R;
import com.prinelio.stepstone.stepper.StepperCallback;
import app.fragments.AddPhotoFragment;
import app.fragments.AddPhotosFragment;
import app.fragments.BranchChooserFragment;
import app.fragments.RestaurantPickerFragment;
import app.fragments.SharePhotosFragment;

public class ShareStepsAdapter extends StepsBaseAdapter {

    private final boolean includeIntro;
    /**
     * Stays 0 unless setMode changes it; only the value 1 is treated specially.
     */
    private int mode;

    public ShareStepsAdapter(FragmentManager fragmentManager, Context context, boolean includeIntro) {
        super(fragmentManager, context);
        this.includeIntro = includeIntro;
    }

    @Override
    public StepperCallback createStep(int position) {
        // Without the intro, position is offset by one, so position 0 lands on the branch chooser
        // and position 3 on the share step.
        int step = includeIntro ? position : position + 1;
        // mode 1 only shows the two photo steps
        if (mode == 1) {
            // Mode 1 switches on the raw position, so includeIntro has no effect here.
            switch (position) {
                case 0:
                    return AddPhotoFragment.newInstance();
                case 1:
                    return AddPhotosFragment.newInstance();
                default:
                    throw new IllegalArgumentException(String.format("Unknown position %s", position));
            }
        } else {
            switch (step) {
                case 0: {
                    return RestaurantPickerFragment.newInstance(R.string.title_share_photos, 112);
                }
                case 1: {
                    return BranchChooserFragment.newInstance(R.string.title_share_photos, 112);
                }
                case 2: {
                    return AddPhotoFragment.newInstance();
                }
                case 3: {
                    return AddPhotosFragment.newInstance();
                }
                case 4: {
                    return SharePhotosFragment.newInstance();
                }
                default: {
                    // The message reports the raw position, not the offset step.
                    throw new IllegalArgumentException(String.format("Unknown position %s", position));
                }
            }
        }
    }

    @Override
    public boolean canFinish() {
        // Lets StepsBaseAdapter show the end button on the last step only in mode 1.
        return mode == 1;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public int getCount() {
        // Four steps without the picker and five with it; mode 1 overrides both with 2.
        int stepsCount = 4;
        if (includeIntro) {
            stepsCount++;
        }
        if (mode == 1) {
            return 2;
        }
        return stepsCount;
    }
}
