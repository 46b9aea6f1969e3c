/*
 * Displays photo URIs as thumbnails, each with a delete button, and reports delete taps to an
 * optional listener with the photo's URI and current position. The adapter never removes anything
 * itself. The caller drops the entry from the list and then calls removePhotoAt so RecyclerView
 * animates the row away. Positions shift after each removal, so the click handler reads the
 * holder's adapter position at tap time rather than the position it was bound with.
 */
package app.ui.adapters

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PhotoDeleteBinding
import com.prinelio.app.R
import com.google.android.material.button.MaterialButton
import util.ext.ImageLoader

class DeletablePhotoAdapter(
    private val photos: List<Uri>,
    private val listener: OnPhotoDeleteListener?
) : RecyclerView.Adapter<DeletablePhotoAdapter.DeletablePhotoViewHolder>() {

    /**
     * The caller must already have removed the entry, because this only notifies and getItemCount
     * reads the list's size.
     */
    fun removePhotoAt(position: Int) {
        notifyItemRemoved(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeletablePhotoViewHolder {
        return DeletablePhotoViewHolder(
            photoDeleteBinding = PhotoDeleteBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return photos.size
    }

    override fun onBindViewHolder(holder: DeletablePhotoViewHolder, position: Int) {
        // The thumbnail is requested as a square, since width and height both come from
        // image_size_regular.
        ImageLoader.load(
            view = holder.imageView,
            imgSource = photos[position],
            imageWidth = holder.itemView.context.resources.getDimension(R.dimen.image_size_regular).toInt(),
            imageHeight = holder.itemView.resources.getDimension(R.dimen.image_size_regular).toInt()
        )
        // The URI and the reported position are both read at click time. A click while the row
        // has no adapter position is ignored.
        holder.deleteButton.setOnClickListener {
            val currentPosition = holder.adapterPosition
            if (currentPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            // With a null listener, the tap is read but nothing is reported.
            listener?.onPhotoDeleted(photos[currentPosition], currentPosition)
        }
    }

    inner class DeletablePhotoViewHolder(photoDeleteBinding: PhotoDeleteBinding) :
        RecyclerView.ViewHolder(photoDeleteBinding.root) {
        /**
         * The holder exposes only the two views the adapter fills or wires.
         */
        val imageView: ImageView = photoDeleteBinding.imgView
        val deleteButton: MaterialButton = photoDeleteBinding.btnDeletePhoto
    }

    interface OnPhotoDeleteListener {
        fun onPhotoDeleted(uri: Uri, position: Int)
    }
}
