/*
 * ObjectBox entity for a recent restaurant search text, also parcelable. Each call to save()
 * stamps the current time on the row and removes any stored row with the same query text, ignoring
 * case. It then inserts this row and deletes everything except the six newest rows, so the search
 * history is capped at six entries. The parcel constructor reads id, query and time in the order
 * that writeToParcel writes them.
 */
package com.prinelio.app.models

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.prinelio.app.prinelioApplication
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.query.QueryBuilder

@Entity
data class RecentRestaurantSearch(
    @Id var id: Long,
    val searchQuery: String,
    var insertionDate: Long
) : BaseDbModel, Parcelable {
    /**
     * No-argument constructor with id 0, so put() assigns a new id.
     */
    constructor() : this(0, "", 0)

    override fun delete() {
        TODO("not implemented")
    }

    override fun save(): Long {
        insertionDate = System.currentTimeMillis()
        val box =
            prinelioApplication.instance.getBoxStore().boxFor(RecentRestaurantSearch::class.java)
        // Case-insensitive dedupe: saving "Pizza" after "pizza" leaves only the new row.
        box.query().equal(RecentRestaurantSearch_.searchQuery, searchQuery, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .build().remove()

        val result = box.put(this)
        // Fetches at most six rows, newest first.
        val list = box.query().orderDesc(RecentRestaurantSearch_.insertionDate).build()
            .find(0, 6)

        // Slots not filled by the query stay 0.
        val ids = LongArray(6)
        for (i in list.indices) {
            ids[i] = list[i].id
        }
        // Deletes every row outside the newest six.
        box.query().notIn(RecentRestaurantSearch_.id, ids)
            .build().remove()

        return result
    }

    /**
     * Called by [Parcelable] createFromParcel(Parcel).
     */
    @SuppressLint("ParcelClassLoader")
    constructor(source: Parcel) : this(
        id = source.readLong(),
        searchQuery = source.readString()!!,
        insertionDate = source.readLong()
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param out Current parcel
     * @param flags Type of flags
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Write order must match the Parcel constructor's read order.
        out.writeLong(id)
        out.writeString(searchQuery)
        out.writeLong(insertionDate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecentRestaurantSearch> = object : Parcelable.Creator<RecentRestaurantSearch> {
            override fun createFromParcel(source: Parcel): RecentRestaurantSearch {
                return RecentRestaurantSearch(source)
            }

            override fun newArray(size: Int): Array<RecentRestaurantSearch?> {
                return arrayOfNulls(size)
            }
        }
    }

}
