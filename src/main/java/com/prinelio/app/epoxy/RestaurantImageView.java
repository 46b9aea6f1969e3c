/*
 * Square image view that loads a restaurant photo into itself, with a placeholder, and attaches a
 * click listener; it also reports whether spacing applies to it. imageUrl and onClickListener are
 * package-visible fields that must be assigned before loadImage is called, because that method
 * reads both.
 */
package com.prinelio.app.epoxy;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.prinelio.app.R;

import app.prefs.PhotoUrl;
import app.spacing.SpacedItem;
import app.spacing.SpacingUtils;
import app.util2.AppExtensionsKt;

public class RestaurantImageView extends AppCompatImageView implements SpacedItem {

    /**
     * Passed to PhotoUrl.buildVersionedUrl with the Normal version when loadImage runs.
     */
    String imageUrl;
    View.OnClickListener onClickListener;

    public RestaurantImageView(Context context) {
        super(context);
        setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public boolean shouldApplySpacing() {
        // Spacing is decided by SpacingUtils for this view.
        return SpacingUtils.isSpacingEnabled(this);
    }

    void loadImage() {
        AppExtensionsKt.loadImageWithPlaceholder(this, PhotoUrl.Companion.buildVersionedUrl(imageUrl, PhotoUrl.PhotoVersion.Normal),
                R.drawable.restaurant_image_placeholder_vd
        );
        // Applied on every load, so the listener in the field at that moment replaces any earlier
        // one.
        setOnClickListener(onClickListener);
    }

    // Keeps the view square: height follows the measured width.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
