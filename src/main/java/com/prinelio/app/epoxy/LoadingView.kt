/*
 * Frame layout holding a centered, indeterminate progress spinner tinted with the primary color.
 * Callers show or hide it with setLoading and switch its height between filling the parent and
 * wrapping the spinner with setHeightMatchParent.
 */
package com.prinelio.app.epoxy

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.prinelio.app.R

class LoadingView(context: Context) : FrameLayout(context) {
    init {
        val progressBar = ProgressBar(context)
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER
        }

        // With SRC_IN the spinner keeps its shape, and every pixel it draws takes the primary
        // color.
        progressBar.indeterminateDrawable.colorFilter = BlendModeColorFilterCompat
            .createBlendModeColorFilterCompat(
                ContextCompat.getColor(context, R.color.colorPrimary),
                BlendModeCompat.SRC_IN
            )

        addView(progressBar, params)
    }

    /**
     * Changes the existing layoutParams in place, so this needs layoutParams to be set already,
     * which happens once the view is added to a parent. The new height is used on the next layout
     * pass.
     */
    fun setHeightMatchParent(fillScreen: Boolean) {
        layoutParams.height = if (fillScreen) {
            ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    /** A row that is not loading shows nothing. */
    fun setLoading(loading: Boolean) {
        visibility = if (loading) VISIBLE else GONE
    }
}
