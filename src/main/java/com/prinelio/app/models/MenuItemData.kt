/*
 * Holds one menu item's data and passes it through an Android Parcel by hand. writeToParcel writes
 * the fields in a fixed order, and CREATOR reads them back in that same order. Each list of sizes
 * or extra categories is written as an element count followed by the elements, and each element
 * writes itself. After construction, the private liked flag and its count change only through
 * setLiked.
 */
package com.prinelio.app.models

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

data class MenuItemData(val name: String = "",
                        val description: String? = "",
                        val availableInBranch: Boolean = false,
                        var availableForDelivery: Boolean = false,
                        var availableNow: Boolean = false,
                        private var liked: Boolean = false,
                        private var likesCount: Int = 0,
                        val sizes: List<ItemSize> = emptyList(),
                        var photos: List<String> = emptyList(),
                        val sequence: Int = 0,
                        val photoUrl: String? = null,
                        val priceAvailable: Boolean = false,
                        val extraCategories: List<ExtraItemCategory> = emptyList()) : Parcelable {

  /**
   * This and minPriceItem compare each size's data.price, return null when sizes is empty, and on
   * a price tie pick the earliest such size.
   */
  fun maxPriceItem(): ItemSize? = sizes.maxByOrNull { it.data.price }

  fun minPriceItem(): ItemSize? = sizes.minByOrNull { it.data.price }

  fun getLiked(): Boolean = liked

  // Keeps likesCount in step with a change of the liked state.
  fun setLiked(liked: Boolean) {
    // Only a real change moves the count: with liked false and 4 likes, setLiked(true) gives 5, a
    // second setLiked(true) leaves 5, and setLiked(false) brings it back to 4.
    if (liked != this.liked && liked) likesCount++ else if (liked != this.liked) likesCount--
    this.liked = liked
  }

  fun getLikesCount(): Int = likesCount

  override fun describeContents(): Int {
    return 0
  }

  /**
   * The order of writes here must match the reads in createFromParcel exactly, since adding or
   * moving a field in only one of them misreads every field after it.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(name)
    out.writeString(description)
    out.writeInt(if (availableInBranch) 1 else 0)
    out.writeInt(if (availableForDelivery) 1 else 0)
    out.writeInt(if (availableNow) 1 else 0)
    out.writeInt(if (liked) 1 else 0)
    out.writeInt(likesCount)
    // The count goes first so the reader knows how many ItemSize records follow.
    out.writeInt(sizes.size)

    for (size in sizes) size.writeToParcel(out, flags)

    out.writeStringList(photos)
    out.writeInt(sequence)
    out.writeString(photoUrl)
    out.writeInt(if (priceAvailable) 1 else 0)
    out.writeInt(extraCategories.size)
    for (category in extraCategories) category.writeToParcel(out, flags)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<MenuItemData> = object : Parcelable.Creator<MenuItemData> {
      override fun createFromParcel(parcel: Parcel): MenuItemData {
        // The !! throws if the parcel holds a null name, which writeToParcel never writes because
        // name is non-null.
        val name = parcel.readString()!!
        val description = parcel.readString()
        val availableInBranch = parcel.readInt() != 0
        val availableForDelivery = parcel.readInt() != 0
        val availableNow = parcel.readInt() != 0
        val liked = parcel.readInt() != 0
        val likesCount = parcel.readInt()

        val sizeCount = parcel.readInt()
        val sizes: MutableList<ItemSize> = ArrayList(sizeCount)

        for (i in 0 until sizeCount) {
          sizes.add(parcelableCreator<ItemSize>().createFromParcel(parcel))
        }

        val photos = parcel.createStringArrayList()!!
        val sequence = parcel.readInt()
        val photoUrl = parcel.readString()
        val priceAvailable = parcel.readInt() != 0

        val categoryCount = parcel.readInt()
        val extraCategories: MutableList<ExtraItemCategory> = ArrayList(categoryCount)

        for (i in 0 until categoryCount) {
          extraCategories.add(ExtraItemCategory.CREATOR.createFromParcel(parcel))
        }
        return MenuItemData(name, description, availableInBranch, availableForDelivery, availableNow, liked, likesCount, sizes, photos, sequence, photoUrl, priceAvailable, extraCategories)
      }

      override fun newArray(size: Int): Array<MenuItemData?> {
        return arrayOfNulls(size)
      }
    }
  }
}
