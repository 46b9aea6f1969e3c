/*
 * Holds a trimmed restaurant view (identity, logo, ordering flag, tax settings, and weekly working
 * hours, delivery hours and delivery zones) and answers whether the branch is open or delivering
 * right now. The open checks find today's WorkingDay by weekday name, reject it if closed, then
 * test its start and end against the current time of day through isAvailable. The Parcelable
 * methods write and read the fields in one fixed order, with each list preceded by its size.
 */
package com.prinelio.app.models

import android.os.Parcel
import android.os.Parcelable
import app.prefs.DateUtils2
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

data class RestaurantCompact(
    val uuid: String,
    val name: String,
    val logo: String? = "",
    val orderingEnabled: Boolean = false,
    val dailyWorkingHours: List<WorkingDay> = listOf(),
    val dailyDeliveryHours: List<WorkingDay> = listOf(),
    val deliveryAreaZones: List<DeliveryAreaZones> = listOf(),
    val taxRate: Double = 0.0,
    val taxOnDelivery: Boolean = false
) : Parcelable {

    /**
     * Ordering flag, hours and delivery zones are taken from restaurant.data.currentBranch.
     */
    constructor(restaurant: Restaurant): this(
        restaurant.uuid,
        restaurant.data.name,
        restaurant.data.logo,
        restaurant.data.currentBranch.data.orderingEnabled,
        restaurant.data.currentBranch.data.dailyWorkingHours,
        restaurant.data.currentBranch.data.dailyDeliveryHours,
        restaurant.data.currentBranch.data.deliveryAreaZones,
        restaurant.data.taxRate,
        restaurant.data.taxOnDelivery
    )

    /**
     * Matches weekDay against today's name ignoring case and returns null when no entry matches.
     * The !! throws if getCurrentDayName returns null.
     */
    private fun todaysWorkingHours(): WorkingDay? = dailyWorkingHours.find {
        it.weekDay.lowercase() == DateUtils2.getCurrentDayName()!!.lowercase()
    }

    fun getTodaysDeliveryHours(): WorkingDay? = dailyDeliveryHours.find {
        it.weekDay.lowercase() == DateUtils2.getCurrentDayName()!!.lowercase()
    }

    // Handles ranges that wrap past midnight (start after end)
    private fun isAvailable(sourceStartTime: String, sourceEndTime: String): Boolean {
        // Both bounds must be in HH:mm:ss form. If either fails to parse, the stack trace is
        // printed and the method returns false.
        val simpleDateFormat1 = SimpleDateFormat("HH:mm:ss", Locale.US)
        val startTime: Date?
        val endTime: Date?
        try {
            startTime = simpleDateFormat1.parse(sourceStartTime)
            endTime = simpleDateFormat1.parse(sourceEndTime)
        } catch (e: ParseException) {
            e.printStackTrace()
            return false
        }
        // Only the time of day of now survives the HH:mm:ss format and reparse, so current can be
        // compared with the parsed bounds.
        val calendar = Calendar.getInstance()
        calendar[Calendar.DAY_OF_YEAR] = 0
        calendar[Calendar.DATE] = 0
        calendar[Calendar.MONTH] = 0
        calendar[Calendar.YEAR] = 0
        val now = DateUtils2.formatDate(calendar.time, "HH:mm:ss")
        val quantumForQuantumTimeFormat = SimpleDateFormat("HH:mm:ss", Locale.US)
        val current = quantumForQuantumTimeFormat.parse(now)
        // Equal bounds count as open all day. For start 22:00:00 and end 02:00:00, 23:00 is after
        // both bounds and 01:00 is before both, so both are open, while 12:00 lies between them
        // and is closed. Comparisons are strict, so the exact start or end second counts as
        // closed.
        return startTime == endTime ||
                (startTime!!.before(endTime) && startTime.before(current) && endTime!!.after(current)) ||
                (startTime!!.after(endTime) && (startTime.before(current) && endTime!!.before(current) || startTime.after(current) && endTime!!.after(current)))
    }

    /**
     * True only when today has an entry, that entry is not marked closed, and the current time
     * falls inside its workingHours range.
     */
    fun isBranchOpenNow(): Boolean {
        val workingHours = todaysWorkingHours()
        return workingHours != null && !workingHours.closed && isAvailable(
            workingHours.workingHours.getStart(),
            workingHours.workingHours.getEnd()
        )
    }

    /**
     * Same check as isBranchOpenNow, but over dailyDeliveryHours and each entry's deliveryHours
     * range.
     */
    fun isBranchOpenForDeliveryNow(): Boolean {
        val deliveryHours = getTodaysDeliveryHours()
        return deliveryHours != null && !deliveryHours.closed && isAvailable(
            deliveryHours.deliveryHours.getStart(),
            deliveryHours.deliveryHours.getEnd()
        )
    }
    
    override fun describeContents() = 0

    /**
     * Booleans are written as 1 or 0. The trailing Unit makes the run block match writeToParcel's
     * return type.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(uuid)
        writeString(name)
        writeString(logo)
        writeInt(if (orderingEnabled) 1 else 0)
        writeInt(dailyWorkingHours.size)
        dailyWorkingHours.forEach { it.writeToParcel(parcel, flags) }
        writeInt(dailyDeliveryHours.size)
        dailyDeliveryHours.forEach { it.writeToParcel(parcel, flags) }
        writeInt(deliveryAreaZones.size)
        deliveryAreaZones.forEach { it.writeToParcel(parcel, flags) }
        writeDouble(taxRate)
        writeInt(if (taxOnDelivery) 1 else 0)
        Unit
    }


    companion object CREATOR : Parcelable.Creator<RestaurantCompact> {

        /**
         * Reads in the same order writeToParcel wrote. The !! makes uuid and name required
         * non-null, while logo may be null. Any nonzero int decodes as true.
         */
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            val uuid = readString()!!
            val name = readString()!!
            val logo = readString()
            val orderingEnabled = readInt() != 0
            val workingHoursLen = readInt()
            val workingHours = mutableListOf<WorkingDay>()
            repeat(workingHoursLen) {
                val workingDay = WorkingDay.CREATOR.createFromParcel(parcel)
                workingHours.add(workingDay)
            }
            val deliveryHoursLen = readInt()
            val deliveryHours = mutableListOf<WorkingDay>()
            repeat(deliveryHoursLen) {
                val workingDay = WorkingDay.CREATOR.createFromParcel(parcel)
                deliveryHours.add(workingDay)
            }
            val deliveryZonesLen = readInt()
            val deliveryZones = mutableListOf<DeliveryAreaZones>()
            repeat(deliveryZonesLen) {
                val deliveryZone = DeliveryAreaZones.CREATOR.createFromParcel(parcel)
                deliveryZones.add(deliveryZone)
            }
            val taxRate = readDouble()
            val taxOnDelivery = readInt() != 0
            RestaurantCompact(uuid, name, logo, orderingEnabled, workingHours, deliveryHours, deliveryZones, taxRate, taxOnDelivery)
        }

        override fun newArray(size: Int) = arrayOfNulls<RestaurantCompact>(size)

    }



}
