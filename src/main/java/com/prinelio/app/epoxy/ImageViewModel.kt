/*
 * An image view for list rows that loads a photo URL into itself with Glide and sizes itself from
 * values set beforehand. Callers set width, height, imageUrl and listener first, then call
 * bindImage. Spacing is applied only when SpacingUtils enables it for this view.
 */
package com.prinelio.app.epoxy

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import app.prefs.PhotoUrl
import app.prefs.PhotoUrl.PhotoVersion
import app.spacing.SpacedItem
import app.spacing.SpacingUtils
import com.bumptech.glide.Glide
import com.prinelio.app.R

class ImageViewModel : AppCompatImageView, SpacedItem {

    override fun shouldApplySpacing() = SpacingUtils.isSpacingEnabled(this)

    var listener: View.OnClickListener? = null

    var imageUrl: String? = null
    /**
     * Both sizes start at 0, so if they are never set, bindImage gives the view 0×0 layout params.
     */
    private var width: Int? = 0
    private var height: Int? = 0

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun bindImage() {
        // This replaces any existing layout params. Height must be non-null by now, because the !!
        // throws if setHeight was given null.
        layoutParams = ViewGroup.LayoutParams(width!!, height!!)
        Glide
            .with(context.applicationContext)
            .load(PhotoUrl.buildUrl(imageUrl, PhotoVersion.Normal))
            .placeholder(R.drawable.restaurant_image_placeholder_vd)
            .into(this)

        // The listener is read only here, so changing listener afterwards has no effect until
        // bindImage runs again.
        setOnClickListener(listener)
    }

    fun setHeight(height: Int?) {
        this.height = height
    }

    fun setWidth(width: Int) {
        this.width = width
    }
}
