/*
 * Shows a horizontal, vertically centred row of overlapping avatar images, capped at a maximum,
 * followed by a count label for the avatars left over. AvatarsData carries the avatar list and the
 * cap. Both AvatarsData and Avatar are Parcelable by hand, so they can travel in Bundles or
 * Intents. AvatarsData writes its list as a length prefix followed by each Avatar's own fields,
 * and the creators must read in exactly that order.
 */
package com.prinelio.app.layers.presentation.subfeatures.groups.people

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.prinelio.app.R
import kotlin.math.min

class GroupPeopleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    /**
     * Appends image views and at most one count label. For example, 8 avatars with the default cap
     * of 5 give 5 images and a label formatted with 3, while 3 avatars give 3 images and no label.
     */
    fun setAvatarsData(avatarsData: AvatarsData) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // A cap of 0 shows no images and counts every avatar in the label.
        val avatarsToShowCount = min(avatarsData.avatarsList.count(), avatarsData.maxNumber)
        val otherCount = avatarsData.avatarsList.count() - avatarsToShowCount
        val avatarSize = resources.getDimensionPixelSize(R.dimen.image_size_avatar_small)

        for (index in 0 until avatarsToShowCount) {
            // Inflated without a parent, so square LayoutParams of image_size_avatar_small are set
            // explicitly below.
            val child = inflater.inflate(R.layout.layout_avatar_view, null) as ImageView
            val layoutParams = LinearLayout.LayoutParams(avatarSize, avatarSize)
            // Each avatar after the first gets a negative left margin of spacing_1x, which pulls
            // it over the previous one so they overlap.
            if (index != 0) {
                layoutParams.setMargins(
                    -resources.getDimensionPixelSize(R.dimen.spacing_1x),
                    layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin
                )
            }
            child.layoutParams = layoutParams
            addView(child)
        }
        if (otherCount > 0) {
            val tv = inflater.inflate(R.layout.layout_people_count_view, null) as TextView
            // Left padding keeps the label one spacing_1x away from the last avatar.
            tv.setPadding(resources.getDimensionPixelSize(R.dimen.spacing_1x), 0, 0, 0)
            tv.text = String.format(resources.getString(R.string.group_people_count), otherCount)
            addView(tv)
        }
    }


    /**
     * maxNumber defaults to 5 and caps the number of images that setAvatarsData draws.
     */
    data class AvatarsData(
        val avatarsList: List<Avatar>, val maxNumber: Int = 5
    ) : Parcelable {
        override fun describeContents() = 0

        /**
         * Writes the avatar count, then each Avatar's three strings, then maxNumber;
         * createFromParcel reads this same sequence.
         */
        override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
            writeInt(avatarsList.count())
            avatarsList.forEach {
                it.writeToParcel(out, flags)
            }
            writeInt(maxNumber)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AvatarsData> =
                object : Parcelable.Creator<AvatarsData> {
                    override fun createFromParcel(parcel: Parcel): AvatarsData {
                        // The leading count tells the creator how many Avatar records to read
                        // before maxNumber.
                        val avatarsCount = parcel.readInt()
                        val avatars = ArrayList<Avatar>(avatarsCount)
                        for (i in 0 until avatarsCount) {
                            avatars.add(Avatar.CREATOR.createFromParcel(parcel))
                        }
                        val maxNumber = parcel.readInt()
                        return AvatarsData(avatars, maxNumber)
                    }

                    override fun newArray(size: Int): Array<AvatarsData?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    data class Avatar(
        val uuid: String,
        val name: String,
        val imageUrl: String
    ) : Parcelable {
        override fun describeContents() = 0

        /**
         * The field order uuid, name, imageUrl must match the reads in the creator.
         */
        override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
            writeString(uuid)
            writeString(name)
            writeString(imageUrl)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Avatar> = object : Parcelable.Creator<Avatar> {
                // Named arguments are evaluated in the order written, so the reads follow the
                // write order; a null string read throws at !!.
                override fun createFromParcel(parcel: Parcel) = Avatar(
                    uuid = parcel.readString()!!,
                    name = parcel.readString()!!,
                    imageUrl = parcel.readString()!!
                )

                override fun newArray(size: Int): Array<Avatar?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }


}
