/*
 * Carries the UserAddress to edit as a Parcelable whose implementation @Parcelize generates.
 */
package app.address.edit

import android.os.Parcelable
import com.prinelio.datasource.local.model.UserAddress
import kotlinx.parcelize.Parcelize

@Parcelize
data class EditAddressArgs(
    val originAddress: UserAddress,
) : Parcelable
