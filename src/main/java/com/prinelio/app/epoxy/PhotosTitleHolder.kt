/*
 * Holds a title TextView and writes the given string into it when bindTitle is called.
 */
package com.prinelio.app.epoxy

import android.widget.TextView
import com.prinelio.app.R

class PhotosTitleHolder : ViewHolderModel() {
    private val tvTitle: TextView by findView(R.id.tvTitle)
    fun bindTitle(title: String) {
        tvTitle.setText(title)
    }
}
