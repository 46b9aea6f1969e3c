/*
 * Parcelable cuisine record whose uuid and name default to empty, while description and photo may
 * be null.
 */
package app.menu.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CuisineDomain(
    val uuid: String = "",
    val name: String = "",
    val description: String? = null,
    val photo: String? = null
) : Parcelable
