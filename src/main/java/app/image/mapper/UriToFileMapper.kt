/*
 * Turns a URI into a File only when isFileUri accepts it: no scheme or the file scheme, a path
 * starting with '/', and two further checks through k_2; otherwise load returns null.
 */
package app.image.mapper

import android.content.ContentResolver
import android.net.Uri
import f5.m_2
import java.io.File
import k5.k_2

/**
 * Mapper for a simple file URI (e.g. "file:///....").
 */
class UriToFileMapper : ModelLoader<Uri, File> {

    private fun isFileUri(data: Uri): Boolean {
        return !k_2.p(data) &&
            (data.scheme == null || data.scheme == ContentResolver.SCHEME_FILE) &&
            (data.path ?: "").startsWith('/') &&
            k_2.g(data) != null
    }

    override fun load(data: Uri, options: m_2): File? {
        if (!isFileUri(data)) return null
        // The !! holds because a null path fails the startsWith('/') check in isFileUri.
        return File(data.path!!)
    }
}
