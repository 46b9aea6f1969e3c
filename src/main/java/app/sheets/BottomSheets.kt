/*
 * Makes a bottom sheet dialog fill the screen height and opens it fully expanded.
 */
package app.sheets

import android.view.ViewGroup
import android.widget.FrameLayout
import com.prinelio.app.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

fun BottomSheetDialogFragment.expandBottomSheet(bottomSheetDialog: BottomSheetDialog) {
    // The !! throws if the dialog holds no view with the design_bottom_sheet id.
    val bottomSheet = bottomSheetDialog
        .findViewById<FrameLayout>(R.id.design_bottom_sheet)!!

    val bottomSheetBehavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet)
    val layoutParams = bottomSheet.layoutParams
    layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
    // The changed params are assigned back so the new MATCH_PARENT height is applied.
    bottomSheet.layoutParams = layoutParams

    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
}
