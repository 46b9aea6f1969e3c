package app.epoxy.models

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.prefs.PhotoUrl
import app.util2.loadImageWithTransforms
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.prinelio.app.R
import com.prinelio.app.epoxy.ViewHolderModel

@EpoxyModelClass
abstract class TagItemModel : EpoxyModelWithHolder<TagItemModel.TagHolder>() {
    @EpoxyAttribute
    var imageUrl: String? = null

    @EpoxyAttribute
    lateinit var tagUUID: String

    @EpoxyAttribute
    lateinit var tagName: String

    @EpoxyAttribute
    var selected = false

    /**
     * Excluded from the hash so that a new lambda instance alone does not count as a model change.
     */
    @EpoxyAttribute(hash = false)
    lateinit var onTagClicked: (String) -> Unit

    override fun bind(holder: TagHolder) {
        holder.bindTag(tagUUID, imageUrl, tagName, selected, onTagClicked)
    }

    class TagHolder : ViewHolderModel() {
        private val imgItemTag: ImageView by findView(R.id.img_item_tag)
        private val imgSelected: ImageView by findView(R.id.img_selected)
        private val tvTagName: TextView by findView(R.id.tv_tag_name)

        fun bindTag(tagUUID: String, imageUrl: String?, tagName: String, selected: Boolean, onTagClicked: (String) -> Unit) {
            // The "all_tag_uuid" sentinel uses a local drawable and label, ignoring imageUrl and
            // tagName.
            if (tagUUID == "all_tag_uuid") {
                imgItemTag.setImageResource(R.drawable.all_dishes)
                tvTagName.text = view.context.getString(R.string.label_all)
            } else {
                imgItemTag.loadImageWithTransforms(PhotoUrl.buildWithDefaults(imageUrl, PhotoUrl.PhotoVersion.Normal), cornerRadius = view.context.resources.getDimension(R.dimen.corners_small).toInt())
                tvTagName.text = tagName
            }
            // INVISIBLE rather than GONE keeps the space reserved, so the layout does not shift
            // when the selection toggles.
            imgSelected.visibility = if (selected) View.VISIBLE else View.INVISIBLE
            // Only the image is clickable, and it reports the tag's UUID.
            imgItemTag.setOnClickListener { onTagClicked(tagUUID) }
        }
    }
}
