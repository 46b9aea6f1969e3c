/*
 * Parcelable holder for a comment's text, used as the data of a Comment.
 */
package com.prinelio.app.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommentData(
        val text: String
) : Parcelable
