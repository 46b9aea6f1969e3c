/*
 * Callback that receives lists of result files, URIs and paths, any of which may be null.
 */
package app.util2

import android.net.Uri
import java.io.File

interface MultiFileCallback {
    fun onFilesResult(files: List<File>?, uris: List<Uri>?, paths: List<String>?)
}
