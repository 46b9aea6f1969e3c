/*
 * Holds a start and end date as unparsed strings, passable as a Parcelable.
 */
package com.prinelio.datasource.remote.model.others

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Interval(
  val endDate: String,
  val startDate: String
) : Parcelable
