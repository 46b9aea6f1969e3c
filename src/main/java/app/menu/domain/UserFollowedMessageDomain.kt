/*
 * Carries four nullable strings describing a followed user and their message. They are written to
 * a Parcel in the order id, photo, name, message, and the creator reads them back in the same
 * order. No presence flags are needed because writeString and readString carry null directly.
 */
package app.menu.domain

import android.os.Parcel
import android.os.Parcelable

data class UserFollowedMessageDomain(
    val userUUID: String?,
    val userPhoto: String?,
    val name: String?,
    val message: String?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserFollowedMessageDomain> = UserFollowedMessageCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(userUUID)
            writeString(userPhoto)
            writeString(name)
            writeString(message)
        }
    }

    class UserFollowedMessageCreator : Parcelable.Creator<UserFollowedMessageDomain> {
        override fun newArray(size: Int): Array<UserFollowedMessageDomain?> = arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel): UserFollowedMessageDomain {
            // The reads run top to bottom in argument order, so this list must keep
            // writeToParcel's order.
            return UserFollowedMessageDomain(
                userUUID = parcel.readString(),
                userPhoto = parcel.readString(),
                name = parcel.readString(),
                message = parcel.readString(),
            )
        }
    }

}
