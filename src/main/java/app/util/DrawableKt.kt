/*
 * Turns a Drawable into a Bitmap. Bitmap drawables return their existing bitmap, vector drawables
 * are drawn onto a new ARGB_8888 bitmap at their intrinsic size, and any other type throws
 * IllegalArgumentException.
 */
package app.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable

fun Drawable.toBitmap(): Bitmap = when (this) {
    is BitmapDrawable -> bitmap
    is VectorDrawable -> this.vectorToBitmap()
    else -> throw IllegalArgumentException("Unsupported drawable type")
}

fun VectorDrawable.vectorToBitmap(): Bitmap {
    val bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    setBounds(0, 0, canvas.width, canvas.height)
    draw(canvas)
    return bitmap
}
