/*
 * ButterKnife binding for DiscoveryDineoutFragment. The constructor looks up three required views
 * in the inflated layout and reads three dimension resources as pixel sizes into the fragment's
 * fields; unbind clears the view references.
 */
package com.prinelio.app.views.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinelio.app.R;
import com.google.android.material.appbar.AppBarLayout;

public class DiscoveryDineoutFragment_ViewBinding implements Unbinder {
    private DiscoveryDineoutFragment target;

    public DiscoveryDineoutFragment_ViewBinding(DiscoveryDineoutFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type, and
        // names the field in the message.
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.layout_home_header, "field 'appBarLayout'", AppBarLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        target.layoutMargin = res.getDimensionPixelSize(R.dimen.spacing_2x);
        target.girdSpacing = res.getDimensionPixelSize(R.dimen.spacing_half);
        target.titleLinearSpacing = res.getDimensionPixelSize(R.dimen.spacing_3_5x);
    }

    /**
     * A second call throws because the first sets target to null. Only the view fields are nulled;
     * the int dimensions keep their values.
     */
    @Override
    public void unbind() {
        DiscoveryDineoutFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appBarLayout = null;
        target.recyclerView = null;
        target.progressBar = null;
    }
}
