/*
 * Describes a feature stored in ObjectBox and passed between Android components as a Parcelable,
 * together with the city strings it lists. save puts it through the application's BoxStore.
 */
package com.prinelio.app.models.database_entities

import android.os.Parcel
import android.os.Parcelable
import com.prinelio.app.prinelioApplication
import com.prinelio.app.models.BaseDbModel
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class Feature(
    @Id
    var id: Long = 0,
    val uuid: String = "",
    val name: String = "",
    val description: String? = null,
    val photo: String? = null,
    val cities: List<String> = listOf()

) : BaseDbModel, Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Feature> {
            // Reads back in writeToParcel order, ending with the cities list. uuid and name must
            // not be null, and the list comes back non-null because writeToParcel always writes a
            // non-null list, possibly empty.
            override fun createFromParcel(parcel: Parcel) = Feature(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList()!!
            )
            override fun newArray(size: Int) = arrayOfNulls<Feature?>(size)
        }
    }

    override fun save(): Long {
        return prinelioApplication.instance.getBoxStore().boxFor(Feature::class.java).put(this)
    }

    override fun delete() {
        TODO("not implemented")
    }

    override fun describeContents(): Int = 0

    /**
     * Any change to the field order here needs the same change in CREATOR, or values land in the
     * wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(uuid)
        dest.writeString(name)
        dest.writeString(description)
        dest.writeString(photo)
        dest.writeStringList(cities)
    }
}
