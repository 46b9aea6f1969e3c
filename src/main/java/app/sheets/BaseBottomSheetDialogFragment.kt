/*
 * Provides a shared error path for bottom sheets. It logs every error to analytics using its class
 * name as the reason. Guest-user errors then open the login sheet, and all other errors go to
 * ErrorHandler.
 */
package app.sheets

import app.analytics.AnalyticsParams
import app.util2.DialogHelper
import app.util2.ErrorHandler
import com.prinelio.app.prinelioApplication
import com.prinelio.datasource.user.model.UserIsGuestError
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    private fun logGenericError(errorReason: String) {
        prinelioApplication.getInstance().prineLioAnalytics.logEvent(
                "Error: Generic Error",
                AnalyticsParams().put("Error Reason", errorReason)
        )
    }

    /**
     * Example: a UserIsGuestError is logged with reason "UserIsGuestError" and then opens the
     * login sheet instead of reaching ErrorHandler.
     */
    open fun handleError(error: Throwable) {
        val errorReason = error.javaClass.simpleName
        logGenericError(errorReason)

        val isGuestErrorHandled = handleGuestError(error)
        if (!isGuestErrorHandled) {
            ErrorHandler.handleError(activity, error)
        }
    }

    /**
     * Subclasses may override this; returning true means the error was handled and ErrorHandler is
     * skipped.
     */
    protected open fun handleGuestError(error: Throwable): Boolean {
        if (error is UserIsGuestError) {
            DialogHelper.showLoginSheet(activity, childFragmentManager)
            return true
        }
        return false
    }
}
