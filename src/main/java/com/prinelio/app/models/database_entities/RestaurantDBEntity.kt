/*
 * Holds one restaurant's branch settings as a stored database row that can also be passed between
 * Android components as a Parcelable. It is built from a Restaurant or rebuilt from a Parcel, and
 * save() writes it to its box. isBranchOpenForDeliveryNow picks today's WorkingDay and checks the
 * current time of day against that day's start and end times. Parcel writing and reading must keep
 * the same field order.
 */
package com.prinelio.app.models.database_entities

import android.os.Parcel
import android.os.Parcelable
import com.prinelio.app.prinelioApplication
import com.prinelio.app.models.BaseDbModel
import com.prinelio.app.models.Restaurant
import com.prinelio.app.models.WorkingDay
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import app.prefs.DateUtils2

@Entity
data class RestaurantDBEntity(
    @Id
    var id : Long = 0,
    val restUUID : String = "",
    val restName : String = "",
    val restLogo : String? = "",
    val branchUUID : String? = "",
    val deliveryAreasUUIDs : String? = "",
    val minimumOrderValue : Int = 0,
    val  onlinePayment : Boolean = false,
    val codPayment : Boolean = true,
    val restShortCode : String? = "",
    val branchOrderNowEnabled : Boolean = true,
    val branchOrderIftarEnabled : Boolean = false,
    val branchIftarTime: String = ""

):BaseDbModel,Parcelable {

    /**
     * Copies only the API fields. The id stays 0, so the box gives the row a new id on put. The
     * delivery area ids are stored as the collection's toString text. The last three fields keep
     * their defaults: order-now on, iftar off, empty iftar time.
     */
    constructor(restaurant: Restaurant) : this(
        0,
        restaurant.uuid,
        restaurant.data.name,
        restaurant.data.logo,
        restaurant.data.currentBranch.uuid,
        restaurant.data.deliveryAreasUUIDs.toString(),
        restaurant.data.minimumOrderValue,
        restaurant.data.onlinePayment,
        restaurant.data.codPayment,
        restaurant.data.shortCode
    )

    /**
     * Returns the id that the put stored the row under.
     */
    override fun save(): Long {
        return prinelioApplication.instance.getBoxStore().boxFor(RestaurantDBEntity::class.java).put(this)
    }

    override fun delete() {
        TODO("not implemented")
    }

    /**
     * Returns false when no entry matches today or today's entry is closed. Otherwise the answer
     * comes from today's start and end strings.
     */
    fun isBranchOpenForDeliveryNow(dailyDeliveryHours: List<WorkingDay>) : Boolean {

        val todayDeliveryHours= getTodaysDeliveryHours(dailyDeliveryHours)


        if (todayDeliveryHours != null && !todayDeliveryHours.closed) {

            return isAvailable(todayDeliveryHours.deliveryHours.getStart(),todayDeliveryHours.deliveryHours.getEnd(), )
        } else {
            return false
        }
    }


    private fun getTodaysDeliveryHours(dailyDeliveryHours: List<WorkingDay>): WorkingDay? {
        // Compares day names ignoring case. With duplicate weekday entries, the first one in the
        // list wins.
        val dayName = DateUtils2.getCurrentDayName()!!
        return dailyDeliveryHours.firstOrNull { it.weekDay.lowercase() == dayName.lowercase() }
    }

    /**
     * Both bounds must parse as HH:mm:ss. A parse failure is printed and treated as closed.
     */
    private fun isAvailable(start: String, end: String): Boolean {
        val leftStartTime: Date
        val rightEndTime: Date
        try {
            leftStartTime  = SimpleDateFormat("HH:mm:ss", Locale.US).parse(start)
            rightEndTime  = SimpleDateFormat("HH:mm:ss", Locale.US).parse(end)
        } catch (e: ParseException) {
            e.printStackTrace()
            return false
        }

        // Current time of day, reparsed so it shares the base date of the parsed opening hours
        val c = Calendar.getInstance()
        c.set(Calendar.DAY_OF_YEAR, 0)
        c.set(Calendar.DATE, 0)
        c.set(Calendar.MONTH, 0)
        c.set(Calendar.YEAR, 0)
        val nonDateCurrentTime = DateUtils2.formatDate(c.time, "HH:mm:ss")
        val currentTime = SimpleDateFormat("HH:mm:ss",Locale.US).parse(nonDateCurrentTime)
        // Equal start and end means open all day. If start is before end, open strictly between
        // them, so 09:00:00 to 17:00:00 at 12:00 is open. If start is after end, the window
        // crosses midnight: with 22:00:00 to 02:00:00, both 23:00 and 01:00 are open, but 03:00 is
        // not. The boundary instants themselves count as closed.
        return  leftStartTime.equals(rightEndTime) || leftStartTime.before(rightEndTime) && leftStartTime.before(currentTime) && rightEndTime.after(currentTime)
                || leftStartTime.after(rightEndTime) && leftStartTime.before(currentTime) && rightEndTime.before(currentTime)
                || leftStartTime.after(rightEndTime) && leftStartTime.after(currentTime) && rightEndTime.after(currentTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel exactly, because Parcel
     * values have no names.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(restUUID)
        out.writeString(restName)
        out.writeString(restLogo)
        out.writeString(branchUUID)
        out.writeString(deliveryAreasUUIDs)
        out.writeInt(minimumOrderValue)
        // Booleans go in as 1 or 0 ints, and any non-zero int reads back as true.
        out.writeInt(if (onlinePayment) 1 else 0)
        out.writeInt(if (codPayment) 1 else 0)
        out.writeString(restShortCode)
        out.writeInt(if (branchOrderNowEnabled) 1 else 0)
        out.writeInt(if (branchOrderIftarEnabled) 1 else 0)
        out.writeString(branchIftarTime)
    }

    companion object CREATOR : Parcelable.Creator<RestaurantDBEntity> {
        /**
         * The !! reads rebuild the non-null fields. They hold because writeToParcel always writes
         * those strings from non-null properties.
         */
        override fun createFromParcel(parcel: Parcel): RestaurantDBEntity {
            return RestaurantDBEntity(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        /**
         * Lets Android allocate typed arrays when it unparcels lists of these entities.
         */
        override fun newArray(size: Int): Array<RestaurantDBEntity?> {
            return arrayOfNulls(size)
        }
    }
}
