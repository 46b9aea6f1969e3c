package app.epoxy.items

import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.prinelio.app.R
import com.prinelio.app.epoxy.ViewHolderModel
import app.prefs.PhotoUrl
import app.util2.loadCircleImage

abstract class TagChipModel : EpoxyModelWithHolder<TagChipModel.TagChipViewHolder>() {

    override fun bind(holder: TagChipViewHolder) {
        holder.bindTag(tagUUID, imageUrl, tagName, onTagClicked)
    }

    lateinit var tagUUID: String
    @set:JvmName("tagName")
    lateinit var tagName: String
    @set:JvmName("imageUrl")
    var imageUrl: String? = null
    lateinit var onTagClicked: ((tagUUID: String?) -> Unit)

    class TagChipViewHolder : ViewHolderModel() {

        private val imgItemTag: ImageView by findView(R.id.img_item_tag)
        private val tvTagName: TextView by findView(R.id.tv_tag_name)

        fun bindTag(
            tagUUID: String,
            imageUrl: String?,
            tagName: String,
            onTagClicked: ((tagUUID: String?) -> Unit)
        ) {
            // The "all" pseudo-tag shows a fixed icon and label instead of a photo
            val allTagUUID = "all_tag_uuid"
            // The "all" pseudo-tag uses a fixed icon and label, and imageUrl and tagName are
            // ignored.
            if (tagUUID == allTagUUID) {
                imgItemTag.setImageResource(R.drawable.all_dishes)
                tvTagName.text = view.context.getString(R.string.label_all)
            } else {
                // Real tags load their photo as a circle; imageUrl may be null.
                imgItemTag.loadCircleImage(
                    PhotoUrl.buildWithDefaults(
                        imageUrl,
                        PhotoUrl.PhotoVersion.Normal
                    )
                )
                tvTagName.text = tagName
            }

            // The callback always receives the bound tagUUID, which is never null here, even
            // though the parameter type allows null.
            view.setOnClickListener { onTagClicked(tagUUID) }
        }
    }
}
