package app.ui.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

/**
 * Map marker icons made of a pin drawable with a photo drawn in its head (the top square of the
 * pin). The photo is expected already cropped to a circle (Glide circleCrop).
 */
object PinMarkerRenderer {

    private const val DEFAULT_PIN_SIZE_DP = 48

    /** The pin with the photo filling most of its head: the driver's marker. */
    @JvmStatic
    fun createMarkerIcon(context: Context, @DrawableRes pinRes: Int, photo: Bitmap): BitmapDescriptor =
        BitmapDescriptorFactory.fromBitmap(render(context, pinRes, photo, photoScale = 0.7f, ring = false))

    /** The pin with a smaller photo inside a white ring: the restaurant's marker with its logo. */
    @JvmStatic
    fun createAltPinIcon(context: Context, @DrawableRes pinRes: Int, photo: Bitmap): BitmapDescriptor =
        BitmapDescriptorFactory.fromBitmap(render(context, pinRes, photo, photoScale = 0.6f, ring = true))

    private fun render(
        context: Context,
        @DrawableRes pinRes: Int,
        photo: Bitmap,
        photoScale: Float,
        ring: Boolean
    ): Bitmap {
        val density = context.resources.displayMetrics.density
        val fallback = (DEFAULT_PIN_SIZE_DP * density).toInt()
        val pin = ContextCompat.getDrawable(context, pinRes)
        val width = pin?.intrinsicWidth?.takeIf { it > 0 } ?: fallback
        val height = pin?.intrinsicHeight?.takeIf { it > 0 } ?: fallback
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        pin?.setBounds(0, 0, width, height)
        pin?.draw(canvas)

        // The head is the top square of the pin; the photo is centred in it.
        val size = width * photoScale
        val left = (width - size) / 2f
        val top = (width - size) / 2f
        val target = RectF(left, top, left + size, top + size)
        if (ring) {
            val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
            val inset = -2f * density
            val ringRect = RectF(target).apply { inset(inset, inset) }
            canvas.drawOval(ringRect, ringPaint)
        }
        canvas.drawBitmap(photo, null, target, Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG))
        return bitmap
    }
}
