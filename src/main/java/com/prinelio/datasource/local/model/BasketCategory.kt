/*
 * Defines a BasketCategory entity that holds a ToMany relation to BasketItem and a ToOne relation
 * to Basket, and also serves as a list item of type 0. It can be built from an
 * OrderCategoryResponse, parcelled, and saved through the app-wide BoxStore. Only id, categoryUUID
 * and name cross a Parcel; the relations are not written and are freshly created by init on the
 * receiving side.
 */
package com.prinelio.datasource.local.model

import io.objectbox.BoxStore
import android.os.Parcel
import android.os.Parcelable
import com.prinelio.datasource.remote.model.order.OrderCategoryResponse
import com.prinelio.datasource.remote.model.others.ListItem
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne
import app.base.AppConfig

@Entity
data class BasketCategory(
    @Id var id: Long = 0,
    val categoryUUID: String = "",
    val name: String = ""
) : ListItem(), Parcelable, Persistable {

    override fun getType(): Int = 0

    lateinit var items: ToMany<BasketItem>

    lateinit var basket: ToOne<Basket>

    init {
        items = ToMany(this, BasketCategoryEntityInfo.items)
        basket = ToOne(this, BasketCategoryEntityInfo.basket)
    }

    @Transient
    @JvmField
    var __boxStore: BoxStore? = null

    /**
     * Leaves id at 0, so a later save inserts it as a new object.
     */
    constructor(orderCategoryResponse: OrderCategoryResponse) : this (
        categoryUUID = orderCategoryResponse.categoryUUID,
        name = orderCategoryResponse.categoryName
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeLong(id)
            writeString(categoryUUID)
            writeString(name)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BasketCategory) return false

        // Unlike Area, equality includes id, so an unsaved copy with id 0 differs from a stored
        // one with the same category.
        if (id != other.id) return false
        if (categoryUUID != other.categoryUUID) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + categoryUUID.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    override fun save(): Long {
        return AppConfig.getInstance().getBoxStore().boxFor(BasketCategory::class.java).put(this)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BasketCategory> = object : Parcelable.Creator<BasketCategory> {
            override fun createFromParcel(parcel: Parcel): BasketCategory {
                // Reads id, categoryUUID and name in the order writeToParcel writes them; the
                // non-null assertions hold because both strings are non-null when written.
                return BasketCategory(parcel.readLong(), parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<BasketCategory?> = arrayOfNulls(size)
        }
    }
}
