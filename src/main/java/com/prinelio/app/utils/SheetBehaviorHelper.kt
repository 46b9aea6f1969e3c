package com.prinelio.app.utils

import android.content.Context
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Moves a sheet's dialog between its collapsed and expanded states.
 */
object SheetBehaviorHelper {

    fun setState(context: Context, dialog: BottomSheetDialog, state: Int) {
        dialog.behavior.state = state
    }

    /**
     * Collapsed, the sheet shows half the screen; its content then expands it.
     */
    fun setup(view: View, dialog: BottomSheetDialog) {
        dialog.behavior.peekHeight = view.resources.displayMetrics.heightPixels / 2
    }
}
