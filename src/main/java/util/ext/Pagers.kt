package util.ext

import android.os.Handler
import android.os.Looper
import androidx.annotation.DimenRes
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2

/**
 * Moves the pager to its next page every intervalMillis while it is attached to a window,
 * wrapping to the first page after the last. An interval of 0 or less leaves it still.
 */
fun ViewPager2.setAutoSwipeInterval(intervalMillis: Long) {
    val handler = Handler(Looper.getMainLooper())
    val swipe = object : Runnable {
        override fun run() {
            val count = adapter?.itemCount ?: 0
            if (count > 1 && isAttachedToWindow) currentItem = (currentItem + 1) % count
            if (isAttachedToWindow) handler.postDelayed(this, intervalMillis)
        }
    }
    if (intervalMillis > 0) handler.postDelayed(swipe, intervalMillis)
}

/**
 * Shows a peek of the neighbouring pages: the pager is padded on both sides by paddingRes and
 * its pages are kept pageMarginRes apart.
 */
fun ViewPager2.setPagerSpacing(@DimenRes paddingRes: Int, @DimenRes pageMarginRes: Int) {
    val padding = resources.getDimensionPixelSize(paddingRes)
    setPadding(padding, paddingTop, padding, paddingBottom)
    (getChildAt(0) as? android.view.ViewGroup)?.clipToPadding = false
    setPageTransformer(MarginPageTransformer(resources.getDimensionPixelSize(pageMarginRes)))
}
