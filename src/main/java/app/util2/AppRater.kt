package app.util2

import android.content.Context
import androidx.fragment.app.FragmentManager
import dialog.OptionsSheet

/**
 * Asks the user to rate the app, in the rating sheet; its store button opens the store listing.
 */
object AppRater {

    @JvmStatic
    fun showRatingPrompt(context: Context, fragmentManager: FragmentManager) {
        DialogHelper.showOptionsSheet(fragmentManager, object : OptionsSheet.RatingDialogListener {
            override fun onSubmit(rating: Int, feedback: String) {}
            override fun onRemindLater() {}
            override fun onRatingChanged(rating: Int) {}
            override fun onDismiss() {}
            override fun onRateInStore() = BranchUiHelper.openStoreListing(context)
        })
    }
}
