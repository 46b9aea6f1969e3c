package app.util2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File

/**
 * Scales a picture down before it is uploaded.
 */
object ImageCompressor {

    /**
     * Writes the image at [path], scaled to fit [maxWidth] x [maxHeight] (never enlarged), as a JPEG
     * beside it and returns the new file's path.
     */
    @JvmStatic
    fun compressImage(path: String?, maxWidth: Int, maxHeight: Int): String {
        val source = File(path!!)
        val bitmap = BitmapFactory.decodeFile(source.path)
        val scale = minOf(1f, maxWidth.toFloat() / bitmap.width, maxHeight.toFloat() / bitmap.height)
        val scaled = Bitmap.createScaledBitmap(bitmap, maxOf(1, (bitmap.width * scale).toInt()), maxOf(1, (bitmap.height * scale).toInt()), true)
        val out = File(source.parentFile, "compressed_" + source.nameWithoutExtension + ".jpg")
        out.outputStream().use { scaled.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        return out.path
    }
}
