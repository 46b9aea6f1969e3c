/*
 * Epoxy model for a tag row. One hook loads the tag photo from a versioned Normal URL, sets the
 * name and routes root clicks to onTagClicked. The other hook calls clearClickListener on the
 * root.
 */
package app.epoxy.items

import app.holder.ViewBindingEpoxyModel
import app.prefs.PhotoUrl
import app.ui.binding.ItemTagBinding
import app.util2.clearClickListener
import app.util2.loadImage

abstract class TagItemModel : ViewBindingEpoxyModel<ItemTagBinding>() {

    override fun ItemTagBinding.onBindBinding() {
        tagImage.loadImage(PhotoUrl.buildVersionedUrl(imageUrl, PhotoUrl.PhotoVersion.Normal))
        tagNameText.text = tagName
        root.setOnClickListener { onTagClicked.invoke() }
    }

    override fun ItemTagBinding.bindBinding() {
        root.clearClickListener()
    }

    // Renamed JVM setters: the generated TagV3Model declares setImageUrl/setTagName returning itself.
    @set:JvmName("updateImageUrl")
    var imageUrl: String? = null
    /**
     * Neither hook reads tagUUID.
     */
    lateinit var tagUUID: String
    @set:JvmName("updateTagName")
    lateinit var tagName: String
    /**
     * Called only from the click lambda, so it must be set before the first click.
     */
    lateinit var onTagClicked: (() -> Unit)
}
