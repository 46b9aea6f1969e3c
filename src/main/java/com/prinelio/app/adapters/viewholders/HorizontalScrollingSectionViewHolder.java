/*
 * Hosts a nested RecyclerView inside an outer list row. The constructor binds the views and builds
 * one spacing decoration from the bound spacing and the screen width. bind reuses that decoration
 * with Z0 and h, sets the given adapter, turns off nested scrolling and, for a position other than
 * -1, passes it to l1.
 */
package com.prinelio.app.adapters.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinelio.app.utils.DisplayUtils;
import com.prinelio.app.views.custom.SpacingItemDecoration;

public class HorizontalScrollingSectionViewHolder extends RecyclerView.ViewHolder {

    @BindView
    RecyclerView recyclerView;

    @BindDimen
    int dimenSpacing;

    private final SpacingItemDecoration spacingDecoration;

    public HorizontalScrollingSectionViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Built after ButterKnife.bind, because dimenSpacing stays 0 until the binding assigns it.
        spacingDecoration = new SpacingItemDecoration(dimenSpacing, 0, DisplayUtils.getScreenWidth(itemView.getContext()));

    }

    public void bind(int scrollPosition, RecyclerView.Adapter adapter) {
        recyclerView.Z0(spacingDecoration);
        recyclerView.h(spacingDecoration);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        // -1 is the sentinel that skips the l1 call.
        if (scrollPosition != -1) {
            recyclerView.l1(scrollPosition);
        }
    }
}
