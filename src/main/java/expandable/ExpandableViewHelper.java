/*
 * Holds the expanded flag and an id hint for an expandable widget, saves both into a Bundle and
 * restores them, and on restoring an expanded state tells a CoordinatorLayout parent so views
 * depending on the widget update.
 */
package expandable;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.expandable.ExpandableWidget;

public final class ExpandableViewHelper {

    private boolean expanded = false;
    private int expandedComponentIdHint = 0;
    private final View view;

    public ExpandableViewHelper(ExpandableWidget expandableView) {
        // The widget must also be a View, or this cast throws ClassCastException.
        this.view = (View) expandableView;
    }

    private void updateCoordinator() {
        ViewParent p = view.getParent();
        if (p instanceof CoordinatorLayout) {
            ((CoordinatorLayout) p).dispatchDependentViewsChanged(view);
        }
    }

    public int getExpandedComponentIdHint() {
        return expandedComponentIdHint;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void onRestoreState(Bundle bundle) {
        // Missing keys restore as collapsed with hint 0; the keys match those written by
        // onSaveState.
        expanded = bundle.getBoolean("expanded", false);
        expandedComponentIdHint = bundle.getInt("expandedComponentIdHint", 0);
        if (expanded) {
            updateCoordinator();
        }
    }

    public Bundle onSaveState() {
        Bundle result = new Bundle();
        result.putBoolean("expanded", expanded);
        result.putInt("expandedComponentIdHint", expandedComponentIdHint);
        return result;
    }

    public void setExpandedComponentIdHint(int expandedComponentIdHint) {
        this.expandedComponentIdHint = expandedComponentIdHint;
    }
}
