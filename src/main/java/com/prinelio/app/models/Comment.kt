/*
 * Parcelable comment joining its id, reference, text data and trace with a highlight flag.
 */
package com.prinelio.app.models

import android.os.Parcelable
import com.prinelio.datasource.remote.model.others.Trace
import kotlinx.parcelize.Parcelize

@Parcelize
data class Comment(
        val uuid: String,
        val ref: CommentRef,
        val data: CommentData,
        val trace: Trace,
        var highlighted: Boolean = false
) : Parcelable
