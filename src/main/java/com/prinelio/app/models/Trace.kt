/*
 * Pairs a created and an updated Signature, both defaulting to fresh Signature values, and makes
 * the pair Parcelable by delegating to Signature's own parcel code.
 */
package com.prinelio.app.models

import android.os.Parcel
import android.os.Parcelable

data class Trace(
    val created: Signature = Signature(),
    val updated: Signature = Signature()
) : Parcelable {

    /**
     * Reads created first and then updated, matching the order writeToParcel writes them in.
     */
    constructor(parcel: Parcel) : this(
        Signature.CREATOR.createFromParcel(parcel),
        Signature.CREATOR.createFromParcel(parcel)
    ) {
    }

    /**
     * Writes the nested Signatures inline with no null marker; the non-null field types make that
     * sound.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        created.writeToParcel(parcel, flags)
        updated.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Trace> {
        override fun createFromParcel(parcel: Parcel): Trace {
            return Trace(parcel)
        }

        override fun newArray(size: Int): Array<Trace?> {
            return arrayOfNulls(size)
        }
    }
}
