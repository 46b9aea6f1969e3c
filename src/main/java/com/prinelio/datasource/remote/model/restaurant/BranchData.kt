/*
 * Models one restaurant branch from the remote source and lets it be passed between Android
 * components through a hand-written Parcelable implementation. Weekly schedules are grouped into
 * runs of consecutive days with equal hours, computed lazily on first access. Menu lookups walk
 * menus, then categories, then items, in list order. Open-now checks match today's day name
 * against the schedules and test the current time with isTimeInRange. writeToParcel and
 * Creator.createFromParcel must handle the fields in exactly the same order, because the parcel
 * carries no field names.
 */
package com.prinelio.datasource.remote.model.restaurant

import android.os.Parcel
import android.os.Parcelable
import app.prefs.DateUtils2
import app.validation.isTimeInRange
import com.prinelio.datasource.local.model.Area
import com.prinelio.datasource.local.model.Feature
import com.prinelio.datasource.local.model.Tag
import com.prinelio.datasource.local.model.Zone
import com.prinelio.datasource.remote.model.others.Location
import com.prinelio.datasource.remote.model.others.MenuCategory
import com.prinelio.datasource.remote.model.others.MenuItem
import com.prinelio.datasource.remote.model.others.RestaurantOffer
import com.prinelio.datasource.remote.model.others.ScannedMenu
import com.prinelio.datasource.remote.model.others.WorkingDay
import com.prinelio.datasource.remote.model.others.WorkingHours
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.parcelize.parcelableCreator

/**
 * Only the constructor properties take part in the data class's equals, hashCode and copy, and
 * only they are written to the parcel. The lazy values declared in the body take part in neither,
 * so a copy or an unparcelled instance computes them again on first access.
 */
data class BranchData(
    val address: String = "",
    val location: Location = Location(),
    val phoneNumbers: List<String> = listOf(),
    val distance: Double = -1.0,
    val features: List<Feature> = listOf(),
    val tags: List<Tag> = listOf(),
    val orderingEnabled: Boolean = false,
    val area: Area = Area(),
    val zone: Zone = Zone(),
    val dailyWorkingHours: List<WorkingDay> = listOf(),
    val dailyDeliveryHours: List<WorkingDay> = listOf(),
    val deliveryDetails: DeliveryDetails = DeliveryDetails(),
    val scannedMenus: List<ScannedMenu> = listOf(),
    val menus: List<RestaurantMenu> = listOf(),
    val shortCode: String = "",
    val commonTagUUID: String? = "",
    val offer: RestaurantOffer? = null,
    val prinelioPhoneNumber: String? = null,
    val showBranchPhoneNumbers: Boolean = true,
    val showPrinelioPhoneNumber: Boolean = false
) : Parcelable {
    /**
     * Cached after the first read, so the grouping work runs at most once per instance.
     */
    val groupedWorkingDays: AllGroupedDays by lazy {
        getGroupedDailyWorkingHours()
    }

    /**
     * Cached in the same way, but grouped by delivery hours, and closed days are normalised before
     * grouping.
     */
    val groupedDeliveryDays: AllGroupedDays by lazy {
        getGroupedDailyDeliveryHours()
    }

    /**
     * Gives -1 when no menu is flagged default; if several are flagged, the first in list order
     * wins.
     */
    val defaultMenuIndex: Int by lazy {
        menus.indexOfFirst {
            it.data.default
        }
    }

    /**
     * Gives callers a non-null value: a null commonTagUUID becomes an empty string.
     */
    val lazyCommonTagUUIDD: String by lazy {
        commonTagUUID ?: ""
    }

    // Groups consecutive days (sorted by day index) that share the same delivery hours;
    // closed days get empty delivery hours.
    private fun getGroupedDailyDeliveryHours(): AllGroupedDays {
        val allGroups = AllGroupedDays()
        // Sorting by day index first means "consecutive" follows week order, not the order in
        // which the list was received.
        val ungroupedDays = dailyDeliveryHours.sortedBy {
            it.getDayIndex()
        }
        var groupedDays = GroupedDays()
        // Closed days get a fresh WorkingHours() in place of their stored delivery hours, so they
        // are compared by that default value rather than by whatever hours were stored.
        val ungroupedDaysCopy = ungroupedDays.map {
            if (it.closed)
                WorkingDay(
                    weekDay = it.weekDay,
                    closed = true,
                    workingHours = it.workingHours,
                    deliveryHours = WorkingHours(),
                    gapHours = it.gapHours
                )
            else
                it
        }
        ungroupedDaysCopy.forEach {
            // A day starts a new group when its hours differ from the last day of the current
            // group. Example: Mon 10–22, Tue 10–22, Wed 12–22 gives the groups [Mon, Tue] and
            // [Wed].
            if (it.deliveryHours != groupedDays.lastDay?.deliveryHours) {
                // Skips storing the empty group that exists before the first day is added.
                if (!groupedDays.isEmpty)
                    allGroups.add(groupedDays)
                groupedDays = GroupedDays()
            }
            groupedDays.add(it)
            // The open group is stored only when the final element is reached; with an empty
            // schedule the loop never runs and the result holds no groups.
            if (it == ungroupedDaysCopy.last())
                allGroups.add(groupedDays)
        }
        return allGroups
    }

    // Groups consecutive days (sorted by day index) that share the same working hours.
    private fun getGroupedDailyWorkingHours(): AllGroupedDays {
        val allGroups = AllGroupedDays()
        val ungroupedDays = dailyWorkingHours.sortedBy {
            it.getDayIndex()
        }
        var groupedDays = GroupedDays()
        ungroupedDays.forEach {
            // Same grouping as for delivery, but comparing working hours; closed days keep their
            // stored hours here.
            if (it.workingHours != groupedDays.lastDay?.workingHours) {
                if (!groupedDays.isEmpty)
                    allGroups.add(groupedDays)
                groupedDays = GroupedDays()
            }
            groupedDays.add(it)
            if (it == ungroupedDays.last())
                allGroups.add(groupedDays)
        }
        return allGroups
    }

    fun getOrderingEnabled(area: Area): Boolean {
        // Ordering is enabled only when both the given area and this branch allow it.
        return area.orderingEnabled and orderingEnabled
    }

    fun getDishMenuIndex(dishUUID: String): Int {
        // Returns the index of the first menu that has the dish in any of its categories, or -1
        // when none does.
        return menus.indexOfFirst { menu ->
            menu.data.categories.any { category ->
                category.data.items.any { item ->
                    item.uuid == dishUUID
                }
            }
        }
    }

    fun getMenuCategory(itemUUID: String): MenuCategory? {
        // Scans the categories of all menus in menu order and returns the first one holding the
        // item, or null.
        return menus.flatMap {
            it.data.categories
        }.find {
            it.data.items.any { menuItem ->
                menuItem.uuid == itemUUID
            }
        }
    }

    fun getMenuItem(itemUUID: String): MenuItem? {
        // Flattens every item of every menu; if a UUID appears more than once, the earliest menu's
        // item is returned, and null when there is no match.
        return menus.flatMap {
            it.data.categories
        }.flatMap {
            it.data.items
        }.find {
            it.uuid == itemUUID
        }
    }

    /**
     * One run of days sharing the same hours. The first day stands for the whole group, so
     * isClosed, deliveryHours and workingHours read from it and give false or null while the group
     * is empty.
     */
    class GroupedDays {
        private val days = ArrayList<WorkingDay>()

        fun add(day: WorkingDay) {
            days.add(day)
        }

        val isClosed: Boolean
            get() = firstDay?.closed ?: false

        val isEmpty: Boolean
            get() = days.isEmpty()

        val deliveryHours: WorkingHours?
            get() = firstDay?.deliveryHours

        val workingHours: WorkingHours?
            get() = firstDay?.workingHours

        fun haveMoreThanOneDay(): Boolean {
            return days.size > 1
        }

        val firstDay: WorkingDay?
            get() = days.firstOrNull()

        val lastDay: WorkingDay?
            get() = days.lastOrNull()
    }

    /**
     * Groups in the order the builders add them, which is week order.
     */
    class AllGroupedDays {
        val allGroups: MutableList<GroupedDays>

        init {
            allGroups = ArrayList()
        }

        fun add(groupedDays: GroupedDays) {
            allGroups.add(groupedDays)
        }
    }

    val todaysWorkingHours: WorkingDay?
        get() {
            // Finds today's entry by comparing weekDay to the current day name, ignoring case;
            // gives null when no entry matches and the first entry when several do.
            val currentDayName = DateUtils2.getCurrentDayName()
            return dailyWorkingHours.firstOrNull { dailyWorkingHours ->
                dailyWorkingHours.weekDay.equals(currentDayName, ignoreCase = true)
            }
        }

    private val todaysDeliveryHours: WorkingDay?
        get() {
            val currentDayName = DateUtils2.getCurrentDayName()
            return dailyDeliveryHours.firstOrNull { dailyDeliveryHours ->
                dailyDeliveryHours.weekDay.equals(currentDayName, ignoreCase = true)
            }
        }

    @JvmOverloads
    fun isBranchOpenForDeliveryNow(
        calendar: Calendar = Calendar.getInstance()
    ): Boolean {
        // With no delivery entry for today, the result is false.
        todaysDeliveryHours?.let { todaysDeliveryHours ->

            if (todaysDeliveryHours.closed.not()) {
                // Equal gap start and end means there is no real break, so the full delivery range
                // is tested. Otherwise the time must fall between the delivery start and the gap
                // start, or between the gap end and the delivery end. Example: delivery
                // 11:00–23:00 with a gap of 15:00–18:00 tests 11:00–15:00 and 18:00–23:00, so
                // 16:30 gives false.
                todaysDeliveryHours.gapHours?.let { gapHours ->
                    return if (gapHours.getStart() == gapHours.getEnd())
                        calendar.isTimeInRange(todaysDeliveryHours.deliveryHours.getStart(), todaysDeliveryHours.deliveryHours.getEnd())
                    else
                        calendar.isTimeInRange(todaysDeliveryHours.deliveryHours.getStart(), gapHours.getStart()) ||
                                calendar.isTimeInRange(gapHours.getEnd(), todaysDeliveryHours.deliveryHours.getEnd())
                } ?: run {
                    return calendar.isTimeInRange(todaysDeliveryHours.deliveryHours.getStart(), todaysDeliveryHours.deliveryHours.getEnd())
                }
            } else
                return false
        }
        return false
    }

    // Checks the current time of day against the range, also for ranges that pass midnight.
    private fun isAvailable(startTime: String, endTime: String): Boolean {
        val dateFormatLocale = Locale.US
        val startDate: Date
        val endDate: Date
        try {
            // A string that does not match HH:mm:ss makes parse throw, and the method then reports
            // not available.
            startDate = SimpleDateFormat("HH:mm:ss", dateFormatLocale).parse(startTime)
            endDate = SimpleDateFormat("HH:mm:ss", dateFormatLocale).parse(endTime)
        } catch (e: ParseException) {
            e.printStackTrace()
            return false
        }
        val mCalendar = Calendar.getInstance()
        mCalendar[Calendar.DAY_OF_YEAR] = 0
        mCalendar[Calendar.DATE] = 0
        mCalendar[Calendar.MONTH] = 0
        mCalendar[Calendar.YEAR] = 0
        // Formatting to HH:mm:ss and parsing back keeps only the current time of day, on the same
        // base date as startDate and endDate, so the three values can be compared directly.
        val currentTime = DateUtils2.formatDate(
            mCalendar.time,
            "HH:mm:ss"
        )
        val compareDates = SimpleDateFormat("HH:mm:ss", dateFormatLocale).parse(currentTime)

        // Equal start and end count as always available. A normal range needs start < now < end. A
        // range passing midnight (start after end) accepts a time after the start or before the
        // end. Example for 22:00–02:00: 23:00 matches the third clause and 01:00 the fourth. Exact
        // boundaries fail, because before and after are strict.
        return startDate == endDate ||
                (startDate.before(endDate) and startDate.before(compareDates) and endDate.after(
                    compareDates
                )) ||
                (startDate.after(endDate) and startDate.before(compareDates) and endDate.before(
                    compareDates
                )) ||
                (startDate.after(endDate) and startDate.after(compareDates) and endDate.after(
                    compareDates
                ))
    }

    /**
     * Unlike the delivery check, gapHours are not consulted; a missing entry for today or a closed
     * day gives false.
     */
    fun isBranchOpenNow(): Boolean =
        todaysWorkingHours?.let { dailyWorkingHours ->
            !dailyWorkingHours.closed && Calendar.getInstance().isTimeInRange(dailyWorkingHours.workingHours.getStart(), dailyWorkingHours.workingHours.getEnd())
        } ?: false

    /**
     * The parcel content holds no file descriptors, so no flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Lists are written as a count followed by each element, booleans as 1 or 0, and offer as a
     * 0/1 presence flag followed by its data when present; Creator reads this same layout.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(address)
            location.writeToParcel(out, flags)
            writeStringList(phoneNumbers)
            writeDouble(distance)
            writeInt(features.size)
            features.forEach {
                it.writeToParcel(out, flags)
            }
            writeInt(tags.size)
            tags.forEach {
                it.writeToParcel(out, flags)
            }
            writeInt(if (orderingEnabled) 1 else 0)
            area.writeToParcel(out, flags)
            zone.writeToParcel(out, flags)
            writeInt(dailyWorkingHours.size)
            dailyWorkingHours.forEach {
                it.writeToParcel(out, flags)
            }
            writeInt(dailyDeliveryHours.size)
            dailyDeliveryHours.forEach {
                it.writeToParcel(out, flags)
            }
            deliveryDetails.writeToParcel(out, flags)
            writeInt(scannedMenus.size)
            scannedMenus.forEach {
                it.writeToParcel(out, flags)
            }
            writeInt(menus.size)
            menus.forEach {
                it.writeToParcel(out, flags)
            }
            writeString(shortCode)
            // writeString accepts null, so a null commonTagUUID or prinelioPhoneNumber survives
            // the round trip.
            writeString(commonTagUUID)
            if (offer == null)
                writeInt(0)
            else {
                writeInt(1)
                offer.writeToParcel(out, flags)
            }
            writeString(prinelioPhoneNumber)
            writeInt(if (showBranchPhoneNumbers) 1 else 0)
            writeInt(if (showPrinelioPhoneNumber) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<BranchData> {
        override fun createFromParcel(parcel: Parcel): BranchData {
            // Reads in write order. The readString()!! calls on address and shortCode rely on the
            // non-null values written for these non-null fields.
            return BranchData(
                address = parcel.readString()!!,
                location = Location.CREATOR.createFromParcel(parcel),
                phoneNumbers = parcel.createStringArrayList()!!,
                distance = parcel.readDouble(),
                features = List<Feature>(parcel.readInt()) {
                    Feature.CREATOR.createFromParcel(parcel)
                },
                tags = List<Tag>(parcel.readInt()) {
                    Tag.CREATOR.createFromParcel(parcel)
                },
                orderingEnabled = parcel.readInt() != 0,
                area = Area.CREATOR.createFromParcel(parcel),
                zone = Zone.CREATOR.createFromParcel(parcel),
                dailyWorkingHours = List<WorkingDay>(
                    parcel.readInt()
                ) {
                    // WorkingDay's creator is obtained through kotlinx.parcelize's
                    // parcelableCreator instead of a CREATOR field, unlike the other nested types.
                    parcelableCreator<WorkingDay>().createFromParcel(parcel)
                },
                dailyDeliveryHours = List<WorkingDay>(
                    parcel.readInt()
                ) {
                    parcelableCreator<WorkingDay>().createFromParcel(parcel)
                },
                deliveryDetails = DeliveryDetails.CREATOR.createFromParcel(parcel),
                scannedMenus = List<ScannedMenu>(parcel.readInt()) {
                    ScannedMenu.CREATOR.createFromParcel(parcel)
                },
                menus = List<RestaurantMenu>(parcel.readInt()) {
                    RestaurantMenu.CREATOR.createFromParcel(parcel)
                },
                shortCode = parcel.readString()!!,
                commonTagUUID = parcel.readString(),
                offer = if (parcel.readInt() == 0) null else RestaurantOffer.CREATOR.createFromParcel(
                    parcel
                ),
                prinelioPhoneNumber = parcel.readString(),
                showBranchPhoneNumbers = parcel.readInt() != 0,
                showPrinelioPhoneNumber = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<BranchData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BranchData> = Creator()
    }
}
