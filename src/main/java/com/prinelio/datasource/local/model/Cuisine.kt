/*
 * Describes a cuisine entity that ObjectBox stores and that can be passed between Android
 * components as a Parcelable. save writes it to its box, and writeToParcel and CuisineCreator must
 * handle the five fields in the same order.
 */
package com.prinelio.datasource.local.model

import android.os.Parcel
import android.os.Parcelable
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import app.base.AppConfig

@Entity
data class Cuisine(
    @Id var id: Long = 0,
    val uuid: String = "",
    val name: String = "",
    val description: String? = null,
    val photo: String? = null
) : Persistable, Parcelable {

    /**
     * ObjectBox put inserts when id is 0 and updates otherwise, and returns the stored id.
     */
    override fun save(): Long = AppConfig.getInstance().getBoxStore().boxFor(Cuisine::class.java).put(this)

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeLong(id)
        writeString(uuid)
        writeString(name)
        writeString(description)
        writeString(photo)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<Cuisine> = CuisineCreator()
    }

    class CuisineCreator : Parcelable.Creator<Cuisine> {
        /**
         * Reads fields in writeToParcel's order; uuid and name were written non-null, so the
         * non-null assertions hold for parcels this class produced.
         */
        override fun createFromParcel(parcel: Parcel) = Cuisine(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<out Cuisine?> = arrayOfNulls(size)
    }
}
