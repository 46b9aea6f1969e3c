package util.ext

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

object ViewClickDebouncer {
    /** The first fully shown position of a list of size items, or null when none is. */
    fun findVisibleIndex(recyclerView: RecyclerView, size: Int): Int? =
        (recyclerView.layoutManager as? LinearLayoutManager)
            ?.findFirstCompletelyVisibleItemPosition()
            ?.takeIf { it in 0 until size }
}
