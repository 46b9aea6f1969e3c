/*
 * Wraps a view in a new SwipeRefreshLayout, puts the wrapper in the view's former place, and later
 * toggles its refresh indicator.
 */
package app.presentation

import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class SwipeRefreshHelper {

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    /**
     * Throws until wrapWithSwipeRefresh has run.
     */
    fun setRefreshing(refreshing: Boolean) = swipeRefreshLayout.setRefreshing(refreshing)

    fun wrapWithSwipeRefresh(view: View, onRefresh: () -> Unit): View {
        swipeRefreshLayout = SwipeRefreshLayout(view.context)
        val viewParent: ViewParent? = view.parent
        if (viewParent != null && viewParent is ViewGroup) {
            val index = viewParent.indexOfChild(view)
            // A view can have only one parent, so it is detached before joining the wrapper, which
            // takes its index and layout params.
            viewParent.removeView(view)
            val layoutParams = view.layoutParams
            swipeRefreshLayout.addView(view)
            viewParent.addView(swipeRefreshLayout, index, layoutParams)
        } else {
            swipeRefreshLayout.addView(view)
        }
        swipeRefreshLayout.setOnRefreshListener { onRefresh.invoke() }
        return swipeRefreshLayout
    }
}
