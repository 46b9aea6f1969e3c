/*
 * Makes every dialog shown by a subclass span the full screen width, with height wrapping its
 * content, each time it starts.
 */
package com.prinelio.app.layers.presentation.base

import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment

open class BaseDialogFragment : DialogFragment() {

    override fun onStart() {
        super.onStart()
        with(dialog!!.window!!) {
            setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        }
    }
}
