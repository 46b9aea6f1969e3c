/*
 * Parcelable item size whose identifiers default to empty strings and whose data defaults to a
 * fresh ItemSizeData.
 */
package com.prinelio.app.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ItemSize(
        val uuid: String = "",
        val sizeUUID: String = "",
        val data: ItemSizeData = ItemSizeData()
) : Parcelable
