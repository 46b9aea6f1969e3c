package helpers

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** Shows the dialog under its class name; a fragment without a manager shows nothing. */
fun showDialog(fragmentManager: FragmentManager?, dialog: DialogFragment) {
    fragmentManager?.let { dialog.show(it, dialog.javaClass.simpleName) }
}

/** Digits give their number, anything else 0. */
fun String?.toSafeInt(): Int = this?.trim()?.toIntOrNull() ?: 0
