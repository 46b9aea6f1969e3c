package app.ui.widgets

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces every item of a list: a vertical list gets the gap below each item, a horizontal one on
 * each item's trailing side, and its first item on the leading side too. The trailing side is the
 * left one when locale is "ar".
 */
class SpacingDecoration(
    private val spacing: Int,
    private val orientation: Int,
    private val locale: String
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            outRect.setEmpty()
            return
        }
        if (orientation == RecyclerView.VERTICAL) {
            outRect.bottom = spacing
        } else if (locale == "ar") {
            outRect.left = spacing
            if (position == 0) outRect.right = spacing
        } else {
            outRect.right = spacing
            if (position == 0) outRect.left = spacing
        }
    }
}
