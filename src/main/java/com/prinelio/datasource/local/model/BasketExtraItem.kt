/*
 * Models one extra option attached to a basket item. It is stored as an ObjectBox entity and
 * passed between Android components as a Parcelable. Three secondary constructors map remote
 * shapes (a size of an extra, an order extra, a remote basket extra) onto the primary constructor,
 * and each fills a different subset of the UUID fields. writeToParcel and BasketExtraItemCreator
 * must keep the same field order, and save writes the object to the store held by AppConfig.
 */
package com.prinelio.datasource.local.model

import io.objectbox.BoxStore
import android.os.Parcel
import android.os.Parcelable
import com.prinelio.datasource.remote.model.order.OrderExtraItemResponse
import com.prinelio.datasource.remote.model.others.ExtraItemSize
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne
import app.base.AppConfig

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
    val basketItemExtraUUID: String = ""
) : Persistable, Parcelable {

    /**
     * Link back to the owning BasketItem. It is created in init because reading a lateinit
     * property before it is set throws.
     */
    lateinit var item: ToOne<BasketItem>

    init {
        item = ToOne(this, BasketExtraItemEntityInfo.item)
    }

    @Transient
    @JvmField
    var __boxStore: BoxStore? = null

    companion object {

        @JvmField final val CREATOR: Parcelable.Creator<BasketExtraItem> = BasketExtraItemCreator()
    }

    class BasketExtraItemCreator : Parcelable.Creator<BasketExtraItem> {
        override fun createFromParcel(parcel: Parcel): BasketExtraItem {
            // Reads fields in exactly the order writeToParcel writes them. Only description may
            // come back null; every other string is asserted non-null.
            return BasketExtraItem(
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
        }

        override fun newArray(size: Int): Array<BasketExtraItem?> {
            return arrayOfNulls(size)
        }

    }

    constructor(extraItemSize: ExtraItemSize) : this(
        uuid = extraItemSize.extraItem.uuid,
        name = extraItemSize.extraItem.data.name,
        description = extraItemSize.extraItem.data.description,
        price = extraItemSize.data.price,
        itemSizeUUID = extraItemSize.uuid,
        itemSizeName = extraItemSize.data.name,
        extraCategoryUUID = extraItemSize.extraItem.extraCategory.uuid
    )

    /**
     * Order extras carry their own orderItemExtraUUID but no category, so extraCategoryUUID and
     * description are left empty.
     */
    constructor(orderExtraItemResponse: OrderExtraItemResponse) : this(
        uuid = orderExtraItemResponse.itemUUID,
        name = orderExtraItemResponse.itemName,
        price = orderExtraItemResponse.price,
        itemSizeUUID = orderExtraItemResponse.sizeUUID,
        itemSizeName = orderExtraItemResponse.sizeName,
        description = "",
        extraCategoryUUID = "",
        basketItemExtraUUID = orderExtraItemResponse.orderItemExtraUUID
    )

    /**
     * Remote basket extras leave both extraCategoryUUID and basketItemExtraUUID empty. As a
     * result, they all fall under one shared key in BasketItem.groupExtrasByCategory.
     */
    constructor(remoteBasketExtraItem: com.prinelio.datasource.remote.model.basket.BasketExtraItem) : this(
        uuid = remoteBasketExtraItem.itemUUID,
        name = remoteBasketExtraItem.itemName,
        description = "",
        price = remoteBasketExtraItem.price,
        itemSizeUUID = remoteBasketExtraItem.sizeUUID,
        itemSizeName = remoteBasketExtraItem.sizeName,
        extraCategoryUUID = ""
    )

    override fun equals(other: Any?): Boolean {
        // Identity is the size UUID alone, so two extras of the same size are equal even if name,
        // price or id differ. BasketItem.equals relies on this through containsAll.
        if (other !is BasketExtraItem) return false
        return itemSizeUUID == other.itemSizeUUID
    }

    override fun hashCode(): Int {
        return itemSizeUUID.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The item relation and __boxStore are not written, so a rebuilt extra starts with a fresh,
     * unset item link.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeLong(id)
            writeString(uuid)
            writeString(name)
            writeString(description)
            writeDouble(price)
            writeString(itemSizeUUID)
            writeString(itemSizeName)
            writeString(extraCategoryUUID)
            writeString(basketItemExtraUUID)
        }
    }

    /**
     * Box.put inserts when id is 0 or updates the row with this id, and returns the id it used.
     */
    override fun save() = AppConfig.getInstance().getBoxStore().boxFor(BasketExtraItem::class.java).put(this)
}
