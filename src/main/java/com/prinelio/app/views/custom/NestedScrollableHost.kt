/*
 * Decides, per touch gesture, whether an enclosing ViewPager2 may intercept it or must leave it to
 * the first child. On down it records the position and blocks interception. On each move it
 * compares the scaled drag with touch slop, then hands control back or keeps it. The event itself
 * always continues to the FrameLayout handling.
 */
package com.prinelio.app.views.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.sign

/**
 * Layout to wrap a scrollable component inside a ViewPager2. The scrollable element is expected
 * to be the first child of this host layout.
 */
class NestedScrollableHost(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private var touchSlop = 0
    private var initialX = 0f
    private var initialY = 0f

    /**
     * Walks up the parent chain to the nearest ViewPager2; null when no ancestor is one.
     */
    private val parentViewPager: ViewPager2?
        get() {
            var v: View? = parent as? View
            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }
            return v
        }

    private val child: View? get() = if (childCount > 0) getChildAt(0) else null

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    private fun canChildScroll(orientation: Int, delta: Float): Boolean {
        // A positive delta (finger moving right or down) checks scrolling in the negative
        // direction, e.g. delta 12f gives direction -1. Orientation 0 and 1 are ViewPager2's
        // horizontal and vertical values.
        val direction = -delta.sign.toInt()
        return when (orientation) {
            0 -> child?.canScrollHorizontally(direction) ?: false
            1 -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        handleInterceptTouchEvent(e)
        return super.onInterceptTouchEvent(e)
    }

    private fun handleInterceptTouchEvent(e: MotionEvent) {
        // Without a ViewPager2 ancestor nothing is requested.
        val orientation = parentViewPager?.orientation ?: return

        // Early return if child can't scroll in same direction as parent
        if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) {
            return
        }

        if (e.action == MotionEvent.ACTION_DOWN) {
            initialX = e.x
            initialY = e.y
            // Blocking at the start keeps the pager from taking the gesture before the slop test
            // runs.
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (e.action == MotionEvent.ACTION_MOVE) {
            val dx = e.x - initialX
            val dy = e.y - initialY
            val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

            // Movement along the pager's axis is halved. Example for a horizontal pager: dx 40, dy
            // 30 gives scaledDx 20 and scaledDy 30, so the gesture counts as perpendicular.
            val scaledDx = dx * (if (isVpHorizontal) 0.5f else 1f)
            val scaledDy = dy * (if (isVpHorizontal) 1f else 0.5f)

            // Below touch slop on both axes no decision is made and the earlier request stands.
            if (abs(scaledDx) > touchSlop || abs(scaledDy) > touchSlop) {
                // Perpendicular to the pager, parents may intercept. Along it, the child keeps the
                // gesture only while it can still scroll that way, so at its end the pager takes
                // over.
                if (isVpHorizontal == (abs(scaledDy) > abs(scaledDx))) {
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    if (canChildScroll(orientation, if (isVpHorizontal) dx else dy)) {
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
    }
}
