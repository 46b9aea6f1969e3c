/*
 * Dismisses the given text bubble whenever the view this listener is set on is clicked.
 */
package com.prinelio.app.layers.presentation.features.checkout

import android.view.View
import com.prinelio.app.views.custom.textbubble.TextBubble

internal class BubbleClickListener(private val bubble: TextBubble) : View.OnClickListener {
    override fun onClick(view: View) {
        bubble.dismiss()
    }
}
