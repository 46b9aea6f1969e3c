/*
 * Holds a size's name and price, with oldPrice optional and null by default.
 */
package com.prinelio.datasource.remote.model.others

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ItemSizeData(
  val name: String = "",
  val price: Double = 0.0,
  val oldPrice: Double? = null
) : Parcelable
