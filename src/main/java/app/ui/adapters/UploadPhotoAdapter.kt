/*
 * Displays upload photos as square thumbnails loaded from each item's uri at image_size_normal.
 * updatePhotos replaces the whole list and redraws every row. The row layout comes from the
 * checkbox binding, but only its image view is used, and no taps are handled here.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PhotoSmallCheckboxBinding
import com.prinelio.app.R
import com.prinelio.datasource.remote.model.others.UploadPhoto
import util.ext.ImageLoader

class UploadPhotoAdapter(private var uploadPhotos: List<UploadPhoto>) :
    RecyclerView.Adapter<UploadPhotoAdapter.UploadPhotoViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UploadPhotoViewHolder {
        val view = PhotoSmallCheckboxBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return UploadPhotoViewHolder(view)
    }

    override fun getItemCount(): Int {
        return uploadPhotos.size
    }

    override fun onBindViewHolder(holder: UploadPhotoViewHolder, position: Int) {
        // Width and height both come from image_size_normal, so each thumbnail is requested as a
        // square.
        ImageLoader.load(
            view = holder.imageView,
            imgSource = uploadPhotos[position].uri,
            imageWidth = holder.itemView.context.resources.getDimension(R.dimen.image_size_normal).toInt(),
            imageHeight = holder.itemView.context.resources.getDimension(R.dimen.image_size_normal).toInt()
        )
    }

    /**
     * The new list may be any size, since getItemCount reads it directly. notifyDataSetChanged
     * rebinds every row with no per-item change animations.
     */
    fun updatePhotos(uploadPhotos: List<UploadPhoto>) {
        this.uploadPhotos = uploadPhotos
        notifyDataSetChanged()
    }

    inner class UploadPhotoViewHolder(photoSmallCheckboxBinding: PhotoSmallCheckboxBinding) :
        RecyclerView.ViewHolder(photoSmallCheckboxBinding.root) {
        /**
         * Only the image view is kept from the binding, because binding the row touches nothing
         * else.
         */
        val imageView: ImageView = photoSmallCheckboxBinding.image
    }
}
