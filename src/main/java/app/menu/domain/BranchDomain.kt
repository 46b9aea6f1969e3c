/*
 * Parcelable pairing of a branch uuid with its BranchDataDomain; both default to empty values.
 */
package app.menu.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BranchDomain(
    val uuid: String = "",
    val data: BranchDataDomain = BranchDataDomain(),
) : Parcelable
