/*
 * Single-method callback that receives a result file with an optional URI and path.
 */
package app.util2

import android.net.Uri
import java.io.File

fun interface FileResultCallback {
    fun onFileResult(file: File, uri: Uri?, path: String?)
}
