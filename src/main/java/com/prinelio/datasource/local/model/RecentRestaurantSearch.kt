/*
 * Stores recent restaurant search queries in ObjectBox as a capped, deduplicated history and makes
 * each entry Parcelable. save stamps the current time, deletes earlier entries with the same
 * query, inserts this one, and then removes all but the six newest.
 */
package com.prinelio.datasource.local.model

import android.os.Parcel
import android.os.Parcelable
import io.objectbox.Box
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.query.QueryBuilder
import app.base.AppConfig

@Entity
data class RecentRestaurantSearch(
    @Id var id: Long = 0,
    val searchQuery: String = "",
    var insertionDate: Long = 0
) : Persistable, Parcelable {

    override fun save(): Long {
        insertionDate = System.currentTimeMillis()
        // Duplicates match case-insensitively, so saving "pizza" after "Pizza" leaves only the
        // newer "pizza" row.
        val box: Box<RecentRestaurantSearch> = AppConfig.getInstance().getBoxStore().boxFor(RecentRestaurantSearch::class.java)
        // Drop any earlier entry with the same query
        box.query()
            .equal(
                RecentRestaurantSearchEntityInfo.searchQuery,
                searchQuery,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            )
            .build().remove()
        val result = box.put(this)
        // Keep only the six most recent searches
        val limitedResults = box.query()
            .orderDesc(RecentRestaurantSearchEntityInfo.insertionDate)
            .build()
            .find(0, 6)
            .map { it.id }
            .toLongArray()
        // limitedResults holds up to six ids, newest first; with seven rows after the put, the
        // oldest falls outside that set and is deleted.
        box.query().notIn(RecentRestaurantSearchEntityInfo.id, limitedResults).build().remove()
        return result
    }

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeLong(id)
        writeString(searchQuery)
        writeLong(insertionDate)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecentRestaurantSearch> = RecentRestaurantSearchCreator()
    }

    class RecentRestaurantSearchCreator : Parcelable.Creator<RecentRestaurantSearch> {
        /**
         * Reads id, query and insertionDate in writeToParcel's order.
         */
        override fun createFromParcel(source: Parcel): RecentRestaurantSearch = RecentRestaurantSearch(
            source.readLong(),
            source.readString()!!,
            source.readLong()
        )
        override fun newArray(size: Int): Array<RecentRestaurantSearch?> = arrayOfNulls(size)
    }
}
