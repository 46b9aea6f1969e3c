/*
 * Epoxy model for an upload photo tile that shows a title and a drawable. The nested holder sets
 * both and attaches onItemClick to the whole row view on bind, and unbind clears that listener so
 * a recycled view does not keep running an old callback.
 */
package app.uploadphoto

import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.prinelio.app.R
import com.prinelio.app.epoxy.ViewHolderModel

@EpoxyModelClass
abstract class UploadPhotoModel : EpoxyModelWithHolder<UploadPhotoModel.UploadPhotoHolder>() {

    @EpoxyAttribute
    @set:JvmName("setTitleValue")
    lateinit var title: String

    /**
     * Defaults to 0, so a real drawable resource should be set before the model binds.
     */
    @EpoxyAttribute
    @DrawableRes
    var imageRes: Int = 0

    @EpoxyAttribute
    lateinit var onItemClick: () -> Unit

    override fun unbind(holder: UploadPhotoHolder) {
        super.unbind(holder)
        // Clears the click listener that the holder set on bind.
        holder.view.setOnClickListener(null)
    }

    override fun bind(holder: UploadPhotoHolder) {
        super.bind(holder)
        holder.bind(title, imageRes, onItemClick)
    }

    class UploadPhotoHolder : ViewHolderModel() {
        private val uploadTextView by findView<TextView>(R.id.tv_upload_photo)
        private val imageView by findView<AppCompatImageView>(R.id.image_upload_photo)

        fun bind(title: String, @DrawableRes imageRes: Int, onItemClick: () -> Unit) {
            uploadTextView.text = title
            imageView.setImageResource(imageRes)
            view.setOnClickListener { onItemClick() }
        }
    }
}
