/*
 * Bitmap helpers that return RxJava Singles: one writes a bitmap as a JPEG, and the other decodes
 * a file and shrinks it to a pixel budget. Both do their work when called, not on subscription,
 * and wrap the finished result with Single.just.
 */
package util.ext

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import io.reactivex.Single
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import kotlin.math.roundToInt
import kotlin.math.sqrt
import logging.Logger

/**
 * Writes filesDir/filesName.jpg at quality 100; a write error is only logged, and the same File is
 * still emitted.
 */
fun Bitmap.saveToJpeg(filesDir: String, filesName: String): Single<File> {
    val file = File(filesDir, "$filesName.jpg")

    try {
        val stream: OutputStream = FileOutputStream(file)
        this.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        stream.flush()
        stream.close()
    } catch (e: Exception) {
        Logger.error("Error writing bitmap\n$e")
    }
    return Single.just(file)
}

fun File.loadScaledBitmap(maxPixels: Int): Single<Bitmap> {
    val bitmap = BitmapFactory.decodeFile(this.path)
    val pixels = bitmap.width * bitmap.height
    // maxPixels must be non-zero, as it is the divisor.
    val ratio = pixels.toDouble() / maxPixels
    // A picture already within the budget is returned as decoded, without scaling.
    if (ratio <= 1.0) {
        return Single.just(bitmap)
    }
    Logger.debug("bitmappp-new: ratio ${sqrt(ratio)}")
    // shrink both sides by the square root so the pixel count drops by the whole ratio
    val frameHeight = (bitmap.height / sqrt(ratio)).roundToInt()
    val frameWidth = (bitmap.width / sqrt(ratio)).roundToInt()
    Logger.debug("bitmappp-new: height $frameHeight, width $frameWidth")
    return Single.just(Bitmap.createScaledBitmap(bitmap, frameWidth, frameHeight, true))
}
