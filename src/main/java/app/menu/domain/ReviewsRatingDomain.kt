/*
 * Holds a review count and a raw rating, parcelled as an int then a float and read back in that
 * order. Callers see only the rating getter, which hides the raw value when the count is zero.
 */
package app.menu.domain

import android.os.Parcel
import android.os.Parcelable

data class ReviewsRatingDomain(
    val numberOfReviews: Int = 0,
    private val storedRating: Float = 0f,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReviewsRatingDomain> = ReviewsRatingCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(numberOfReviews)
        out.writeFloat(storedRating)
    }

    /**
     * This prints the raw stored value under the label rating. With 0 reviews and 4.5 stored, it
     * shows rating=4.5 while the getter returns 0.
     */
    override fun toString(): String =
        "ReviewsRatingDomain(numberOfReviews=$numberOfReviews, rating=$storedRating)"

    class ReviewsRatingCreator : Parcelable.Creator<ReviewsRatingDomain> {
        override fun newArray(size: Int): Array<ReviewsRatingDomain?> = arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel): ReviewsRatingDomain {
            return ReviewsRatingDomain(
                numberOfReviews = parcel.readInt(),
                storedRating = parcel.readFloat()
            )
        }
    }

    // Without any reviews the stored rating is not meaningful
    val rating: Float
        get() = if (numberOfReviews == 0) 0f else storedRating
}
