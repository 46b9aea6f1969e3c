/*
 * Binds the fragment's zone list from the inflated layout and clears it on unbind; because the
 * stored target is nulled on the first unbind, a second call throws.
 */
package com.prinelio.app.layers.presentation.features.location.zone;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.prinelio.app.R;

public class ChangeZoneFragment_ViewBinding implements Unbinder {
    private ChangeZoneFragment target;

    public ChangeZoneFragment_ViewBinding(ChangeZoneFragment target, View source) {
        this.target = target;

        // Fails at bind time if the layout has no recycler_view of type RecyclerView.
        target.rvZones = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rvZones'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ChangeZoneFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvZones = null;
    }
}
