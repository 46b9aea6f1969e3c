/*
 * Stores one tag as an ObjectBox row that can also be passed in a Parcel. save writes the row to
 * the local box, writeToParcel flattens it, and CREATOR rebuilds it by reading the fields in the
 * same order they are written.
 */
package com.prinelio.datasource.local.model

import android.os.Parcel
import android.os.Parcelable
import app.base.AppConfig
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class Tag(
    @Id
    var id: Long = 0L,
    val uuid: String = "",
    val name: String = "",
    val description: String? = null,
    val photo: String? = null,
    val cities: List<String> = emptyList()
) : Persistable, Parcelable {

    /**
     * @see CREATOR.TYPE_DELIVERY_CATEGORY
     *      CREATOR.TYPE_DINEOUT_CATEGORY
     *      CREATOR.TYPE_DINEOUT_MOOD
     */
    var type = -1

    val displayName: String
        get() = name

    override fun save(): Long {
        return AppConfig.getInstance().boxStore.boxFor(Tag::class.java).put(this)
    }

    override fun toString(): String {
        // Lists only the constructor fields, so type does not appear in the output.
        return "Tag(id=" + this.id + ", uuid=" + this.uuid + ", name=" + this.name + ", description=" + this.description + ", photo=" + this.photo + ", cities=" + this.cities + ')'.toString()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The type field is not written, so a Tag rebuilt from a Parcel always has type -1, whatever
     * it held before.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeLong(id)
            writeString(uuid)
            writeString(name)
            writeString(description)
            writeString(photo)
            writeStringList(cities)
        }
    }

    /**
     * The TYPE_ constants are the values the type field refers to, and TAG_TYPE_ALL_UUID is a
     * fixed uuid string.
     */
    companion object CREATOR : Parcelable.Creator<Tag> {
        const val TYPE_DELIVERY_CATEGORY = 0
        const val TYPE_DINEOUT_CATEGORY = 1
        const val TYPE_DINEOUT_MOOD = 2
        const val TAG_TYPE_ALL_UUID = "all_tag_uuid"

        /**
         * createStringArrayList()!! relies on the list written by writeStringList, which writes
         * the non-null cities list, even when it is empty.
         */
        override fun createFromParcel(parcel: Parcel): Tag {
            return Tag(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<Tag?> {
            return arrayOfNulls(size)
        }
    }
}
