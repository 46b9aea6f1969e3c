package app.ui.adapters;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.prinelio.app.R;

public abstract class StepsBaseAdapter extends mf.a_2 {

    StepsBaseAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager, context);
    }

    @Override
    public rf.a_2 b(int position) {
        rf.a_2.a_3 stepsItemBuilder = new rf.a_2.a_3(a);
        stepsItemBuilder.b(R.string.action_back);
        stepsItemBuilder.c(R.string.action_next);
        // Only the last position gets canFinish() and the done label.
        if (position == getCount() - 1) {
            stepsItemBuilder.d(canFinish());
            stepsItemBuilder.c(R.string.action_done);
        }
        return stepsItemBuilder.a();
    }

    /**
     * Subclasses override this to let their last step finish.
     */
    protected boolean canFinish() {
        return false;
    }

    @Override
    public abstract int getCount();

}
