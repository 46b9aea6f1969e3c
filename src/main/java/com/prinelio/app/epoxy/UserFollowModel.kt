/*
 * Row for one user in a follow list. It loads a circular avatar, shows the name and a relative
 * update time, and sets up a follow toggle. The name and the avatar share the profile listener,
 * and bindBinding removes all three listeners.
 */
package com.prinelio.app.epoxy

import android.view.View
import app.ui.binding.RowUserBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.prinelio.app.R
import com.prinelio.app.models.UserFollow
import app.holder.ViewBindingEpoxyModel
import app.prefs.PhotoUrl
import app.prefs.PhotoUrl.PhotoVersion
import userdata.UserDataHelper
import app.util2.DateHelper
import app.util2.loadCircleImageWithPlaceholder

@EpoxyModelClass(layout = R.layout.row_user)
abstract class UserFollowModel : ViewBindingEpoxyModel<RowUserBinding>() {

    /**
     * Hashed, unlike the two listeners, so Epoxy rebinds when the UserFollow value changes by
     * equality, not when only the listeners change.
     */
    @EpoxyAttribute
    @set:JvmName("userFollow")
    lateinit var userFollow: UserFollow

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var onFollowClick: View.OnClickListener? = null

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var onProfileClick: View.OnClickListener? = null

    override fun RowUserBinding.onBindBinding() {
        imgUserAvatar.loadCircleImageWithPlaceholder(
            imageUrl = PhotoUrl.buildUrl(userFollow.user.data.avatar, PhotoVersion.Thumbnail),
            placeholderResId = R.drawable.avatar_placeholder_vd
        )
        tvUserName.text = userFollow.user.data.name
        tvDate.text = DateHelper.getRelativeTime(userFollow.trace.updated.at)

        // GONE when UserDataHelper.isCurrentUser matches this user's uuid, so no follow toggle
        // appears on a user's own row; the checked state mirrors the followed flag.
        btnFollow.visibility =
            if (UserDataHelper.isCurrentUser(userFollow.user.uuid)) View.GONE else View.VISIBLE
        btnFollow.isChecked = userFollow.user.data.followed
        btnFollow.setOnClickListener(onFollowClick)
        tvUserName.setOnClickListener(onProfileClick)
        imgUserAvatar.setOnClickListener(onProfileClick)
    }

    override fun RowUserBinding.bindBinding() {
        btnFollow.setOnClickListener(null)
        tvUserName.setOnClickListener(null)
        imgUserAvatar.setOnClickListener(null)
    }
}
