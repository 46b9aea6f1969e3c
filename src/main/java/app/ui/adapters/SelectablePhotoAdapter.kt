/*
 * Displays photo URI thumbnails with a single selection. The selected row hides its overlay and
 * every other row shows it. Selection starts at position 0, so the first photo is selected at the
 * start. A tap moves the selection, redraws the old and new rows through notifyItemChanged, and
 * then reports the tapped URI to the optional listener. removePhotoAt keeps the stored selection
 * on the same photo when an earlier row is removed.
 */
package app.ui.adapters

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PhotoSmallBinding
import com.prinelio.app.R
import util.ext.ImageLoader

class SelectablePhotoAdapter(
    private var photos: List<Uri>,
    private var listener: OnPhotoSelectListener?
) : RecyclerView.Adapter<SelectablePhotoAdapter.SelectablePhotoViewHolder>() {

    /**
     * Holds the selected adapter position. RecyclerView.NO_POSITION means nothing is selected.
     */
    private var selectedPosition = 0

    /**
     * The caller must remove the photo from the list first. selectedPosition shifts to follow the
     * chosen photo, or is cleared if that photo is the one removed.
     */
    fun removePhotoAt(position: Int) {
        // For example, with 3 selected: removing 1 gives 2, removing 3 gives NO_POSITION, and
        // removing 5 leaves 3.
        if (position < selectedPosition) selectedPosition--
        else if (position == selectedPosition) selectedPosition = RecyclerView.NO_POSITION
        notifyItemRemoved(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectablePhotoViewHolder {
        // The root of this binding is the view the holder uses.
        val view = PhotoSmallBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        LayoutInflater.from(parent.context).inflate(R.layout.view_photo_small, parent, false)
        return SelectablePhotoViewHolder(view)
    }

    override fun getItemCount(): Int {
        return photos.size
    }

    override fun onBindViewHolder(holder: SelectablePhotoViewHolder, position: Int) {

        val current = photos[position]

        ImageLoader.load(
            view = holder.imageView,
            imgSource = current,
            imageWidth = holder.itemView.context.resources.getDimension(R.dimen.image_size_regular).toInt(),
            imageHeight = holder.itemView.context.resources.getDimension(R.dimen.image_size_regular).toInt()
        )

        // Only the row at the selected position hides its overlay. With NO_POSITION stored, every
        // row shows it.
        holder.overlayView.visibility =
            if (selectedPosition == holder.adapterPosition) View.GONE else View.VISIBLE
        // The URI is taken at bind time, but the position is read again when the photo is tapped.
        holder.imageView.setOnClickListener { onPhotoClicked(holder, current) }

    }

    private fun onPhotoClicked(holder: SelectablePhotoViewHolder, current: Uri) {
        // Taps on a row that has no adapter position are ignored, so the selection and the
        // listener stay unchanged.
        if (holder.adapterPosition == RecyclerView.NO_POSITION) {
            return
        }
        setSelectedPosition(holder.adapterPosition)
        listener?.onPhotoSelected(current)
    }

    private fun setSelectedPosition(position: Int) {
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        // The previous row is redrawn so its overlay comes back. This step is skipped when nothing
        // is selected, for example after the selected photo was removed. Tapping 4 with 2 selected
        // redraws 2, stores 4, then redraws 4.
        if (selectedPosition != RecyclerView.NO_POSITION) notifyItemChanged(selectedPosition)
        selectedPosition = position
        notifyItemChanged(selectedPosition)
    }

    inner class SelectablePhotoViewHolder(photoSmallBinding: PhotoSmallBinding) :
        RecyclerView.ViewHolder(photoSmallBinding.root) {
        val imageView: ImageView = photoSmallBinding.imgView
        val overlayView: View = photoSmallBinding.viewOverlay
    }
    interface OnPhotoSelectListener {
        fun onPhotoSelected(uri: Uri)
    }
}
