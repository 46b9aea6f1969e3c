/*
 * Epoxy model that passes addPhotoListener to its AddPhotoModel holder through
 * setAddPhotoClickListener on each bind. The listener is lateinit, so it must be set before the
 * row is bound.
 */
package com.prinelio.app.epoxy

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass
abstract class AddPhotoModel2 : EpoxyModelWithHolder<AddPhotoModel>() {

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var addPhotoListener: View.OnClickListener

    override fun bind(holder: AddPhotoModel) {
        holder.setAddPhotoClickListener(addPhotoListener)
    }
}
