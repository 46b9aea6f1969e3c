package helpers

import android.content.Context
import app.prefs.AppPreferences

/**
 * How far the prompt to switch to an online-ordering area has gone, kept in the app preferences.
 */
enum class AreaSwitchPromptState {
    NEVER_SHOWN,
    SHOWN_ONCE,
    APP_STARTED_AFTER_SWITCH,
    SHOWN_TWICE;

    companion object {
        private const val KEY = "prinelio_area_switch_prompt_state"

        fun read(context: Context): AreaSwitchPromptState =
            values().firstOrNull { it.name == AppPreferences.getString(KEY, NEVER_SHOWN.name, context) } ?: NEVER_SHOWN

        fun save(context: Context, state: AreaSwitchPromptState) = AppPreferences.putString(KEY, state.name, context)
    }
}
