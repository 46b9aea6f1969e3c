/*
 * Carries the title and description an info dialog shows, as a parcelable.
 */
package dialog

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommonInfoDialogArgs(
    val title: String,
    val description: String
): Parcelable
