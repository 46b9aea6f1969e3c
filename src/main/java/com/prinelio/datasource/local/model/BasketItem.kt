/*
 * Models one line of the basket: a sized item with quantity, comment, optional photo and error,
 * plus a to-many list of BasketExtraItem extras and a link to its category. It is an ObjectBox
 * entity, a ListItem and a Parcelable. The two secondary constructors build it from order or
 * remote basket data and copy their extras into the relation. Equality combines size, comment and
 * the set of extras, and the helper methods group or total those extras.
 */
package com.prinelio.datasource.local.model

import io.objectbox.BoxStore
import android.os.Parcel
import android.os.Parcelable
import com.prinelio.datasource.remote.model.basket.ItemError
import com.prinelio.datasource.remote.model.order.OrderItemResponse
import com.prinelio.datasource.remote.model.others.ListItem
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne
import app.base.AppConfig

@Entity
data class BasketItem(
    @Id var id: Long = 0,
    val uuid: String = "",
    val name: String = "",
    var price: Double = 0.0,
    var comment: String? = "",
    var itemSizeUUID: String = "",
    var itemSizeName: String = "",
    var quantity: Int = 1,
    val photoUrl: String? = null,
    val basketItemUUID: String = "",
    val error: ItemError? = null
) : ListItem(), Persistable, Parcelable {

    /**
     * Both relations are built in init, which runs before the secondary constructor bodies call
     * extras.addAll.
     */
    lateinit var category: ToOne<BasketCategory>
    lateinit var extras: ToMany<BasketExtraItem>

    init {
        category = ToOne(this, BasketItemEntityInfo.category)
        extras = ToMany(this, BasketItemEntityInfo.extras)
    }

    @Transient
    @JvmField
    var __boxStore: BoxStore? = null

    /**
     * A null order comment becomes an empty string, so two items without comments still compare
     * equal.
     */
    constructor(orderItem: OrderItemResponse) : this(
        uuid = orderItem.itemUUID,
        name = orderItem.itemName,
        price = orderItem.price,
        itemSizeUUID = orderItem.sizeUUID,
        itemSizeName = orderItem.sizeName,
        quantity = orderItem.quantity,
        basketItemUUID = orderItem.orderItemUUID,
        photoUrl = orderItem.photoUrl,
        comment = orderItem.comment ?: ""
    ) {
        extras.addAll(orderItem.basketExtraItems.toMutableList())
    }

    /**
     * Unlike the order constructor, this one leaves photoUrl null.
     */
    constructor(basketItem: com.prinelio.datasource.remote.model.basket.BasketItem) : this(
        uuid = basketItem.itemUUID,
        name = basketItem.itemName,
        price = basketItem.price,
        itemSizeUUID = basketItem.sizeUUID,
        itemSizeName = basketItem.sizeName,
        quantity = basketItem.quantity,
        basketItemUUID = basketItem.basketItemUUID,
        comment = basketItem.comment ?: ""
    ) {
        extras.addAll(basketItem.basketItemExtras)
    }

    override fun getType(): Int {
        return 1
    }

    /**
     * Items match on size, comment and the same extras regardless of order. For example, extras
     * with size UUIDs [s1, s2] and [s2, s1] have equal counts, and each list containsAll the
     * other. hashCode uses only itemSizeUUID, so equal items always share a hash.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is BasketItem) return false
        return itemSizeUUID == other.itemSizeUUID && comment == other.comment && extras.size == other.extras.size && extras.containsAll(
            other.extras
        )
    }

    override fun hashCode(): Int {
        return itemSizeUUID.hashCode()
    }

    /**
     * Keys are extraCategoryUUID values. Extras built from order or remote basket data have an
     * empty category, so they all land under one key.
     */
    fun groupExtrasByCategory() = extras.groupBy { it.extraCategoryUUID }

    /**
     * Adds up the price of each extra once, giving 0.0 when there are none. Neither quantity nor
     * the item's own price is included.
     */
    fun totalExtrasPrice() = extras.sumByDouble { it.price }

    companion object {
        @JvmField
        final val CREATOR: Parcelable.Creator<BasketItem> = BasketItemCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * error is written as a flag int (0 for null, 1 for present), followed by the enum name only
     * when present. The creator reads the flag first to stay aligned. Relations are not parcelled.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeLong(id)
            writeString(uuid)
            writeString(name)
            writeDouble(price)
            writeString(comment)
            writeString(itemSizeUUID)
            writeString(itemSizeName)
            writeInt(quantity)
            writeString(photoUrl)
            writeString(basketItemUUID)
            if (error == null)writeInt(0) else {
                writeInt(1)
                writeString(error.name)
            }
        }
    }

    class BasketItemCreator : Parcelable.Creator<BasketItem> {
        /**
         * ItemError.valueOf throws if the parcelled name matches no constant.
         */
        override fun createFromParcel(parcel: Parcel) = BasketItem(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readDouble(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString(),
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else ItemError.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int): Array<BasketItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun save() = AppConfig.getInstance().getBoxStore().boxFor(BasketItem::class.java).put(this)
}
