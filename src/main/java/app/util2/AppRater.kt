package app.util2

import android.content.Context
import androidx.fragment.app.FragmentManager
import dialog.OptionsSheet

/**
 * Asks the user to rate the app, in the rating sheet.
 */
object AppRater {

    @JvmStatic
    fun showRatingPrompt(context: Context, fragmentManager: FragmentManager) {
        OptionsSheet.newInstance().show(fragmentManager, OptionsSheet::class.java.simpleName)
    }
}
