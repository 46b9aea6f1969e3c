package com.prinelio.app.views.sheets

import app.sheets.BaseBottomSheetDialogFragment
import com.airbnb.mvrx.MavericksView

/**
 * A Mavericks bottom sheet: each state change refreshes its rows, and a failed choice goes to the
 * sheets' error handling.
 */
abstract class BaseSheet : BaseBottomSheetDialogFragment(), MavericksView {

    abstract fun refreshModels()

    override fun invalidate() = refreshModels()

    fun onChooseError(error: Throwable) = handleError(error)

    fun dismissSheet() = dismiss()
}
