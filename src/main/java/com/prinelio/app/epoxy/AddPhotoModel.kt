/*
 * Finds the add-photo button in the row view and lets the owner attach a click listener to it.
 */
package com.prinelio.app.epoxy

import android.view.View
import android.widget.Button
import com.prinelio.app.R

class AddPhotoModel : ListViewHolder() {
    private val addPhotoButton: Button by findView(R.id.btn_add_photo)

    fun setAddPhotoClickListener(addPhotoClickListener: View.OnClickListener) {
        addPhotoButton.setOnClickListener(addPhotoClickListener)
    }
}
