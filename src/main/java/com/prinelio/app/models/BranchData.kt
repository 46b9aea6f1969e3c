/*
 * Models one restaurant branch as an immutable Parcelable record and answers questions about it:
 * which menu, category or item holds a dish, which delivery zone serves an area, and whether the
 * branch is open or delivering now. The opening checks find today's WorkingDay by matching the
 * current day name from DateUtils2 against weekDay, then test the clock with isTimeInRange. Weekly
 * schedules are also folded into groups of consecutive days with equal hours. These groups are
 * built once per instance by lazy properties and held in AllGroupedDays and GroupedDays.
 * writeToParcel and CREATOR must write and read the fields in the same order.
 */
package com.prinelio.app.models

import android.os.Parcel
import android.os.Parcelable
import com.prinelio.app.models.database_entities.Area
import com.prinelio.app.models.database_entities.Feature
import com.prinelio.datasource.local.model.Tag
import com.prinelio.app.models.database_entities.Zone
import app.prefs.DateUtils2
import app.validation.isTimeInRange
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Every field has a default, so BranchData() with no arguments is valid; as a data class, equals
 * and copy use only these constructor fields, not the lazy values declared in the body.
 */
data class BranchData(
        val address: String = "",
        val location: Location = Location(),
        val phoneNumbers: List<String> = emptyList(),
        val distance: Double = -1.0,
        val features: List<Feature> = emptyList(),
        val tags: List<Tag> = emptyList(),
        // combined with the client's area in getOrderingEnabled(area)
        val orderingEnabled: Boolean = false,
        val area: Area = Area(),
        val zone: Zone = Zone(),
        val dailyWorkingHours: List<WorkingDay> = emptyList(),
        val dailyDeliveryHours: List<WorkingDay> = emptyList(),
        val deliveryAreaZones: List<DeliveryAreaZones> = emptyList(),
        val scannedMenus: List<ScannedMenu> = emptyList(),
        val menus: List<RestaurantMenu> = emptyList(),
        val shortCode: String = "",
        val commonTagUUID: String? = "",
        val offer: RestaurantOffer? = null,
        val prinelioPhoneNumber: String? = null,
        val showBranchPhoneNumbers: Boolean = true,
        val showPrinelioPhoneNumber: Boolean = false
) : Parcelable {

    /**
     * True only when both the given area and this branch allow ordering; for example, area enabled
     * and branch disabled gives false.
     */
    fun getOrderingEnabled(area: Area): Boolean {
        return area.orderingEnabled && orderingEnabled
    }

    // get the delivery data for the area with this uuid
    fun getDeliveryDataForArea(areaUUID: String): DeliveryAreaZones? {
        return deliveryAreaZones.find {
            it.area.uuid == areaUUID
        }
    }

    /**
     * Returns null only when no DeliveryAreaZones matches the area; once the area is found, first
     * throws NoSuchElementException if none of its zones has zoneUUID, so callers must pass a zone
     * belonging to that area.
     */
    fun getDeliveryZone(areaUUID: String, zoneUUID: String): DeliveryZone? {
        return getDeliveryDataForArea(areaUUID)?.zones?.first {
            it.zone.uuid == zoneUUID
        }
    }

    // returns the index of the menu that contains this dish
    fun getDishMenuIndex(dishUUID: String): Int {
        // Scans menus in order, flattening each menu's categories into one item list; the first
        // menu holding the dish wins, so a dish listed in two menus reports the lower index.
        menus.forEachIndexed { index, menu ->
            val found = menu.data.categories.flatMap { it.data.items	}
                    .any { it.uuid == dishUUID}
            if(found) return index
        }

        // counld not find the dish
        return -1
    }

    /**
     * Searches the categories of every menu in order and returns the first one containing the
     * item; unlike getDishMenuIndex there is no not-found value, and first throws
     * NoSuchElementException.
     */
    fun getMenuCategory(itemUUID: String): MenuCategory {
        return menus.flatMap { it.data.categories }.first { menuCategory ->
            menuCategory.data.items.any { it.uuid == itemUUID }
        }
    }

    /**
     * Flattens one level further than getMenuCategory, going from menus to categories to items; it
     * throws NoSuchElementException when no item has itemUUID, so the UUID must come from this
     * branch's menus.
     */
    fun getMenuItem(itemUUID: String): MenuItem {
        return menus.flatMap { it.data.categories }
                .flatMap { it.data.items }
                .first { it.uuid == itemUUID }
    }

    /**
     * Computed on first access and cached for the life of this instance; a copy() gets its own
     * value, recomputed from its own lists.
     */
    val groupedWorkingDays: AllGroupedDays by lazy {
        getGroupedDailyWorkingHours()
    }

    val groupedDeliveryDays: AllGroupedDays by lazy {
        getGroupedDailyDeliveryHours()
    }

    // index of the menu flagged as default, -1 if there is none
    val defaultMenuIndex: Int by lazy {
        // When no menu is flagged, firstOrNull gives null and indexOf(null) yields -1; otherwise
        // this is the index of the first flagged menu.
        menus.indexOf( menus.firstOrNull() { it.data.default } )
    }

    /**
     * Maps a null commonTagUUID to an empty string, so callers always get a non-null value.
     */
    val lazyCommonTagUUIDD: String by lazy {
        commonTagUUID ?: ""
    }

    /*
     * @return false if the branch does not open for delivery today
     */
    fun isOpenForDeliveryToday(): Boolean {
        // Null when dailyDeliveryHours has no entry for today's day name, and that case counts as
        // not delivering.
        val deliveryHours = this.getTodaysDeliveryHours()

        return deliveryHours != null && !deliveryHours.closed
    }

    /*
     * check for delivery
     * for example
     * Day = "SATURDAY"
     * deliveryHours.start = "14:30"
     * deliveryHours.end = "23:59"
     *
     * @return true if the branch allows delivery for saturday at 17:30
     */
    @JvmOverloads
    fun isBranchOpenForDeliveryNow(calendar : Calendar = Calendar.getInstance()) : Boolean {
        // The day is always taken from DateUtils2's current day, not from calendar, so a passed
        // calendar only changes the time being compared.
        val deliveryHours = this.getTodaysDeliveryHours()

        // check if the branch is declaired as closed today
        if (deliveryHours == null || deliveryHours.closed) return false

        // check if there is a break time or not
        if (deliveryHours.gapHours != null && deliveryHours.gapHours.getStart() != deliveryHours.gapHours.getEnd()) {
                    // A gap whose start and end differ splits delivery into two windows: start to
                    // gap start, and gap end to end. For example, hours 12:00 to 23:00 with a gap
                    // of 15:00 to 17:00 give false at 16:00 and true at 18:00. A gap whose start
                    // equals its end is treated as no break.
                    return calendar.isTimeInRange(deliveryHours.deliveryHours.getStart(),
                    deliveryHours.gapHours.getStart()) || calendar.isTimeInRange(deliveryHours.gapHours.getEnd(),deliveryHours.deliveryHours.getEnd())
        } else {
            return calendar.isTimeInRange(deliveryHours.deliveryHours.getStart(),
                    deliveryHours.deliveryHours.getEnd())
        }
    }

    /*
     * @return true if the restaurant is open right now
     */
    fun isBranchOpenNow(): Boolean {
        // Unlike the delivery check, this ignores gapHours and always compares against the
        // device's current time.
        val workingHours = this.getTodaysWorkingHours()

        // check if the branch is declaired as closed today
        return if (workingHours == null || workingHours.closed) {
            false
        } else {
            val calendar = Calendar.getInstance()
            calendar.isTimeInRange(workingHours.workingHours.getStart(),workingHours.workingHours.getEnd())
        }
    }

    private fun getTodaysDeliveryHours(): WorkingDay? {
        // The !! makes a null day name from DateUtils2 throw NullPointerException; weekDay is
        // matched ignoring case, and the first match is used.
        val today: String = DateUtils2.getCurrentDayName()!!
        return dailyDeliveryHours.firstOrNull { e -> e.weekDay.equals(today, ignoreCase = true) }
    }

    fun getTodaysWorkingHours(): WorkingDay? {
        // Same lookup as getTodaysDeliveryHours, but over dailyWorkingHours.
        val today: String = DateUtils2.getCurrentDayName()!!
        return dailyWorkingHours.firstOrNull { e -> e.weekDay.equals(today, ignoreCase = true) }
    }

    @Throws(ParseException::class)
    private fun isAvailable(start: String, end: String): Boolean {
        // Both bounds must be in HH:mm:ss format; if a bound fails to parse, the method prints the
        // stack trace and returns false.
        val apiTime = SimpleDateFormat("HH:mm:ss", Locale.US)
        val sTime: Date?
        val eTime: Date
        try {
            sTime = apiTime.parse(start)
            eTime = apiTime.parse(end)
        } catch (e: ParseException) {
            e.printStackTrace()
            return false
        }

        val calendar = Calendar.getInstance()
        calendar.set(Calendar.DAY_OF_YEAR, 0)
        calendar.set(Calendar.DATE, 0)
        calendar.set(Calendar.MONTH, 0)
        calendar.set(Calendar.YEAR, 0)
        // Only the time of day survives formatting to HH:mm:ss, so reparsing puts now on the same
        // date as sTime and eTime, and the checks below compare clock times only. This parse sits
        // outside the try, hence the @Throws.
        val nowTimeString = DateUtils2.formatDate(calendar.time, "HH:mm:ss")
        val nowTime = apiTime.parse(nowTimeString)


        // Equal bounds mean available all day. When start is before end, now must lie strictly
        // between them. When start is after end, the range wraps past midnight: with 22:00:00 to
        // 02:00:00, 23:00 is after both bounds and 01:00 before both, so both give true, while
        // 12:00 lies between them and gives false.
        return sTime == eTime ||
                (sTime.before(eTime) && sTime.before(nowTime) && eTime.after(nowTime)) ||
                (sTime.after(eTime) && (sTime.before(nowTime) && eTime.before(nowTime) || sTime.after(nowTime) && eTime.after(nowTime)))

    }

    // groups consecutive days (by dayIndex) sharing the same delivery hours; closed days get empty delivery hours
    private fun getGroupedDailyDeliveryHours(): AllGroupedDays {
        // Sorting by dayIndex puts calendar-adjacent days next to each other, so only neighbouring
        // days can share a group.
        val days = dailyDeliveryHours
                .sortedBy {
            it.dayIndex
        }
        val allGroups = AllGroupedDays()

        var currentGroup = GroupedDays()
        // Closed days are rebuilt with closed set and blank delivery hours, so consecutive closed
        // days compare equal and merge whatever hours they had stored.
        val mappedDays = days.map { day ->
            if (day.closed) {
                WorkingDay(day.weekDay, true, day.workingHours, WorkingHours(), day.gapHours)
            } else {
                day
            }
        }
        mappedDays.forEach {
            // A new group starts whenever the hours differ, by equals, from the previous day's; on
            // the first day lastDay is null, and the empty initial group is never added. Example:
            // Mon to Wed 10 to 22, Thu and Fri closed, Sat 12 to 20 gives three groups.
            if (it.deliveryHours != currentGroup.lastDay?.deliveryHours) {
                if (!currentGroup.isEmpty()) allGroups.add(currentGroup)
                currentGroup = GroupedDays()
            }
            currentGroup.add(it)

            // Groups are only flushed when the hours change, so the group holding the last day is
            // appended here; an empty schedule yields no groups.
            if (it == mappedDays.last()) {
                allGroups.add(currentGroup)
            }
        }

        return allGroups
    }

    // groups consecutive days (by dayIndex) sharing the same working hours
    private fun getGroupedDailyWorkingHours(): AllGroupedDays {
        val days = dailyWorkingHours
                .sortedBy {
                    it.dayIndex
                }
        val allGroups = AllGroupedDays()

        var currentGroup = GroupedDays()
        days.forEach {
            // Same grouping as the delivery version, keyed on workingHours only; closed days are
            // not rebuilt here, so they group by their stored working hours.
            if (it.workingHours != currentGroup.lastDay?.workingHours) {
                if (!currentGroup.isEmpty())
                    allGroups.add(currentGroup)

                currentGroup = GroupedDays()
            }

            currentGroup.add(it)

            if (it == days.last()) {
                allGroups.add(currentGroup)
            }
        }

        return allGroups
    }

    /**
     * Append-only list of groups in dayIndex order; getAllGroups returns the backing list itself.
     */
    class AllGroupedDays {
        private val groups: ArrayList<GroupedDays> = arrayListOf()

        fun getAllGroups(): List<GroupedDays> {
            return groups
        }

        fun add(groupedDays: GroupedDays) {
            groups.add(groupedDays)
        }
    }

    /**
     * Every day in a group shares the same hours by construction, so the derived properties read
     * only the first day; on an empty group they give null, and isClosed gives false.
     */
    class GroupedDays {
        private val days: ArrayList<WorkingDay> = arrayListOf()

        val firstDay: WorkingDay?
            get() = days.firstOrNull()

        val lastDay: WorkingDay?
            get() = days.lastOrNull()

        val deliveryHours: WorkingHours?
            get() = firstDay?.deliveryHours

        val workingHours: WorkingHours?
            get() = firstDay?.workingHours

        val isClosed: Boolean
            get() = firstDay?.closed ?: false

        fun add(day: WorkingDay) {
            days.add(day)
        }

        fun haveMoreThanOneDay(): Boolean {
            return days.size > 1
        }

        fun isEmpty(): Boolean {
            return days.isEmpty()
        }
    }

    /**
     * 0 means no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Lists are written as a count followed by each element, the offer as a 0 or 1 presence flag
     * followed by its data, and booleans as 1 or 0 ints. createFromParcel reads in exactly this
     * order, so adding or moving a field means changing both methods.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(address)
        location.writeToParcel(out, flags)
        out.writeStringList(phoneNumbers)
        out.writeDouble(distance)
        out.writeInt(features.size)
        features.forEach { it.writeToParcel(out, flags) }

        out.writeInt(tags.size)
        tags.forEach { it.writeToParcel(out, flags) }

        out.writeInt(if (orderingEnabled) 1 else 0)
        area.writeToParcel(out, flags)
        zone.writeToParcel(out, flags)

        out.writeInt(dailyWorkingHours.size)
        dailyWorkingHours.forEach { it.writeToParcel(out, flags) }

        out.writeInt(dailyDeliveryHours.size)
        dailyDeliveryHours.forEach { it.writeToParcel(out, flags) }

        out.writeInt(deliveryAreaZones.size)
        deliveryAreaZones.forEach { it.writeToParcel(out, flags) }

        out.writeInt(scannedMenus.size)
        scannedMenus.forEach { it.writeToParcel(out, flags) }

        out.writeInt(menus.size)
        menus.forEach { it.writeToParcel(out, flags) }

        out.writeString(shortCode)
        out.writeString(commonTagUUID)

        if (offer == null) out.writeInt(0)
        else {
            out.writeInt(1)
            offer.writeToParcel(out, flags)
        }

        out.writeString(prinelioPhoneNumber)
        out.writeInt(if (showBranchPhoneNumbers) 1 else 0)
        out.writeInt(if (showPrinelioPhoneNumber) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BranchData> = object : Parcelable.Creator<BranchData> {
            override fun createFromParcel(parcel: Parcel): BranchData? {
                // readString()!! throws if a null was written; address and shortCode are non-null
                // constructor fields, so writeToParcel never writes null for them, while
                // commonTagUUID keeps its nullness.
                val address = parcel.readString()!!
                val location = Location.CREATOR.createFromParcel(parcel)
                val phoneNumbers = parcel.createStringArrayList()!!
                val distance = parcel.readDouble()
                val numOfFeatures = parcel.readInt()
                val features = mutableListOf<Feature>()
                for (i in 0 until numOfFeatures) features.add(Feature.CREATOR.createFromParcel(parcel))
                val numOfTags = parcel.readInt()
                val tags = mutableListOf<Tag>()
                for (i in 0 until numOfTags) tags.add(Tag.CREATOR.createFromParcel(parcel))
                val orderingEnabled = parcel.readInt() != 0
                val area = Area.CREATOR.createFromParcel(parcel)
                val zone = Zone.CREATOR.createFromParcel(parcel)

                val numOfWorkingDays = parcel.readInt()
                val workingDays = mutableListOf<WorkingDay>()
                for (i in 0 until numOfWorkingDays) workingDays.add(WorkingDay.CREATOR.createFromParcel(parcel))

                val numOfDeliveryDays = parcel.readInt()
                val deliveryDays = mutableListOf<WorkingDay>()
                for (i in 0 until numOfDeliveryDays) deliveryDays.add(WorkingDay.CREATOR.createFromParcel(parcel))

                val numOfDeliveryAreasZones = parcel.readInt()
                val deliveryAreasZones = mutableListOf<DeliveryAreaZones>()
                for (i in 0 until numOfDeliveryAreasZones) deliveryAreasZones.add(DeliveryAreaZones.CREATOR.createFromParcel(parcel))

                val numOfScannedMenus = parcel.readInt()
                val scannedMenus = mutableListOf<ScannedMenu>()
                for (i in 0 until numOfScannedMenus) scannedMenus.add(ScannedMenu.CREATOR.createFromParcel(parcel))


                val numOfMenus = parcel.readInt()
                val menus = mutableListOf<RestaurantMenu>()
                for (i in 0 until numOfMenus) menus.add(RestaurantMenu.CREATOR.createFromParcel(parcel))

                val shortCode = parcel.readString()!!
                val commonTagUUID = parcel.readString()
                // The presence flag is read first; 0 means no offer data follows in the parcel.
                val offer = if (parcel.readInt() == 0) null else RestaurantOffer.CREATOR.createFromParcel(parcel)
                val prinelioPhoneNumber = parcel.readString()
                val showBranchPhoneNumbers = parcel.readInt() != 0
                val showPrinelioPhoneNumber = parcel.readInt() != 0

                return BranchData(
                        address = address,
                        location = location,
                        phoneNumbers = phoneNumbers,
                        distance = distance,
                        features = features,
                        tags = tags,
                        orderingEnabled = orderingEnabled,
                        area = area,
                        zone = zone,
                        dailyWorkingHours = workingDays,
                        dailyDeliveryHours = deliveryDays,
                        deliveryAreaZones = deliveryAreasZones,
                        scannedMenus = scannedMenus,
                        menus = menus,
                        shortCode = shortCode,
                        commonTagUUID = commonTagUUID,
                        offer = offer,
                        prinelioPhoneNumber = prinelioPhoneNumber,
                        showBranchPhoneNumbers = showBranchPhoneNumbers,
                        showPrinelioPhoneNumber = showPrinelioPhoneNumber
                )
            }

            // Returns an array of nulls of the requested size for the caller to fill.
            override fun newArray(size: Int): Array<BranchData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
