/*
 * One size option of an extra, parsed from JSON and shown as a list row whose view type is set at
 * runtime.
 */
package com.prinelio.datasource.remote.model.others

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExtraItemSize(
    @field:SerializedName("uuid")
    val uuid: String = "",

    @field:SerializedName("sizeUUID")
    val sizeUUID: String = "",

    @field:SerializedName("data")
    val data: ExtraItemSizeData = ExtraItemSizeData()
) : ListItem(), Parcelable {

    // Runtime data
    @IgnoredOnParcel
    @Transient
    lateinit var extraItem: ExtraItem

    /**
     * Not parcelled and transient, so an unparcelled copy is back at -1 and getType reports -1
     * until it is set again.
     */
    @IgnoredOnParcel
    @Transient
    var rowValue: Int = -1

    override fun getType(): Int = rowValue

    /**
     * Only uuid decides equality and hashCode, so sizes sharing a uuid count as one in sets and
     * maps.
     */
    override fun equals(other: Any?): Boolean {
        val it = (other as? ExtraItemSize) ?: return false
        return uuid == it.uuid
    }

    override fun hashCode(): Int {
        return uuid.hashCode()
    }
}
