package app.util2

import android.app.Activity
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import com.prinelio.app.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

object BottomSheetHelper {

    /**
     * To expand a bottom sheet to the top of the screen.
     */
    fun BottomSheetDialog.expandDialog() {
        val bottomSheetBehavior = behavior
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun getScreenHeight(activity: Activity): Int {
        val displayMetrics = DisplayMetrics()
        activity.windowManager
            .defaultDisplay
            .getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }

    /**
     * Expands the dialog's bottom sheet each time a layout pass of the view is over.
     */
    fun expandOnLayout(view: View, dialog: BottomSheetDialog) {
        val vto = view.viewTreeObserver
        // The listener is never removed, so every later layout pass forces the sheet expanded
        // again.
        vto.addOnGlobalLayoutListener { expandBottomSheetNow(dialog) }
    }

    private fun expandBottomSheetNow(dialog: BottomSheetDialog) {
        val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        // design_bottom_sheet is the Material dialog's sheet container; the assertion throws if
        // the dialog has no such view yet.
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
