/*
 * Binds the seven view fields of ChangeLocationFragment and wires the detect-location button to
 * onDetectLocationClicked; unbind reverses both. ButterKnife.bind in onCreateView creates it, and
 * each lookup is a required one, so the layout must contain every listed id.
 */
package com.prinelio.app.views.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinelio.app.R;

public class ChangeLocationFragment_ViewBinding implements Unbinder {
    private ChangeLocationFragment target;

    /**
     * Kept only so that unbind can remove the click listener installed below.
     */
    private View detectLocationButton;

    public ChangeLocationFragment_ViewBinding(ChangeLocationFragment target, View source) {
        this.target = target;

        target.rvRecentLocations = Utils.findRequiredViewAsType(source, R.id.rv_recent_locations, "field 'rvRecentLocations'", RecyclerView.class);
        target.groupRecents = Utils.findRequiredViewAsType(source, R.id.group_recents, "field 'groupRecents'", Group.class);
        target.rvAllLocations = Utils.findRequiredViewAsType(source, R.id.rv_all_locations, "field 'rvAllLocations'", RecyclerView.class);
        target.groupAll = Utils.findRequiredViewAsType(source, R.id.group_all, "field 'groupAll'", Group.class);
        target.groupDetect = Utils.findRequiredViewAsType(source, R.id.group_detect, "field 'groupDetect'", Group.class);
        target.progressBarDetectLocation = Utils.findRequiredViewAsType(source, R.id.progress_bar_detect_location, "field 'progressBarDetectLocation'", ProgressBar.class);
        target.tvDetectLocation = Utils.findRequiredViewAsType(source, R.id.tv_title_detect_location, "field 'tvDetectLocation'", TextView.class);

        View view;
        view = Utils.findRequiredView(source,  R.id.btn_detect_location, "method 'onDetectLocationClicked'");
        detectLocationButton = view;
        // The anonymous listener captures target. Its doClick override forwards every click to the
        // fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Here target is the constructor parameter, so setting the field to null in unbind
                // does not reach this listener. That is why unbind also removes the listener.
                target.onDetectLocationClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ChangeLocationFragment target = this.target;
        // Calling unbind twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvRecentLocations = null;
        target.groupRecents = null;
        target.rvAllLocations = null;
        target.groupAll = null;
        target.groupDetect = null;
        target.progressBarDetectLocation= null;
        target.tvDetectLocation = null;

        // After this the button no longer forwards clicks, even if its view outlives the binding.
        detectLocationButton.setOnClickListener(null);
        detectLocationButton = null;
    }
}
