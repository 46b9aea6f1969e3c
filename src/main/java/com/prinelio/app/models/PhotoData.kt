/*
 * Holds one photo's display state (URL, flags, tag, caption, yum and comment counts, and comments)
 * and turns it into a Parcel field by field. CREATOR rebuilds it by reading the fields back in the
 * same fixed order.
 */
package com.prinelio.app.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class PhotoData(
        val photoUrl: String = "",
        val featured: Boolean = false,
        val suggestedTag: String? = null,
        val caption: String? = null,
        val yumCount: Int = 0,
        val isYummed: Boolean = false,
        val commentCount: Int = 0,
        val comments: List<Comment> = mutableListOf()

) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them. Booleans come back true for any
     * nonzero int. The comment list is a count followed by that many Comment records, so an empty
     * list reads as 0 and yields an empty list.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readInt(),
            mutableListOf<Comment>().also { list ->
                repeat(parcel.readInt()) {
                    list += parcelableCreator<Comment>().createFromParcel(parcel)
                }
            }) {


    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(photoUrl)
        parcel.writeInt(if (featured) 1 else 0)
        parcel.writeString(suggestedTag)
        parcel.writeString(caption)
        parcel.writeInt(yumCount)
        parcel.writeInt(if (isYummed) 1 else 0)
        parcel.writeInt(commentCount)

        // The count prefix tells the reading constructor how many Comment records follow, e.g. two
        // comments write 2 and then two records.
        parcel.writeInt(comments.size)
        comments.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR to rebuild a PhotoData from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<PhotoData> {
        override fun createFromParcel(parcel: Parcel): PhotoData {
            return PhotoData(parcel)
        }

        override fun newArray(size: Int): Array<PhotoData?> {
            return arrayOfNulls(size)
        }

    }
}
