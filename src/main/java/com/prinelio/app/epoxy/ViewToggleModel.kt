/*
 * Binds a photos header with a title, an options button and a grid/list toggle. The header spans
 * the full width of a grid.
 */
package com.prinelio.app.epoxy

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.prinelio.app.R
import app.ui.binding.PhotosHeaderBinding
import app.holder.ViewBindingEpoxyModel
import app.util2.clearClickListener

abstract class ViewToggleModel : ViewBindingEpoxyModel<PhotosHeaderBinding>() {

    @EpoxyAttribute
    var onOptionsClick: View.OnClickListener? = null

    @EpoxyAttribute
    var onGridClick: View.OnClickListener? = null

    @EpoxyAttribute
    var onListClick: View.OnClickListener? = null

    @EpoxyAttribute
    @JvmField
    var gridSelected = false

    @EpoxyAttribute
    var label: String? = null

    override fun PhotosHeaderBinding.onBindBinding() {
        // Exactly one of the two icons is filled: grid when gridSelected is true, list otherwise.
        binding.gridButton.setImageResource(if (gridSelected) R.drawable.grid_filled_vd else R.drawable.grid_empty_vd)
        binding.listButton.setImageResource(if (gridSelected) R.drawable.list_empty_vd else R.drawable.list_filled_vd)
        // A null label is passed to setText as it is.
        binding.title.setText(label)

        binding.optionsButton.setOnClickListener(onOptionsClick)
        binding.gridButton.setOnClickListener(onGridClick)
        binding.listButton.setOnClickListener(onListClick)
    }

    /**
     * Detaches all three click listeners through clearClickListener.
     */
    override fun PhotosHeaderBinding.bindBinding() {
        binding.optionsButton.clearClickListener()
        binding.gridButton.clearClickListener()
        binding.listButton.clearClickListener()
    }

    /**
     * Returning totalSpanCount makes the header take every span in a grid, so it fills all 3
     * columns when the grid has 3.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }
}
