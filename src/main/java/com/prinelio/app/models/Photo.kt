/*
 * Immutable Parcelable photo model whose update methods return copies rather than mutating the
 * photo. A non-empty caption is shown as a synthetic first comment, and yum toggling changes the
 * count only when the yummed state actually flips.
 */
package com.prinelio.app.models

import android.os.Parcelable
import com.prinelio.datasource.remote.model.others.Trace
import com.prinelio.datasource.remote.model.restaurant.Restaurant
import kotlinx.parcelize.Parcelize

@Parcelize
data class Photo(
    val ref: PhotoRef,
    val trace: Trace = Trace(),
    val data: PhotoData = PhotoData(),
    val uuid: String = ""
) :
    Parcelable {

    fun addComment(comment: Comment): Photo {
        val newComments = arrayListOf<Comment>().apply {
            addAll(this@Photo.data.comments)
            add(comment)
        }
        return copy(data = data.copy(commentCount = data.commentCount + 1, comments = newComments))

    }

    /**
     * A stored count of zero falls back to the list size, so comments that are present are still
     * counted.
     */
    fun getCommentsCount() =
        if (data.commentCount == 0) data.comments.size else data.commentCount


    fun getCommentsWithCaption(): List<Comment> {
        // A null or empty caption returns data.comments as is; otherwise the caption becomes a
        // leading comment with an empty id, the photo's user and its trace.
        return data.caption?.takeIf { it.isNotEmpty() }?.let {
            arrayListOf<Comment>().apply {
                add(
                    Comment(
                        "",
                        ref = CommentRef(user = ref.user, itemPhotoUUID = uuid),
                        data = CommentData(text = data.caption!!),
                        trace = trace
                    )
                )

                addAll(data.comments)
            }
        } ?: data.comments
    }

    fun yum(yummed: Boolean): Photo {

        // Adjusts only on a real flip, e.g. yumCount 5 with isYummed true: yum(false) gives 4, and
        // yum(true) keeps 5.
        val newYumCount = when {
            yummed != data.isYummed && yummed -> {
                data.yumCount + 1
            }
            yummed != data.isYummed -> {
                data.yumCount - 1
            }
            else -> {
                data.yumCount
            }
        }

        return copy(data = data.copy(yumCount = newYumCount, isYummed = yummed))
    }

    fun getItemName(): String? {
        return ref.item?.data?.name ?: data.suggestedTag
    }

    /**
     * Takes at most the first two entries, with the caption counting as one of them.
     */
    fun getTopComments(): List<Comment> {
        var limit = 0
        return arrayListOf<Comment>().apply {
            for (comment in getCommentsWithCaption()) {
                if (limit >= 2)
                    break
                add(comment)
                limit++
            }
        }
    }

    companion object {
        const val TYPE_USER_PHOTOS = 0x01
        const val TYPE_USER_YUMS = 0x02
        const val TYPE_OTHER = 0x03

        /**
         * Builds a placeholder photo around a url with an empty restaurant ref and a default
         * trace.
         */
        fun createPhoto(uuid: String, url: String): Photo {
            val ref = PhotoRef(restaurant = Restaurant())
            val trace = null
            val data = PhotoData(url)
            return Photo(ref = ref, trace = trace ?: Trace(), data = data, uuid = uuid)
        }
    }
}
