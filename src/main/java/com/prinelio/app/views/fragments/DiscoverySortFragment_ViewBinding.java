/*
 * ButterKnife binding for DiscoverySortFragment that looks up its list and empty-state views on
 * construction and clears them on unbind.
 */
package com.prinelio.app.views.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinelio.app.R;

public class DiscoverySortFragment_ViewBinding implements Unbinder {
    private DiscoverySortFragment target;

    public DiscoverySortFragment_ViewBinding(DiscoverySortFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.tvEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'tvEmptyView'", TextView.class);
    }

    /**
     * Throws on a second call, since the first sets target to null before clearing the two view
     * fields.
     */
    @Override
    public void unbind() {
        DiscoverySortFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tvEmptyView = null;
    }
}
