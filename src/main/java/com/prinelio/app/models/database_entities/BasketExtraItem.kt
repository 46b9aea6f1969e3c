/*
 * Keeps an extra chosen for a basket line as an ObjectBox entity that can also be passed between
 * Android components as a Parcelable. Instances come from a catalog size, an order response or a
 * remote basket entry. They are stored with save and removed with delete through the application's
 * shared box store. The item relation links each extra to its parent BasketItem. Equality and
 * hashing use only the size UUID.
 */
package com.prinelio.app.models.database_entities

import android.os.Parcel
import android.os.Parcelable
import com.prinelio.app.prinelioApplication
import com.prinelio.app.models.BaseDbModel
import com.prinelio.app.models.ExtraItemSize
import com.prinelio.app.models.OrderExtraItemResponse
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne

@Entity
data class BasketExtraItem(
    @Id var id: Long = 0,
    val uuid: String = "",
    val name: String = "",
    val description: String? = "",
    var price: Double = 0.0,
    var itemSizeUUID: String = "",
    var itemSizeName: String = "",
    val extraCategoryUUID: String = "",
    val basketItemExtraUUID: String = "",
) : BaseDbModel, Parcelable {

    /**
     * ObjectBox put inserts when id is 0 and updates otherwise, returning the stored id.
     */
    override fun save(): Long = prinelioApplication.instance.getBoxStore()
        .boxFor(BasketExtraItem::class.java).put(this)

    override fun delete() {
        prinelioApplication.instance.getBoxStore().boxFor(BasketExtraItem::class.java)
            .remove(id)
    }

    // Initialized by the ObjectBox bytecode transformer in every constructor
    lateinit var item: ToOne<BasketItem>

    /**
     * The category UUID is taken from the extra's category, and basketItemExtraUUID keeps its
     * empty default.
     */
    constructor(extraItemSize: ExtraItemSize) : this(
        0,
        extraItemSize.extraItem.uuid,
        extraItemSize.extraItem.data.name,
        extraItemSize.extraItem.data.description,
        extraItemSize.data.price,
        extraItemSize.uuid,
        extraItemSize.data.name,
        extraItemSize.extraItem.extraCategory.uuid
    )

    /**
     * The response gives no description or category, so both stay empty, while orderItemExtraUUID
     * fills basketItemExtraUUID.
     */
    constructor(orderExtraItemResponse: OrderExtraItemResponse) : this(
        0,
        orderExtraItemResponse.itemUUID,
        orderExtraItemResponse.itemName,
        "",
        orderExtraItemResponse.price,
        orderExtraItemResponse.sizeUUID,
        orderExtraItemResponse.sizeName,
        "",
        orderExtraItemResponse.orderItemExtraUUID
    )

    /**
     * Remote entries leave description, category UUID and basketItemExtraUUID empty.
     */
    constructor(remoteBasketExtraItem: com.prinelio.app.layers.entities.basket.remote.BasketExtraItem) : this(
        0,
        remoteBasketExtraItem.itemUUID,
        remoteBasketExtraItem.itemName,
        "",
        remoteBasketExtraItem.price,
        remoteBasketExtraItem.sizeUUID,
        remoteBasketExtraItem.sizeName,
        ""
    )

    /**
     * Two extras with the same itemSizeUUID but different ids or prices compare equal, so sets and
     * contains checks treat them as one.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is BasketExtraItem)
            return false
        return itemSizeUUID == other.itemSizeUUID
    }

    override fun hashCode(): Int {
        return itemSizeUUID.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel exactly, and the item relation
     * is not written at all.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(uuid)
        out.writeString(name)
        out.writeString(description)
        out.writeDouble(price)
        out.writeString(itemSizeUUID)
        out.writeString(itemSizeName)
        out.writeString(extraCategoryUUID)
        out.writeString(basketItemExtraUUID)
    }

    companion object CREATOR : Parcelable.Creator<BasketExtraItem> {
        /**
         * The non-null assertions expect every string except description to have been written as
         * non-null.
         */
        override fun createFromParcel(parcel: Parcel): BasketExtraItem = BasketExtraItem(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readDouble(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<BasketExtraItem?> = arrayOfNulls(size)
    }

    override fun toString(): String {
        return "BasketExtraItem(id=$id, uuid=$uuid, name=$name, description=$description, price=$price, itemSizeUUID=$itemSizeUUID, itemSizeName=$itemSizeName, extraCategoryUUID=$extraCategoryUUID, basketItemExtraUUID=$basketItemExtraUUID)"
    }


}
