/*
 * A parcelable sort choice; @JvmOverloads lets Java callers omit isSelected, which defaults to
 * false.
 */
package com.prinelio.app.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class SortItem @JvmOverloads constructor(val text: String, val value: String, var isSelected: Boolean = false) : Parcelable
