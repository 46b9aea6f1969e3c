/*
 * Holds a restaurant's listing and menu fields and moves them through an Android Parcel.
 * writeToParcel writes every field in a fixed order, and CREATOR.createFromParcel reads them back
 * in exactly that order, so the two methods must always change together. Nested domain values
 * write their own records inline and are rebuilt through their creators. Lists are written as a
 * count followed by that many records. isAvailableIn and getItemNames are small queries over the
 * held fields.
 */
package app.menu.domain

import android.os.Parcel
import android.os.Parcelable
import app.domain2.AreaDomain
import kotlinx.parcelize.parcelableCreator

data class RestaurantData2(
  val name: String,
  val logo: String?,
  val description: String?,
  val coverPhoto: String?,
  val shareLink: String,
  val currentBranch: BranchDomain,
  val cuisines: List<CuisineDomain>,
  val deliveryAreasUUIDs: List<String>,
  val shortNumber: String?,
  val reviewsRating: ReviewsRatingDomain,
  val closed: Boolean,
  val taxRate: Double,
  val minimumOrderValue: Int,
  val taxOnDelivery: Boolean,
  val onlinePayment: Boolean,
  val codPayment: Boolean,
  val onlineOrdering: Boolean,
  val item: MenuItemDomain,
  val items: List<MenuItemDomain>,
  val delivery: DeliveryAreaZonesDomain?,
  val shortCode: String,
  val userFollowedMessage: UserFollowedMessageDomain?,
  val restaurantZoneIsBusy: Boolean,
  val dynamicDeliveryFees: String?,
  val estimatedDeliveryTime: Int?,
  val distance: Double?,
  val address: String,
  val sponsored: Boolean,
  val promoEnabled: Boolean,
  val openNow: Boolean,
  val deliveryNow: Boolean,
  val offer: RestaurantOfferDomain?,
  val recommended: Boolean,
  val fleetEnabled: Boolean,
) : Parcelable {
  /**
   * Returns 0 because no field is flagged as holding file descriptors.
   */
  override fun describeContents(): Int {
    return 0
  }

  // Nullable values are written after a presence flag (0 = null, 1 = present).
  override fun writeToParcel(out: Parcel, flags: Int) {
    // The order of writes here is the contract with createFromParcel: a new field must be written
    // and read at the same position.
    out.writeString(name)
    // Parcel.writeString records null itself, so nullable strings such as logo need no separate
    // presence flag.
    out.writeString(logo)
    out.writeString(description)
    out.writeString(coverPhoto)
    out.writeString(shareLink)
    // Written inline with no flag, so currentBranch must never be null; its type already
    // guarantees that.
    currentBranch.writeToParcel(out, flags)
    // The count comes first so the reader knows how many records to loop over: three cuisines are
    // written as 3 followed by three cuisine records.
    out.writeInt(cuisines.size)
    cuisines.forEach {
      it.writeToParcel(out, flags)
    }
    // Read back with createStringArrayList, which mirrors writeStringList.
    out.writeStringList(deliveryAreasUUIDs)
    out.writeString(shortNumber)
    reviewsRating.writeToParcel(out, flags)
    // Booleans are stored as ints, and the reader treats any nonzero value as true.
    out.writeInt(if (closed) 1 else 0)
    out.writeDouble(taxRate)
    out.writeInt(minimumOrderValue)
    out.writeInt(if (taxOnDelivery) 1 else 0)
    out.writeInt(if (onlinePayment) 1 else 0)
    out.writeInt(if (codPayment) 1 else 0)
    out.writeInt(if (onlineOrdering) 1 else 0)
    // The single item record comes before the count-prefixed items list.
    item.writeToParcel(out, flags)
    out.writeInt(items.size)
    items.forEach {
      it.writeToParcel(out, flags)
    }
    if (delivery == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      delivery.writeToParcel(out, flags)
    }
    out.writeString(shortCode)

    if (userFollowedMessage == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      userFollowedMessage.writeToParcel(out, flags)
    }
    out.writeInt(if (restaurantZoneIsBusy) 1 else 0)
    out.writeString(dynamicDeliveryFees)
    // An Int? cannot go straight to writeInt, so a flag is written first: 25 is written as 1 then
    // 25, and null as a lone 0.
    if (estimatedDeliveryTime == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(estimatedDeliveryTime)
    }
    if (distance == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeDouble(distance)
    }
    out.writeString(address)
    out.writeInt(if (sponsored) 1 else 0)
    out.writeInt(if (promoEnabled) 1 else 0)
    out.writeInt(if (openNow) 1 else 0)
    out.writeInt(if (deliveryNow) 1 else 0)
    if (offer == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      offer.writeToParcel(out, flags)
    }
    out.writeInt(if (recommended) 1 else 0)
    // This is the last value, and createFromParcel stops reading after it.
    out.writeInt(if (fleetEnabled) 1 else 0)
  }

  // Online ordering counts only where the area allows it as well.
  fun isAvailableIn(area: AreaDomain): Boolean = area.orderingEnabled && onlineOrdering

  /**
   * Uses only the items list, not item. An empty list gives an empty result.
   */
  fun getItemNames(): List<String> = items.map { it.data.name }

  /**
   * Prints every constructor field, and nested values use their own toString.
   */
  override fun toString(): String =
    "RestaurantDataDomain(name=$name, logo=$logo, description=$description, coverPhoto=$coverPhoto, " +
      "shareLink=$shareLink, currentBranch=$currentBranch, cuisines=$cuisines, " +
      "deliveryAreasUUIDs=$deliveryAreasUUIDs, shortNumber=$shortNumber, reviewsRating=$reviewsRating, " +
      "closed=$closed, taxRate=$taxRate, minimumOrderValue=$minimumOrderValue, taxOnDelivery=$taxOnDelivery, " +
      "onlinePayment=$onlinePayment, codPayment=$codPayment, onlineOrdering=$onlineOrdering, item=$item, " +
      "items=$items, delivery=$delivery, shortCode=$shortCode, userFollowedMessage=$userFollowedMessage, " +
      "restaurantZoneIsBusy=$restaurantZoneIsBusy, dynamicDeliveryFees=$dynamicDeliveryFees, " +
      "estimatedDeliveryTime=$estimatedDeliveryTime, distance=$distance, address=$address, " +
      "sponsored=$sponsored, promoEnabled=$promoEnabled, openNow=$openNow, deliveryNow=$deliveryNow, " +
      "offer=$offer, recommended=$recommended, fleetEnabled=$fleetEnabled)"

  /**
   * Naming the companion CREATOR exposes it as the class's static CREATOR field, which Android's
   * Parcelable lookup needs.
   */
  companion object CREATOR : Parcelable.Creator<RestaurantData2> {
    override fun createFromParcel(parcel: Parcel): RestaurantData2 {
      // The !! throws a NullPointerException if the parcel holds null where a non-null string was
      // expected, for example when the read order has drifted from the write order.
      val name = parcel.readString()!!
      val logo = parcel.readString()
      val description = parcel.readString()
      val coverPhoto = parcel.readString()
      val shareLink = parcel.readString()!!
      // parcelableCreator looks up the type's Parcelable.Creator, so this reads the same record
      // that currentBranch.writeToParcel wrote.
      val currentBranch = parcelableCreator<BranchDomain>().createFromParcel(parcel)
      val cuisineCount = parcel.readInt()
      // The capacity is taken from the count, and the loop below then reads exactly cuisineCount
      // records.
      val cuisines = ArrayList<CuisineDomain>(cuisineCount)

      for (i in 0 until cuisineCount) {
        cuisines.add(parcelableCreator<CuisineDomain>().createFromParcel(parcel))
      }

      // The !! holds because the writer always writes a list here, never null.
      val deliveryAreasUUIDs = parcel.createStringArrayList()!!
      val shortNumber = parcel.readString()
      val reviewsRating = ReviewsRatingDomain.CREATOR.createFromParcel(parcel)
      val closed = parcel.readInt() != 0
      val taxRate = parcel.readDouble()
      val minimumOrderValue = parcel.readInt()
      val taxOnDelivery = parcel.readInt() != 0
      val onlinePayment = parcel.readInt() != 0
      val codPayment = parcel.readInt() != 0
      val onlineOrdering = parcel.readInt() != 0
      val item = MenuItemDomain.CREATOR.createFromParcel(parcel)
      val itemCount = parcel.readInt()
      val items = ArrayList<MenuItemDomain>(itemCount)

      for (i in 0 until itemCount) {
        items.add(MenuItemDomain.CREATOR.createFromParcel(parcel))
      }

      // The flag is read first. A 0 means no record follows, so nothing more is read for this
      // field.
      val coverageDomain = if (parcel.readInt() == 0) null else parcelableCreator<DeliveryAreaZonesDomain>().createFromParcel(parcel)
      val shortCode = parcel.readString()!!
      val userFollowedMessage = if (parcel.readInt() == 0) null else UserFollowedMessageDomain.CREATOR.createFromParcel(parcel)
      val restaurantZoneIsBusy = parcel.readInt() != 0
      val dynamicDeliveryFees = parcel.readString()
      // A flag of 1 followed by 25 gives 25. A flag of 0 gives null, and the next read becomes the
      // distance flag.
      val estimatedDeliveryTime = if (parcel.readInt() == 0) null else parcel.readInt()
      val distance = if (parcel.readInt() == 0) null else parcel.readDouble()
      val address = parcel.readString()!!
      val sponsored = parcel.readInt() != 0
      val promoEnabled = parcel.readInt() != 0
      val openNow = parcel.readInt() != 0
      val deliveryNow = parcel.readInt() != 0
      val offer = if (parcel.readInt() == 0) null else RestaurantOfferDomain.CREATOR.createFromParcel(parcel)
      val recommended = parcel.readInt() != 0
      val fleetEnabled = parcel.readInt() != 0

      // The arguments are positional and must match the constructor order. coverageDomain fills
      // the delivery slot.
      return RestaurantData2(
        name, logo, description, coverPhoto, shareLink, currentBranch, cuisines, deliveryAreasUUIDs, shortNumber,
        reviewsRating, closed, taxRate, minimumOrderValue, taxOnDelivery, onlinePayment, codPayment, onlineOrdering,
        item, items, coverageDomain, shortCode, userFollowedMessage, restaurantZoneIsBusy, dynamicDeliveryFees,
        estimatedDeliveryTime, distance, address, sponsored, promoEnabled, openNow, deliveryNow, offer, recommended,
        fleetEnabled
      )
    }

    /**
     * Returns an array of nulls for Android to fill.
     */
    override fun newArray(size: Int): Array<RestaurantData2?> {
      return arrayOfNulls(size)
    }
  }
}
