/*
 * A basket category entity that groups BasketItem rows through a to-many relation and points back
 * to its Basket through a to-one relation. It is saved and removed through the application's
 * BoxStore, and only id, categoryUUID and name cross a Parcel.
 */
package com.prinelio.app.models.database_entities

import android.os.Parcel
import android.os.Parcelable

import com.prinelio.app.prinelioApplication
import com.prinelio.app.models.BaseDbModel
import com.prinelio.app.models.ListItem
import com.prinelio.app.models.OrderCategoryResponse

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne

@Entity
data class BasketCategory(
        var id: Long = 0,
        val categoryUUID: String = "",
        val name: String = ""
) : ListItem(), BaseDbModel, Parcelable {

    /**
     * The id is 0, so a later save() inserts a new row instead of updating one.
     */
    constructor(orderCategoryResponse: OrderCategoryResponse) : this(0, orderCategoryResponse.categoryUUID, orderCategoryResponse.categoryName) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(categoryUUID)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    @Transient
    @JvmField
    var __boxStore: BoxStore? = null

    /**
     * The items and basket relations are not parceled, so a copy made by createFromParcel gets
     * fresh relation objects.
     */
    @JvmField
    var items: ToMany<BasketItem> = ToMany(this, BasketCategory_.items)

    @JvmField
    var basket: ToOne<Basket> = ToOne(this, BasketCategory_.basket)

    override fun save(): Long {
        return prinelioApplication.instance.getBoxStore().boxFor(BasketCategory::class.java).put(this)
    }

    /**
     * basket.setTarget(null) runs on the relation before the row is removed by id.
     */
    override fun delete() {
        basket.setTarget(null)
        // The row is removed by id, so it only takes effect once save() has assigned an id.
        prinelioApplication.instance.getBoxStore().boxFor(BasketCategory::class.java).remove(id)
    }


    /**
     * The result is the sum of item quantities, not the number of items. Two items with quantities
     * 2 and 3 give 5, and an empty relation gives 0.
     */
    fun getItemCount(): Int {
        var count = 0
        items.forEach {
            count += it.quantity
        }

        return count
    }

    companion object CREATOR : Parcelable.Creator<BasketCategory> {
        override fun createFromParcel(parcel: Parcel): BasketCategory {
            // The reads must follow the writeToParcel order: id, then categoryUUID, then name.
            return BasketCategory(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<BasketCategory?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Every BasketCategory reports type 0.
     */
    override fun getType(): Int {
        return 0
    }
}
