/*
 * Bottom sheet that lists two photo sources, gallery and camera, as Epoxy models. Callers create
 * it through newInstance, which sets the listener. Picking an option calls the matching listener
 * method and then dismisses the sheet.
 */
package editprofile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.uploadphoto.UploadPhotoOptionModel
import com.prinelio.app.R
import app.ui.binding.UploadPhotoSheetBinding
import com.prinelio.app.layers.presentation.base.fragmentViewBinding

class PhotoUploadSheet : HiltComponentFragment() {
    private val binding by fragmentViewBinding(UploadPhotoSheetBinding::bind)

    /**
     * Set only by newInstance; a sheet recreated by the system has none and closes itself.
     */
    private lateinit var listener: PhotoSourceListener

    interface PhotoSourceListener {
        fun onTakePhotoSelected()
        fun onGallerySelected()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false, because the fragment attaches the returned view
        // itself.
        return inflater.inflate(R.layout.sheet_upload_photo, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Checking isInitialized avoids the exception that reading an unset lateinit listener
        // would throw.
        if (!::listener.isInitialized) {
            dismiss()
            return
        }
        binding.epoxyRecyclerView.withModels {
            add(UploadPhotoOptionModel().apply {
                // Fixed ids keep the two models distinct and stable across rebuilds.
                id("gallery")
                setTitle(getString(R.string.action_choose_from_gallery))
                setResource(R.drawable.ic_gallery_vd)
                setPhotoClickListener {
                    listener.onGallerySelected()
                    // The listener runs before dismiss, while the sheet is still shown.
                    dismiss()
                }
            })
            add(UploadPhotoOptionModel().apply {
                id("take-photo")
                setTitle(getString(R.string.action_take_photo))
                setResource(R.drawable.ic_take_photo_vd)
                setPhotoClickListener {
                    listener.onTakePhotoSelected()
                    dismiss()
                }
            })
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(listener: PhotoSourceListener): PhotoUploadSheet {
            return PhotoUploadSheet().apply {
                // The listener is kept only in this field, not in arguments.
                this.listener = listener
            }
        }
    }
}
