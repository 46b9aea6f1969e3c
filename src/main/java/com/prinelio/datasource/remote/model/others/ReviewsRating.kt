/*
 * Holds a review count and rating, parceled as an int then a float; getRating reports zero when
 * there are no reviews.
 */
package com.prinelio.datasource.remote.model.others

import android.os.Parcel
import android.os.Parcelable

data class ReviewsRating(
    val numberOfReviews: Int = 0,
    private val rating: Float = 0f
) : Parcelable {

    // A rating without any reviews is reported as zero
    fun getRating(): Float = if (numberOfReviews == 0) 0f else rating

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // createFromParcel reads in this same order, so both must change together.
        parcel.writeInt(numberOfReviews)
        // Writes the raw rating, not getRating(), so zero-review values survive a round trip.
        parcel.writeFloat(rating)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ReviewsRating> {

        override fun createFromParcel(parcel: Parcel) = ReviewsRating(
            numberOfReviews = parcel.readInt(),
            rating = parcel.readFloat()
        )

        override fun newArray(size: Int) = arrayOfNulls<ReviewsRating>(size)
    }
}
