/*
 * Connects AddReviewFragment's fields to the views of its inflated layout. The constructor looks
 * up each id, casts it to the declared type and fails with the quoted field name when a view is
 * missing. It also wires the add-photo button to onAddPhotosClicked and reads the spacing
 * dimension in pixels. unbind nulls the fields, detaches the click listener and may run only once.
 */
package com.prinelio.app.views.fragments;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinelio.app.R;

@SuppressWarnings("ALL")
public class AddReviewFragment_ViewBinding implements Unbinder {
    private AddReviewFragment target;

    /**
     * Kept so that unbind can remove the click listener after the fragment's own field has been
     * nulled.
     */
    private View btnAddPhotoView;

    public AddReviewFragment_ViewBinding(final AddReviewFragment target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_white, "field 'toolbar'", Toolbar.class);
        target.ratingBarReview = Utils.findRequiredViewAsType(source, R.id.rating_bar_review, "field 'ratingBarReview'", RatingBar.class);
        target.tvRatingStars = Utils.findRequiredViewAsType(source, R.id.tv_rating_stars, "field 'tvRatingStars'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRateTitle = Utils.findRequiredViewAsType(source, R.id.tv_rate_title, "field 'tvRateTitle'", TextView.class);
        target.etReview = Utils.findRequiredViewAsType(source, R.id.et_review, "field 'etReview'", EditText.class);
        target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
        // Looked up once as a plain View so the same reference serves the field, the listener and
        // unbind.
        view = Utils.findRequiredView(source, R.id.btn_add_photo, "field 'btnAddPhoto' and method 'onAddPhotosClicked'");
        target.btnAddPhoto = Utils.castView(view, R.id.btn_add_photo, "field 'btnAddPhoto'", Button.class);
        btnAddPhotoView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not start the
        // photo screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddPhotosClicked();
            }
        });

        Context context = source.getContext();
        // Converted to whole pixels here so the fragment can pass it straight to
        // SpacingItemDecoration.
        target.dimenSpacingSmall = context.getResources().getDimensionPixelSize(R.dimen.spacing_tiny);
    }

    @Override
    public void unbind() {
        AddReviewFragment target = this.target;
        // target doubles as the bound flag: a second call throws IllegalStateException because the
        // first one cleared it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.ratingBarReview = null;
        target.tvRatingStars = null;
        target.tvTitle = null;
        target.tvRateTitle = null;
        target.etReview = null;
        target.rvPhotos = null;
        target.btnAddPhoto = null;

        btnAddPhotoView.setOnClickListener(null);
        btnAddPhotoView = null;
    }
}
