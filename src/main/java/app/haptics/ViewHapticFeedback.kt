/*
 * Turns the app's HapticFeedbackType codes into Android HapticFeedbackConstants and performs them
 * on the wrapped View.
 */
package app.haptics

import android.view.HapticFeedbackConstants
import android.view.View

internal class ViewHapticFeedback internal constructor(
    private val view: View
) : HapticFeedback {

    override fun performHaptic(hapticFeedbackType: Int) {
        // Only the longPress() and textHandleMove() codes are mapped, and any other Int falls
        // through without feedback.
        when {
            hapticFeedbackType == HapticFeedbackType.longPress() ->
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            hapticFeedbackType == HapticFeedbackType.textHandleMove() ->
                view.performHapticFeedback(HapticFeedbackConstants.TEXT_HANDLE_MOVE)
        }
    }
}
