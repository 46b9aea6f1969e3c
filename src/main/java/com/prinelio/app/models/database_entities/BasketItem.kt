package com.prinelio.app.models.database_entities

import android.os.Parcel
import android.os.Parcelable
import com.prinelio.app.prinelioApplication
import com.prinelio.app.layers.entities.basket.remote.ItemError
import com.prinelio.app.models.BaseDbModel
import com.prinelio.app.models.ExtraItemCategory
import com.prinelio.app.models.ItemSize
import com.prinelio.app.models.ListItem
import com.prinelio.app.models.ModelDeleter
import com.prinelio.app.models.OrderItemResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.relation.ToOne
import com.prinelio.app.layers.entities.basket.remote.BasketItem as RemoteBasketItem

@Entity
data class BasketItem(
		var id: Long = 0,
		val uuid: String = "",
		val name: String = "",
		val description: String? = "",
		var price: Double = 0.0,
		var comment: String? = "",
		var itemSizeUUID: String = "",
		var itemSizeName: String = "",
		var quantity: Int = 1,
		val photoUrl: String? = null,
		var itemAllSizesJson: String? = null,
		var itemAllExtrasJson: String? = null,
		val categoryUUID: String = "",
		val basketItemUUID: String = "",
		val extras: List<BasketExtraItem> = ArrayList(),
		val error: ItemError? = null,
) : ListItem(), BaseDbModel, Parcelable {

	companion object CREATOR : Parcelable.Creator<BasketItem> {
		/**
		 * Reads must follow the exact order and types of writeToParcel, including the extras count
		 * prefix and the error presence flag.
		 */
		override fun createFromParcel(parcel: Parcel): BasketItem {
			return BasketItem(
					id = parcel.readLong(),
					uuid = parcel.readString()!!,
					name = parcel.readString()!!,
					description = parcel.readString(),
					price = parcel.readDouble(),
					comment = parcel.readString(),
					itemSizeUUID = parcel.readString()!!,
					itemSizeName = parcel.readString()!!,
					quantity = parcel.readInt(),
					photoUrl = parcel.readString(),
					itemAllSizesJson = parcel.readString(),
					itemAllExtrasJson = parcel.readString(),
					categoryUUID = parcel.readString()!!,
					basketItemUUID = parcel.readString()!!,
					extras = parcel.readInt().let { size ->
						ArrayList<BasketExtraItem>(size).apply {
							repeat(size) {
								add(BasketExtraItem.CREATOR.createFromParcel(parcel))
							}
						}
					},
					error = if (parcel.readInt() == 0) null else ItemError.valueOf(parcel.readString()!!)
			)
		}

		override fun newArray(size: Int): Array<BasketItem?> {
			return Array(size) { null }
		}
	}

	@Transient
	@JvmField
	var __boxStore: BoxStore? = null

	lateinit var category: ToOne<BasketCategory>

	/**
	 * categoryUUID stays blank and id stays 0, so save inserts this as a new row.
	 */
	constructor(orderItem: OrderItemResponse) : this(
			uuid = orderItem.itemUUID,
			name = orderItem.itemName,
			price = orderItem.price,
			comment = orderItem.comment ?: "",
			itemSizeUUID = orderItem.sizeUUID,
			itemSizeName = orderItem.sizeName,
			quantity = orderItem.quantity,
			categoryUUID = "",
			photoUrl = orderItem.photoUrl,
			basketItemUUID = orderItem.orderItemUUID,
			extras = orderItem.basketExtraItems.toList())

	constructor(basketItem: RemoteBasketItem) : this(
			uuid = basketItem.itemUUID,
			name = basketItem.itemName,
			price = basketItem.price,
			comment = basketItem.comment ?: "",
			itemSizeUUID = basketItem.sizeUUID,
			itemSizeName = basketItem.sizeName,
			quantity = basketItem.quantity,
			categoryUUID = "",
			basketItemUUID = basketItem.basketItemUUID,
			extras = basketItem.basketItemExtras)


	private fun getExtrasJsonAdapter(): JsonAdapter<List<ExtraItemCategory>> {
		val type = Types.newParameterizedType(List::class.java, ExtraItemCategory::class.java)
		val moshi = Moshi.Builder().build()
		return moshi.adapter(type)
	}

	private fun getSizesJsonAdapter(): JsonAdapter<List<ItemSize>> {
		val type = Types.newParameterizedType(List::class.java, ItemSize::class.java)
		val moshi = Moshi.Builder().build()
		return moshi.adapter(type)
	}

	override fun save(): Long = prinelioApplication.instance.getBoxStore().boxFor(BasketItem::class.java).put(this)

	/**
	 * The category is read before the item is removed so it can still be checked and deleted once
	 * its last item is gone.
	 */
	override fun delete() {
		val basketCategory = category.target
		prinelioApplication.instance.getBoxStore().boxFor(BasketItem::class.java).remove(this.id)
		if (basketCategory.getItemCount() == 0) {
			// remove empty category
			ModelDeleter().apply(basketCategory).subscribe()
		}
	}

	fun getExtrasGrouped(): Map<String, List<BasketExtraItem>> {
		return extras.groupBy { it.extraCategoryUUID }
	}

	fun getSizesArray(): List<ItemSize> {
		return if (itemAllSizesJson != null) {
			val adapter = getSizesJsonAdapter()
			adapter.fromJson(itemAllSizesJson!!)!!
		} else {
			return emptyList()
		}
	}

	/**
	 * An empty list is stored as null, which getSizesArray reads back as an empty list.
	 */
	fun getSizesJson(itemSizesArray: List<ItemSize>): String? {
		return if (itemSizesArray.isNotEmpty()) {
			val adapter = getSizesJsonAdapter()
			adapter.toJson(itemSizesArray)
		} else
			null
	}

	fun getExtrasArray(): List<ExtraItemCategory> {
		return if (itemAllExtrasJson != null) {
			val adapter = getExtrasJsonAdapter()
			adapter.fromJson(itemAllExtrasJson!!)!!
		} else {
			return emptyList()
		}
	}

	/**
	 * An empty list is stored as null, which getExtrasArray reads back as an empty list.
	 */
	fun getExtrasJson(itemExtrasArray: List<ExtraItemCategory>): String? {
		return if (itemExtrasArray.isNotEmpty()) {
			val adapter = getExtrasJsonAdapter()
			adapter.toJson(itemExtrasArray)
		} else
			null
	}

	fun getExtrasPrice(): Double {
		return extras.sumOf { it.price }
	}

	override fun getType() = 1

	/**
	 * Equality ignores id, name, price and quantity: items with the same size, comment and extras
	 * match whatever the extras order.
	 */
	override fun equals(other: Any?): Boolean {
		if (other !is BasketItem) return false
		return this.itemSizeUUID == other.itemSizeUUID
				&& this.comment == other.comment
				&& this.extras.size == other.extras.size
				&& this.extras.containsAll(other.extras)
	}

	/**
	 * Hashes only the size UUID, which every equal pair shares, so it stays consistent with
	 * equals.
	 */
	override fun hashCode(): Int = itemSizeUUID.hashCode()


	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Field order here is the parcel format that createFromParcel reads back; keep both in step
	 * when adding or moving a field.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeLong(id)
		out.writeString(uuid)
		out.writeString(name)
		out.writeString(description)
		out.writeDouble(price)
		out.writeString(comment)
		out.writeString(itemSizeUUID)
		out.writeString(itemSizeName)
		out.writeInt(quantity)
		out.writeString(photoUrl)
		out.writeString(itemAllSizesJson)
		out.writeString(itemAllExtrasJson)
		out.writeString(categoryUUID)
		out.writeString(basketItemUUID)
		out.writeInt(extras.size)
		this.extras.forEach { item -> item.writeToParcel(out, flags) }
		if (error == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			out.writeString(error.name)
		}
	}

	/**
	 * Looks up the stored size whose getUuid matches itemSizeUUID and returns its getSizeUUID, or
	 * null when none matches.
	 */
	fun getSelectedSizeUUID(): String? {
		return getSizesArray()?.find { it.uuid == itemSizeUUID }?.sizeUUID
	}
}

/**
 * Ranks by line total, so 10 × 3 = 30 outranks 25 × 1, and returns at most two items, fewer for
 * shorter lists.
 */
fun List<BasketItem>.getTopTowPriceItem(): List<BasketItem> {
	return this.toList().sortedByDescending {
		it.price * it.quantity
	}.let { sortedItems ->
		if (sortedItems.size > 1)
			sortedItems.subList(0, 2)
		else sortedItems
	}
}
