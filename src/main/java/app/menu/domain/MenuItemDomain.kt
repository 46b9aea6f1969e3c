/*
 * Pairs an item uuid with its MenuItemDataDomain and parcels them by writing the uuid and then the
 * data inline. The creator reads the uuid first, asserting it is non-null, then lets
 * MenuItemDataDomain.CREATOR consume the remainder, so this order must match on both sides.
 */
package app.menu.domain

import android.os.Parcel
import android.os.Parcelable

data class MenuItemDomain(
    val uuid: String = "",
    val data: MenuItemDataDomain = MenuItemDataDomain()
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(uuid)
        data.writeToParcel(out, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class MenuItemCreator : Parcelable.Creator<MenuItemDomain> {
        override fun createFromParcel(`in`: Parcel): MenuItemDomain {
            return MenuItemDomain(
                `in`.readString()!!,
                MenuItemDataDomain.CREATOR.createFromParcel(`in`)
            )
        }

        override fun newArray(size: Int): Array<MenuItemDomain?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MenuItemDomain> = MenuItemCreator()
    }
}
