/*
 * Epoxy model that hands its photosTitle attribute to PhotosTitleHolder on bind and makes the
 * title span the full grid row.
 */
package com.prinelio.app.epoxy

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass
abstract class PhotosTitleModel : EpoxyModelWithHolder<PhotosTitleHolder>() {

    @EpoxyAttribute
    @set:JvmName("photosTitle")
    lateinit var photosTitle: String

    /**
     * Returning totalSpanCount makes the title fill a whole row. For example, it takes all 3
     * columns of a 3-span grid.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int =
        totalSpanCount

    override fun bind(holderFeatured: PhotosTitleHolder) {
        holderFeatured.bindTitle(photosTitle)
    }
}
