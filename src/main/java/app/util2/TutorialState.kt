/*
 * Stores tutorial progress as an integer preference under one key and maps it back to the enum.
 * setState writes the stage's value, and getState reads it back, defaulting to 0 (NEVER_SHOWN)
 * when nothing is stored.
 */
package app.util2

import android.content.Context
import app.prefs.AppPreferences

enum class TutorialState(val value: Int) {

    NEVER_SHOWN(0),
    SHOWN_ONCE(1),
    TOGGLE_SWITCHED(2),
    APP_STARTED_AFTER_SWITCH(3),
    SHOWN_TWICE(4);

    companion object {
        private const val OnBoardingStateKey = "prinelio_tutorials_order_online"

        fun getState(context: Context): TutorialState {
            // Any stored value outside 0..4 falls back to SHOWN_TWICE.
            return when (AppPreferences.getInt(OnBoardingStateKey, 0, context)) {
                NEVER_SHOWN.value -> NEVER_SHOWN
                SHOWN_ONCE.value -> SHOWN_ONCE
                TOGGLE_SWITCHED.value -> TOGGLE_SWITCHED
                APP_STARTED_AFTER_SWITCH.value -> APP_STARTED_AFTER_SWITCH
                SHOWN_TWICE.value -> SHOWN_TWICE
                else -> SHOWN_TWICE
            }
        }

        fun setState(context: Context, state: TutorialState) =
            AppPreferences.putInt(OnBoardingStateKey, state.value, context)
    }
}
