/*
 * Describes a feature entity, with the cities it applies to, stored by ObjectBox and passed
 * between components as a Parcelable. writeToParcel and FeatureCreator share one field order that
 * ends with the cities list.
 */
package com.prinelio.datasource.local.model

import android.os.Parcel
import android.os.Parcelable
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import app.base.AppConfig

@Entity
data class Feature(
    @Id var id: Long = 0,
    val uuid: String = "",
    val name: String = "",
    val description: String? = null,
    val photo: String? = null,
    val cities: List<String?> = emptyList()
) : Persistable, Parcelable {

    /**
     * Returns the id ObjectBox assigns on insert, or the existing id on update.
     */
    override fun save(): Long = AppConfig.getInstance().getBoxStore().boxFor(Feature::class.java).put(this)

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeLong(id)
        writeString(uuid)
        writeString(name)
        writeString(description)
        writeString(photo)
        // Written last, so createStringArrayList reads it after the id and the four strings.
        writeStringList(cities)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<Feature> = FeatureCreator()
    }

    class FeatureCreator : Parcelable.Creator<Feature> {
        override fun createFromParcel(parcel: Parcel) = Feature(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.createStringArrayList()!!
        )

        override fun newArray(size: Int): Array<out Feature?> = arrayOfNulls(size)
    }
}
