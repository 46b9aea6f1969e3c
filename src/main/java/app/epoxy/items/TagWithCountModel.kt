/*
 * Epoxy model for a tag row with an optional restaurant count. One hook loads the photo and name,
 * formats the count into a string resource and routes root clicks to onTagClicked. The other hook
 * calls clearClickListener on the root.
 */
package app.epoxy.items

import android.view.View
import app.holder.ViewBindingEpoxyModel
import app.prefs.PhotoUrl
import app.ui.binding.ItemTagBinding2
import app.util2.clearClickListener
import app.util2.loadImage
import com.prinelio.app.R

abstract class TagWithCountModel : ViewBindingEpoxyModel<ItemTagBinding2>() {

    override fun ItemTagBinding2.onBindBinding() {

        imgItemTag.loadImage(PhotoUrl.buildVersionedUrl(imageUrl, PhotoUrl.PhotoVersion.Normal))
        tvTagName.text = tagName

        // When tagCount is null, let yields null, so the text becomes null and the visibility is
        // left unchanged. A count of 12 makes the view visible and formats "12" into
        // label_number_restaurants.
        tvRestaurantsCount.text = tagCount?.let {
            tvRestaurantsCount.visibility = View.VISIBLE
            tvRestaurantsCount.context.getString(R.string.label_number_restaurants, it.toString())
        }

        root.setOnClickListener { onTagClicked.invoke() }

    }

    override fun ItemTagBinding2.bindBinding() {
        root.clearClickListener()
    }

    // Renamed JVM setters: the generated TagV4Model declares setImageUrl/setTagName returning itself.
    @set:JvmName("setImageUrl5")
    var imageUrl: String? = null
    /**
     * Neither hook reads tagUUID.
     */
    lateinit var tagUUID: String
    @set:JvmName("updateTagName")
    lateinit var tagName: String
    var tagCount: Int? = null
    /**
     * Called only from the click lambda, so it must be set before the first click.
     */
    lateinit var onTagClicked: (() -> Unit)

}
