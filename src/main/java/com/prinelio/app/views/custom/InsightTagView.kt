/*
 * Shows one Material chip inflated into this frame and forwards its clicks, with the tag id,
 * selected tags and order captured by bindClickListener, to an attached InsightTagListener;
 * attachListener must run before the first click.
 */
package com.prinelio.app.views.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.prinelio.app.R
import com.google.android.material.chip.Chip

/**
 *  Insight Tags UI view which represent an insight tag
 */
class InsightTagView : FrameLayout {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Inflating here binds chipView before any setter can reach its non-null assertions.
        inflateView(context)
    }

    @JvmField
    @BindView(R.id.chip_view)
    var chipView: Chip? = null
    lateinit var listener: InsightTagListener

    private fun inflateView(context: Context) {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val view: View = inflater.inflate(R.layout.layout_chip_insight_tag, this, true)
        ButterKnife.bind(this, view)
    }

    fun bindClickListener(tagUUID: String, selectedTags: List<String>, order: Long?) {
        chipView!!.setOnClickListener {
            // Every click unchecks the chip, so any checked state comes only from setChecked.
            chipView!!.isChecked = false
            listener.onTagSelected(tagUUID, selectedTags, order)
        }
    }

    fun setChecked(checked: Boolean) {
        chipView!!.isChecked = checked
    }

    fun attachListener(listener: InsightTagListener) {
        this.listener = listener
    }

    fun setText(text: String?) {
        chipView!!.text = text
    }
}
