/*
 * Describes one weekday's schedule: whether the day is closed, its working and delivery hours, and
 * optional gap hours. It parcels itself in a fixed field order, with a presence flag before the
 * nullable gap hours. dayIndex gives the day's position in a week that starts on Saturday.
 */
package com.prinelio.app.models

import android.os.Parcel
import android.os.Parcelable
import com.prinelio.datasource.remote.model.others.Day

data class WorkingDay(
    var weekDay: String = "",
    val closed: Boolean = false,
    val workingHours: WorkingHours = WorkingHours(),
    val deliveryHours: WorkingHours = WorkingHours(),
    val gapHours: WorkingHours?
) : Parcelable {

    /**
     * Day.valueOf needs weekDay to match a Day constant name exactly, or it throws
     * IllegalArgumentException; for example "MONDAY" gives 2.
     */
    val dayIndex: Int get() {
        return when (Day.valueOf(weekDay)) {
            Day.SATURDAY -> 0
            Day.SUNDAY -> 1
            Day.MONDAY -> 2
            Day.TUESDAY -> 3
            Day.WEDNESDAY -> 4
            Day.THURSDAY -> 5
            Day.FRIDAY -> 6
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(weekDay)
            writeInt(if (closed) 1 else 0)
            workingHours.writeToParcel(this, flags)
            deliveryHours.writeToParcel(this, flags)
            // A 0 means no gap hours follow, and a 1 means a WorkingHours block follows.
            if (gapHours == null) {
                writeInt(0)
            } else {
                writeInt(1)
                gapHours.writeToParcel(this, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WorkingDay> {
        override fun createFromParcel(parcel: Parcel): WorkingDay {
            // These reads must mirror the order used in writeToParcel, and the last int decides
            // whether gap hours are parsed.
            return WorkingDay(
                parcel.readString()!!,
                parcel.readInt() != 0,
                WorkingHours.createFromParcel(parcel),
                WorkingHours.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else WorkingHours.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<WorkingDay?> {
            return arrayOfNulls(size)
        }
    }

}
