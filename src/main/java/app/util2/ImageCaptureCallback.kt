/*
 * Single-method callback that receives a captured file with an optional URI and a string form.
 */
package app.util2

import android.net.Uri
import java.io.File

fun interface ImageCaptureCallback {
    fun onFileCaptured(file: File, uri: Uri?, realUri: String?)
}
