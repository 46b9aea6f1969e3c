/*
 * Picks one or many images from the gallery, or takes a camera photo, through Activity Result
 * launchers registered on a fragment, and hands each result to a callback as a File, a Uri and a
 * path. Both launchers are registered in property initializers, so the picker must be built
 * through Builder while the fragment is still early enough in its lifecycle to register. The
 * camera flow keeps its target file and Uri in fields between launch and callback. Gallery picks
 * are turned into files through toFile.
 */
package app.util2

import android.net.Uri
import android.os.Environment
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.prinelio.app.R
import java.io.File
import logging.Logger

class ImagePicker private constructor(
    private val fragment: Fragment,
    private val galleryListener: FileResultCallback?,
    private val multiGalleryListener: MultiFileCallback?,
    private var cameraListener: ImageCaptureCallback,
    @StringRes private val errorMsgResId: Int
) {

    /**
     * Holds the camera target file, or the cached copy of the last single gallery pick.
     * onCameraResult reads it back.
     */
    private var tempFile: File? = null

    /**
     * Holds the Uri of the last camera target or single pick. onCameraResult reports a photo only
     * while this is non-null.
     */
    private var pendingUri: Uri? = null

    // list of paths
    private var selectedPaths = arrayListOf<String>()

    // list of Files
    private var selectedFiles = arrayListOf<File>()

    // Single-image picker when a single-image listener is given, multi-image picker otherwise
    private val galleryLauncher =
            if (galleryListener != null) {
                fragment.registerForActivityResult(ActivityResultContracts.PickVisualMedia()) {
                    onSingleImagePicked(galleryListener, it)
                }
            } else {
                fragment.registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia()) {
                    onMultipleImagesPicked(it)
                }
            }

    /**
     * TakePicture returns only a success Boolean, which is why the file and Uri are kept in
     * fields.
     */
    private val cameraLauncher =
            fragment.registerForActivityResult(ActivityResultContracts.TakePicture()) {
                onCameraResult(it)
            }

    /**
     * If no Uri is produced, nothing is launched and no error is shown.
     */
    fun openCamera() {
        val uri = createImageUri()
        if (uri != null) {
            pendingUri = uri
            cameraLauncher.launch(uri)
        }
    }

    /**
     * Both contracts take the same image-only request, so this call does not depend on which
     * launcher was registered.
     */
    fun openGallery() {
        galleryLauncher.launch(
                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        )
    }

    /**
     * Wraps the path of the value returned by FileUtils.copyUriToCache for this content Uri in a
     * new File.
     */
    private fun toFile(uri: Uri): File {
        val inputFile =
                FileUtils.copyUriToCache(fragment.requireContext(), uri)
        return File(inputFile.path)
    }

    /**
     * Kotlin callers can use named arguments to pass only the listeners they need. Besides the
     * fragment, cameraListener is the only required argument. If both gallery listeners are left
     * null, the multi-image launcher is registered and its result throws.
     */
    class Builder @JvmOverloads constructor(
        private var fragment: Fragment,
        private var galleryListener: FileResultCallback? = null,
        private var multiGalleryListener: MultiFileCallback? = null,
        private var cameraListener: ImageCaptureCallback,
        @StringRes private var errorMsgResId: Int = R.string.unable_to_open_camera
    ) {
        fun build(): ImagePicker {
            return ImagePicker(
                fragment = fragment,
                galleryListener = galleryListener,
                multiGalleryListener = multiGalleryListener,
                cameraListener = cameraListener,
                errorMsgResId = errorMsgResId
            )
        }
    }

    /**
     * Creates a uniquely named JPEG temp file in the app's external Pictures directory. It then
     * exposes the file as a content Uri so the camera app can write to it.
     */
    private fun createImageUri(): Uri? {
        val directory =
                fragment.requireActivity()
                        .getExternalFilesDir(Environment.DIRECTORY_PICTURES)

        tempFile = File.createTempFile(
                "JPEG_".appendTimestamp(),
                ".jpg", directory
        ).apply {
            createNewFile()
            deleteOnExit()
        }

        // The authority must match a FileProvider declared with the same name, otherwise
        // getUriForFile throws.
        return FileProvider.getUriForFile(
                fragment.requireContext(),
                "com.prinelio.app.fileprovider", tempFile!!
        )
    }

    /**
     * A null Uri means nothing was chosen, which shows the error toast. A chosen image overwrites
     * the same fields the camera flow uses.
     */
    private fun onSingleImagePicked(listener: FileResultCallback, uri: Uri?) {
        if (uri != null) {
            Logger.debug("Selected URI: $uri")
            val file = toFile(uri)
            tempFile = file
            pendingUri = uri
            listener.onFileResult(
                    file, uri, file.path
            )
        } else {
            showError()
            Logger.debug("No media selected")
        }
    }

    /**
     * The lists are replaced on each call, so a later pick does not change the lists already
     * handed to the listener. An empty result still reaches the listener, with empty lists.
     */
    private fun onMultipleImagesPicked(uriList: List<Uri>?) {
        if (uriList != null) {
            selectedPaths = arrayListOf()
            selectedFiles = arrayListOf()
            for (item in uriList) {
                selectedPaths.add(toFile(item).path)
                selectedFiles.add(toFile(item))
            }
            // Reaches the throw only when the picker was built without a multi-image listener.
            multiGalleryListener?.onFilesResult(selectedFiles, uriList, selectedPaths)
                    ?: throw IllegalArgumentException(
                            "onGalleryImagePickedListener" +
                                    " or" +
                                    " onGalleryMultipleImagePickedListener must be implemented " +
                                    "to be able to choose image from Gallery"
                    )
        } else {
            showError()
        }
    }

    private fun showError() {
        DialogHelper.showToast(fragment.requireContext(),
                fragment.getString(errorMsgResId), 0)
    }

    /**
     * A false result, meaning cancelled or failed, does nothing. A true result with no pending Uri
     * shows the error toast instead.
     */
    private fun onCameraResult(result: Boolean) {
        if (result) {
            pendingUri?.let {
                cameraListener.onFileCaptured(tempFile!!, it, tempFile!!.path)
            } ?: showError()
        }
    }

}
