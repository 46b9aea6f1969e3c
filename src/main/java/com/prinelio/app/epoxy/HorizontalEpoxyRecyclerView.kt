/*
 * A horizontal Epoxy Carousel that centre-snaps its items and lets callers add scroll listeners,
 * toggle nested scrolling and swap its item decorations as a set.
 */
package com.prinelio.app.epoxy

import android.content.Context
import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.airbnb.epoxy.Carousel
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper

class HorizontalEpoxyRecyclerView(context: Context) : Carousel(context) {

    private val decorations = mutableListOf<RecyclerView.ItemDecoration>()

    /**
     * The factory is a global setting, and each construction installs it again.
     */
    init {
        // Replaces the global snap helper factory; Carousel attaches each built helper to the view
        // that asked for it
        Carousel.setDefaultGlobalSnapHelperFactory(
            object : Carousel.SnapHelperFactory() {
                override fun buildSnapHelper(context: Context): SnapHelper {
                    val snapHelper = GravitySnapHelper(Gravity.CENTER, false)
                    snapHelper.updateSnap(true, true)
                    snapHelper.setSnapToPadding(true)
                    return snapHelper
                }
            }
        )
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * A null list does nothing; each listener inside it is added in order with a non-null
     * assertion.
     */
    fun addListeners(listeners: List<RecyclerView.OnScrollListener?>?) {
        if (listeners == null) return
        for (listener in listeners) {
            addOnScrollListener(listener!!)
        }
    }

    fun setNestedScrollEnabled(enabled: Boolean) {
        isNestedScrollingEnabled = enabled
    }

    /**
     * Removes every decoration passed in by earlier calls, then adds the new ones in the given
     * order; calling with no arguments only removes them.
     */
    fun replaceDecorations(vararg decoration: RecyclerView.ItemDecoration) {
        decorations.forEach { removeItemDecoration(it) }
        decoration.forEach {
            decorations.add(it)
            addItemDecoration(it)
        }
    }
}
