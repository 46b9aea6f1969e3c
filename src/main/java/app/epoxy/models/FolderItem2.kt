/*
 * Epoxy model that shows a folder's icon and reports taps on the whole row. bind hands the folder
 * and the callback to the holder, which loads the icon into the image view and sets the root's
 * click listener.
 */
package app.epoxy.models

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option.DoNotHash
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.prinelio.app.R
import com.prinelio.app.epoxy.ViewHolderModel
import com.prinelio.datasource.remote.model.others.FolderResponse
import android.widget.ImageView
import util.ext.ImageLoader

abstract class FolderItem2 : EpoxyModelWithHolder<FolderItem2.FolderItemHolder>() {

    @EpoxyAttribute
    @set:JvmName("updateFolder")
    lateinit var folder: FolderResponse

    /**
     * DoNotHash keeps the lambda out of Epoxy's model equality, so a new callback instance alone
     * does not mark the model as changed.
     */
    @EpoxyAttribute(DoNotHash)
    lateinit var onFolderClicked: (FolderResponse) -> Unit

    override fun bind(holder: FolderItemHolder) {
        holder.bindFolder(folder, onFolderClicked)
    }

    class FolderItemHolder : ViewHolderModel() {
        private val ivFolderIcon by findView<ImageView>(R.id.iv_folder_icon)

        fun bindFolder(folder: FolderResponse, onFolderClicked: (FolderResponse) -> Unit) {
            ImageLoader.load(ivFolderIcon, folder.icon)

            view.setOnClickListener { onFolderClicked(folder) }
        }
    }
}
