/*
 * Rebuilds the rating bar's progress drawable so that each star layer becomes a ShapeDrawable
 * whose paint tiles one star bitmap across the width. The init block runs toShapedDrawable over
 * the inherited progress drawable, which recurses through wrappers and LayerDrawable children and
 * rasterizes any non-bitmap drawable through toBitmapDrawable. It also wraps the progress and
 * secondaryProgress layers in ClipDrawables, so the rating is shown by clipping from the start
 * edge. The first bitmap found is kept for onMeasure, which sizes the width as one star per
 * numStars.
 */
package com.prinelio.app.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.graphics.drawable.shapes.Shape
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatRatingBar
import com.prinelio.app.R
import androidx.core.graphics.drawable.WrappedDrawable

/**
 * A customized rating bar that is able to modify the rating bar drawable (shapes) programatically
 */
class RatingBarSvg @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ratingBarStyle
) : AppCompatRatingBar(context, attrs, defStyleAttr) {

    /**
     * Bitmap of the first BitmapDrawable converted, used as the width of one star in onMeasure; it
     * stays null until toShapedDrawable meets a bitmap.
     */
    private var cachedBitmap: Bitmap? = null

    init {
        val progressDrawable = toShapedDrawable(progressDrawable, false) as LayerDrawable
        setProgressDrawable(progressDrawable)
    }

    private fun toBitmapDrawable(drawable: Drawable): BitmapDrawable {
        // The bitmap is 2 px wider than the drawable, which is drawn only into its intrinsic
        // bounds, so the right 2 columns stay transparent and form the gap between tiled stars.
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth + 2,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable.draw(canvas)
        return BitmapDrawable(getResources(), bitmap)
    }

    private fun toShapedDrawable(drawable: Drawable, clip: Boolean): Drawable {
        // if wrapped convert the wrapped
        if (drawable is WrappedDrawable) {
            val wrapper = drawable
            val wrappedDrawable = wrapper.getWrappedDrawable()
            if (wrappedDrawable != null) {
                wrapper.setWrappedDrawable(toShapedDrawable(wrappedDrawable, clip))
            }
            return drawable
        }

        // if layer drawable rewrite its children
        if (drawable is LayerDrawable) {
            val layers = drawable.numberOfLayers
            // Each child is converted recursively, and only layers with the progress or
            // secondaryProgress id get clip = true, so the background layer is drawn unclipped.
            val drawables = Array(layers) {
                val id: Int = drawable.getId(it)
                toShapedDrawable(
                    drawable.getDrawable(it),
                    id == android.R.id.progress || id == android.R.id.secondaryProgress
                )
            }
            val layerDrawable = LayerDrawable(drawables)
            // The ids are copied onto the new layers so the rating bar can still find its progress
            // layers by id.
            for (index in 0 until layers) {
                layerDrawable.setId(index, drawable.getId(index))
            }
            return layerDrawable
        }

        // if bitmap convert it to shaped drawable
        if (drawable is BitmapDrawable) {
            val bdrawable = drawable
            val bitmap = bdrawable.bitmap
            if (cachedBitmap == null) {
                cachedBitmap = bitmap
            }
            val sdrawable = ShapeDrawable(getDrawableShape())
            // REPEAT tiles the star horizontally, one copy per star, and CLAMP repeats the edge
            // row vertically past the bitmap height.
            val shader =
                BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP)
            sdrawable.paint.setShader(shader)
            sdrawable.paint.setColorFilter(bdrawable.paint.colorFilter)
            return if (clip) ClipDrawable(
                sdrawable,
                Gravity.START,
                ClipDrawable.HORIZONTAL
            ) else sdrawable
        }

        // default convert into bitmap drawable and then convert into shaped drawable
        return toShapedDrawable(toBitmapDrawable(drawable), clip)
    }

    private fun getDrawableShape(): Shape {
        val r = 5f
        val outerR = floatArrayOf(r, r, r, r, r, r, r, r)
        return RoundRectShape(outerR, null, null)
    }

    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (cachedBitmap != null) {
            // For example, a 26 px wide star bitmap and 5 stars request 130 px, which
            // resolveSizeAndState then fits to the width spec; the height stays as super measured
            // it.
            val w = cachedBitmap!!.width * numStars
            setMeasuredDimension(View.resolveSizeAndState(w, widthMeasureSpec, 0), measuredHeight)
        }
    }
}
