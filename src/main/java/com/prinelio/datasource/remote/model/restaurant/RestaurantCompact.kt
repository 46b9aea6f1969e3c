/*
 * Holds a compact, parcelable summary of a restaurant: its ordering flag, weekly working and
 * delivery schedules, and tax settings, built from a full Restaurant. It answers whether the
 * branch is open now, or open for delivery now. Each check finds today's entry in one schedule by
 * weekday name, then isAvailable compares the current time of day with that entry's start and end
 * strings. The parcel write and read methods must keep the same field order.
 */
package com.prinelio.datasource.remote.model.restaurant

import android.os.Parcel
import android.os.Parcelable
import app.prefs.DateUtils2
import com.prinelio.datasource.remote.model.others.WorkingDay
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.parcelize.parcelableCreator

data class RestaurantCompact(
        val uuid: String,
        val name: String,
        val logo: String? = "",
        val orderingEnabled: Boolean = false,
        val dailyWorkingHours: List<WorkingDay> = emptyList(),
        val dailyDeliveryHours: List<WorkingDay> = emptyList(),
        val taxRate: Double = 0.0,
        val taxOnDelivery: Boolean = false
):Parcelable {

    /**
     * Takes the ordering flag and both schedules from the restaurant's current branch, so a
     * compact copy reflects only that branch.
     */
    constructor(restaurant: Restaurant) : this(
            uuid = restaurant.uuid,
            name = restaurant.data.name,
            logo = restaurant.data.logo,
            orderingEnabled = restaurant.data.currentBranch.data.orderingEnabled,
            dailyWorkingHours = restaurant.data.currentBranch.data.dailyWorkingHours,
            dailyDeliveryHours = restaurant.data.currentBranch.data.dailyDeliveryHours,
            taxRate = restaurant.data.taxRate,
            taxOnDelivery = restaurant.data.taxOnDelivery
    )

    /**
     * Reads in exactly the order writeToParcel writes: uuid, name, logo, ordering flag as an int,
     * working-day count then entries, delivery-day count then entries, tax rate, then tax flag as
     * an int. Any change on one side must be mirrored on the other.
     */
    companion object CREATOR : Parcelable.Creator<RestaurantCompact> {
        override fun createFromParcel(parcel: Parcel): RestaurantCompact {
            // uuid and name must be non-null in the parcel, or the !! throws here; logo may stay
            // null.
            val uuid = parcel.readString()!!
            val name = parcel.readString()!!
            val logo = parcel.readString()
            val orderingEnabled = parcel.readInt() != 0
            // The count prefix says how many WorkingDay records follow, each read with the
            // parcelize creator to match workingDay.writeToParcel.
            val workingCount = parcel.readInt()
            val dailyWorkingHours = ArrayList<WorkingDay>(workingCount)
            for (i in 0 until workingCount)
                dailyWorkingHours.add(parcelableCreator<WorkingDay>().createFromParcel(parcel))

            val deliveryCount = parcel.readInt()
            val dailyDeliveryHours = ArrayList<WorkingDay>(deliveryCount)
            for (i in 0 until deliveryCount)
                dailyDeliveryHours.add(parcelableCreator<WorkingDay>().createFromParcel(parcel))

            val taxRate = parcel.readDouble()
            val taxOnDelivery = parcel.readInt() != 0
            return RestaurantCompact(uuid, name, logo, orderingEnabled, dailyWorkingHours, dailyDeliveryHours, taxRate, taxOnDelivery)
        }

        override fun newArray(size: Int): Array<RestaurantCompact?> {
            return arrayOfNulls(size)
        }
    }

    @Throws(ParseException::class)
    fun isBranchOpenNow(): Boolean {
        // With no entry for today the result is false. The return false inside let exits the whole
        // method for a day marked closed.
        return getTodaysWorkingHours()?.let {
            if (it.closed)
                return false
            else
                isAvailable(it.workingHours.getStart(), it.workingHours.getEnd())
        } ?: false
    }

    private fun getTodaysWorkingHours(): WorkingDay? {
        // The entry's weekDay and the returned day name are compared in lowercase. If a day
        // appears twice, the first entry in list order wins, and a null day name matches nothing.
        val todayDate = DateUtils2.getCurrentDayName()
        for (workingDay in dailyWorkingHours) {
            val weekDay = workingDay.weekDay.lowercase()
            if (weekDay == todayDate?.lowercase())
                return workingDay
        }

        return null
    }

    @Throws(ParseException::class)
    fun isBranchOpenForDeliveryNow(): Boolean {
        // Follows the same flow as isBranchOpenNow, but searches the delivery schedule and reads
        // the entry's deliveryHours.
        return getTodaysDeliveryHours()?.let {
            if (it.closed)
                return false
            else
                isAvailable(it.deliveryHours.getStart(), it.deliveryHours.getEnd())
        } ?: false
    }

    fun getTodaysDeliveryHours(): WorkingDay? {
        val todayDate = DateUtils2.getCurrentDayName()
        for (workingDay in dailyDeliveryHours) {
            val weekDay = workingDay.weekDay.lowercase()
            if (weekDay == todayDate?.lowercase())
                return workingDay
        }

        return null
    }

    // Equal start and end means open all day; a start after the end is a range crossing midnight
    @Throws(ParseException::class)
    private fun isAvailable(start: String, end: String): Boolean {
        val punchInTime: Date?
        val punchOutTime: Date?
        try {
            val sdf = SimpleDateFormat("HH:mm:ss", Locale.US)
            punchInTime = sdf.parse(start)
            punchOutTime = SimpleDateFormat("HH:mm:ss", Locale.US).parse(end)
        } catch (e: ParseException) {
            e.printStackTrace()
            return false
        }

        // The date fields are reset, and the time is formatted and reparsed as HH:mm:ss. This puts
        // the current time on the same base date as the parsed start and end, so only the time of
        // day is compared.
        val cal = Calendar.getInstance()
        cal.set(Calendar.DAY_OF_YEAR, 0)
        cal.set(Calendar.DATE, 0)
        cal.set(Calendar.MONTH, 0)
        cal.set(Calendar.YEAR, 0)
        val currTime = DateUtils2.formatDate(cal.time, "HH:mm:ss")
        val currentTime = SimpleDateFormat("HH:mm:ss", Locale.US).parse(currTime)

        // The bounds are exclusive, so a current time exactly at start or end counts as closed.
        // Example with start 22:00:00 and end 02:00:00: at 23:00 the time is after both (third
        // term true), at 01:00 it is before both (fourth term true), and at 12:00 it is after the
        // end but before the start, so the result is false.
        return punchInTime == punchOutTime
                || punchInTime!!.before(punchOutTime) && currentTime.after(punchInTime) && currentTime.before(punchOutTime)
                || punchInTime.after(punchOutTime) && currentTime.after(punchInTime) && currentTime.after(punchOutTime)
                || punchInTime.after(punchOutTime) && currentTime.before(punchInTime) && currentTime.before(punchOutTime)
    }

    /**
     * Booleans are written as 1 or 0 ints, and each list is preceded by its size, matching what
     * createFromParcel expects.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(uuid)
        out.writeString(name)
        out.writeString(logo)
        out.writeInt(if (orderingEnabled) 1 else 0)
        out.writeInt(dailyWorkingHours.size)
        for (workingDay in dailyWorkingHours)
            workingDay.writeToParcel(out, flags)

        out.writeInt(dailyDeliveryHours.size)
        for (workingDay in dailyDeliveryHours)
            workingDay.writeToParcel(out, flags)

        out.writeDouble(taxRate)
        out.writeInt(if (taxOnDelivery) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
