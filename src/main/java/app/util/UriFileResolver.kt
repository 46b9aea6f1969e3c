package app.util

import android.content.Context
import android.net.Uri
import java.io.File

/**
 * Gives a file path for a picked picture: a file uri's own path, else a copy of the content in the
 * cache directory.
 */
class UriFileResolver(private val context: Context) {

    fun resolve(uri: Uri): String {
        if (uri.scheme == null || uri.scheme == "file") {
            return uri.path!!
        }
        val copy = File(context.cacheDir, "picked_" + System.currentTimeMillis() + ".jpg")
        context.contentResolver.openInputStream(uri)!!.use { input -> copy.outputStream().use { input.copyTo(it) } }
        return copy.path
    }
}
