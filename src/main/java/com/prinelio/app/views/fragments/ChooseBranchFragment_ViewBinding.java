/*
 * Assigns ChooseBranchFragment's four view fields from its layout, failing with the quoted field
 * name if an id is missing. No listeners are wired, so unbind only nulls the fields again and
 * refuses to run a second time.
 */
package com.prinelio.app.views.fragments;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinelio.app.R;

@SuppressWarnings("ALL")
public class ChooseBranchFragment_ViewBinding implements Unbinder {
    private ChooseBranchFragment target;

    public ChooseBranchFragment_ViewBinding(ChooseBranchFragment target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_white, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.constraint_layout, "field 'mainLayout'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        ChooseBranchFragment target = this.target;
        // target doubles as the bound flag, so a repeated unbind throws instead of silently
        // passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;
        target.progressBar = null;
        target.mainLayout = null;
    }
}
