/*
 * An AlertDialog shows the given title and description with one OK button that dismisses the
 * fragment.
 */
package dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** Confirms to a corporate user that their company account is active. */
class CorporateConfirmationDialog(
    private val title: String,
    private val description: String
) : DialogFragment() {

    /**
     * requireContext throws unless the fragment is attached, so this only works once it is being
     * shown.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(description)
            .setPositiveButton(android.R.string.ok) { _, _ -> dismiss() }
            .create()
}
