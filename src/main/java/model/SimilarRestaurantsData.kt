package model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Restaurants like one that can't take an order now: the first page the server sends and how
 * many it holds in all.
 */
data class SimilarRestaurantsData(
    val count: Int,
    val restaurants: List<SimilarRestaurant>
) {

    /** One suggestion; slug is the short code its restaurant page opens with. */
    @Parcelize
    data class SimilarRestaurant(
        val id: String,
        val name: String,
        val imageUrl: String?,
        val cuisines: List<String>?,
        val slug: String
    ) : Parcelable
}
