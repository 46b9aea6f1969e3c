/*
 * Gives HorizontalScrollingSectionViewHolder its nested RecyclerView, looked up by resource id,
 * and its spacing in pixels from the row's resources. unbind nulls the view field once and throws
 * if called again.
 */
package com.prinelio.app.adapters.viewholders;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinelio.app.R;

public class HorizontalScrollingSectionViewHolder_ViewBinding implements Unbinder {
    private HorizontalScrollingSectionViewHolder target;

    public HorizontalScrollingSectionViewHolder_ViewBinding(HorizontalScrollingSectionViewHolder target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);

        Context context = source.getContext();
        Resources res = context.getResources();

        // getDimensionPixelSize rounds the dimension to whole pixels and gives at least 1 for a
        // nonzero value. The holder's constructor reads this value right after binding to size its
        // decoration.
        target.dimenSpacing = res.getDimensionPixelSize(R.dimen.spacing_half);
    }

    @Override
    public void unbind() {
        HorizontalScrollingSectionViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // dimenSpacing is a primitive and keeps its value; only the view reference is dropped.
        this.target = null;

        target.recyclerView = null;
    }
}
