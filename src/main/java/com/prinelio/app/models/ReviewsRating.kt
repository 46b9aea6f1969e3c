/*
 * Stores a review count and a raw rating, parcels them as an int then a float, and exposes the
 * rating through getRating.
 */
package com.prinelio.app.models

import android.os.Parcel
import android.os.Parcelable

data class ReviewsRating(val numberOfReviews: Int = 0, private val rating: Float = 0f) : Parcelable {
  companion object {
    @JvmField val CREATOR: Parcelable.Creator<ReviewsRating> = object : Parcelable.Creator<ReviewsRating> {
      // Reads in the same int-then-float order that writeToParcel uses, so reversing either side
      // would swap the values.
      override fun createFromParcel(source: Parcel): ReviewsRating = ReviewsRating(source.readInt(),
          source.readFloat())
      override fun newArray(size: Int): Array<ReviewsRating?> = arrayOfNulls(size)
    }
  }

  override fun describeContents() = 0
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(numberOfReviews)
    out.writeFloat(rating)
  }

  // A rating without any reviews is reported as zero.
  fun getRating() = if (numberOfReviews == 0) {
    0f
  } else {
    rating
  }
}
