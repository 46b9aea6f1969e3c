/*
 * Parcelable pair of date strings; nothing here parses them or checks their order.
 */
package com.prinelio.app.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Interval(
        val endDate: String,
        val startDate: String
) : Parcelable
