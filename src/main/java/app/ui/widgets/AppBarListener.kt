package app.ui.widgets

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Turns the app bar's offsets into its state (expanded, collapsed, or in between) and reports each
 * change of state once.
 */
abstract class AppBarListener : AppBarLayout.OnOffsetChangedListener {
    enum class State { EXPANDED, COLLAPSED, IDLE }

    private var current = State.IDLE

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val next = when {
            verticalOffset == 0 -> State.EXPANDED
            abs(verticalOffset) >= appBarLayout.totalScrollRange -> State.COLLAPSED
            else -> State.IDLE
        }
        if (next != current) {
            current = next
            onStateChanged(appBarLayout, next)
        }
    }

    abstract fun onStateChanged(appBarLayout: AppBarLayout, state: State)
}
