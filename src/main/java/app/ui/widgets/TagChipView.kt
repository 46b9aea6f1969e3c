package app.ui.widgets

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.chip.Chip

/**
 * A checkable chip for one tag; once bound, a tap reports the tag to listener1.
 */
class TagChipView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null
) : Chip(context, attrs) {

    var listener1: TagSelectionListener? = null

    fun bindTag(tagUUID: String, selectedTags: List<String>, maxSelectionCount: Long?) {
        isCheckable = true
        setOnClickListener { listener1?.onTagClicked(tagUUID, selectedTags, maxSelectionCount) }
    }
}
