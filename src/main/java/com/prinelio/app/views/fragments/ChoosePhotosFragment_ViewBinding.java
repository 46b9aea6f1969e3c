/*
 * Sets ChoosePhotosFragment's two RecyclerView fields and its spacing dimension from the layout,
 * and routes add-photo clicks to onAddMorePhotosClicked. unbind nulls the fields, detaches the
 * listener and throws if called twice.
 */
package com.prinelio.app.views.fragments;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinelio.app.R;

@SuppressWarnings("ALL")
public class ChoosePhotosFragment_ViewBinding implements Unbinder {
    private ChoosePhotosFragment target;

    private View btnAddPhotoView;

    public ChoosePhotosFragment_ViewBinding(final ChoosePhotosFragment target, View source) {
        this.target = target;

        View view;
        target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
        target.rvPhotosLarge = Utils.findRequiredViewAsType(source, R.id.rv_photos_large, "field 'rvPhotosLarge'", RecyclerView.class);
        // The button has no field in the fragment, so its view is held here only so that unbind
        // can detach the listener.
        view = Utils.findRequiredView(source, R.id.btn_add_photo, "method 'onAddMorePhotosClicked'");
        btnAddPhotoView = view;
        // Debounced so that a quick double tap cannot open the picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddMorePhotosClicked();
            }
        });

        Context context = source.getContext();
        // Read in whole pixels from spacing_text; the fragment passes it to SpacingItemDecoration
        // in onViewCreated.
        target.dimenSpacingSmall = context.getResources().getDimensionPixelSize(R.dimen.spacing_text);
    }

    @Override
    public void unbind() {
        ChoosePhotosFragment target = this.target;
        // target doubles as the bound flag, so a repeated unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvPhotos = null;
        target.rvPhotosLarge = null;

        btnAddPhotoView.setOnClickListener(null);
        btnAddPhotoView = null;
    }
}
