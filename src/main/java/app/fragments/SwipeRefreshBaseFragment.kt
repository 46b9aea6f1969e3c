package app.fragments

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics.AnalyticsParams
import app.util2.DialogHelper
import app.util2.ErrorHandler
import com.prinelio.app.prinelioApplication
import com.prinelio.datasource.user.model.UserIsGuestError

/**
 * Base of the view-binding fragments: the error handling and the swipe-to-refresh container that
 * BaseFragment gives the other screens. Their Hilt bases override injectIfNeeded and call it when
 * they attach.
 */
abstract class SwipeRefreshBaseFragment : Fragment() {

    private var swipeRefreshLayout: SwipeRefreshLayout? = null

    protected open fun injectIfNeeded() {
    }

    /**
     * Every error is logged by its class's simple name first. Subclasses get the first chance to
     * handle it, and only errors they leave reach ErrorHandler.
     */
    open fun showError(error: Throwable) {
        prinelioApplication.getInstance().prineLioAnalytics.logEvent(
            "Error: Generic Error",
            AnalyticsParams().put("Error Reason", error.javaClass.simpleName)
        )
        if (!handleError(error)) {
            ErrorHandler.handleError(activity, error)
        }
    }

    /**
     * Returns true when the error is consumed; a guest error opens the login sheet.
     */
    protected open fun handleError(error: Throwable): Boolean {
        if (error is UserIsGuestError) {
            DialogHelper.showLoginSheet(activity, childFragmentManager)
            return true
        }
        return false
    }

    open fun setLoading(isLoading: Boolean) {
    }

    protected open fun onRefresh() {
    }

    /**
     * setRefreshing needs wrapWithSwipeRefresh to have run; before that it does nothing.
     */
    protected fun setRefreshing(refreshing: Boolean) {
        swipeRefreshLayout?.isRefreshing = refreshing
    }

    /**
     * If the content already has a parent, the container takes its place at the same index with
     * the same layout params. Otherwise the caller must add the returned view.
     */
    protected fun wrapWithSwipeRefresh(contentView: View): View {
        val container = SwipeRefreshLayout(contentView.context)
        swipeRefreshLayout = container
        val parent = contentView.parent
        if (parent is ViewGroup) {
            val layoutParams = contentView.layoutParams
            val index = parent.indexOfChild(contentView)
            parent.removeView(contentView)
            container.addView(contentView)
            parent.addView(container, index, layoutParams)
        } else {
            container.addView(contentView)
        }
        container.setOnRefreshListener { onRefresh() }
        return container
    }
}
