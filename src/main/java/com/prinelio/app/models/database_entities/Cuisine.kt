/*
 * Describes a cuisine that is stored in ObjectBox and passed between Android components as a
 * Parcelable. save writes it through the application's BoxStore.
 */
package com.prinelio.app.models.database_entities

import android.os.Parcel
import android.os.Parcelable
import com.prinelio.app.prinelioApplication
import com.prinelio.app.models.BaseDbModel
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class Cuisine(
    @Id
    var id: Long = 0,
    val uuid: String = "",
    val name: String = "",
    val description: String? = null,
    val photo: String? = null

) : BaseDbModel, Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Cuisine> {
            // Must read in the same order writeToParcel writes: id, uuid, name, description,
            // photo. A null uuid or name throws, while the last two may be null.
            override fun createFromParcel(parcel: Parcel) = Cuisine(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()
            )
            override fun newArray(size: Int) = arrayOfNulls<Cuisine?>(size)
        }
    }

    /**
     * Returns the id from put. A cuisine with id 0 gets a fresh id, otherwise the stored object
     * with that id is replaced.
     */
    override fun save(): Long {
        return prinelioApplication.instance.getBoxStore().boxFor(Cuisine::class.java).put(this)
    }

    override fun delete() {
        TODO("not implemented")
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(uuid)
        dest.writeString(name)
        dest.writeString(description)
        dest.writeString(photo)
    }
}
