/*
 * Links a size identifier to its name and prices, with every field defaulting to empty values.
 */
package com.prinelio.datasource.remote.model.others

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ItemSize(
  val uuid: String = "",
  val sizeUUID: String = "",
  val data: ItemSizeData = ItemSizeData()
) : Parcelable
