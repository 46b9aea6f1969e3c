/*
 * Renders one row of a user-follow list. bind hands the model's follow record and its two click
 * listeners to the holder, which fills the avatar, name, date and follow toggle. The holder's view
 * fields are set by UserFollowModel$UserHolder_ViewBinding before bindData reads them. All three
 * model fields must be set before bind runs; a null follow makes bindData throw on its first
 * getter chain.
 */
package com.prinelio.app.epoxy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.prinelio.app.R;
import com.prinelio.app.managers.UserDataManager;
import com.prinelio.app.models.UserFollow;
import com.prinelio.app.utils.ImageUrlBuilder;

import helpers.DateFormatter;
import helpers.ImageLoader;

public abstract class UserFollowModel extends EpoxyModelWithHolder<UserFollowModel.UserHolder> {

    UserFollow follow;
    View.OnClickListener followClickListener;
    View.OnClickListener profileClickListener;

    @Override
    public void bind(UserHolder holder) {
        // Listeners go in profile-then-follow order to match bindData's parameters; swapping them
        // would send avatar and name taps to the follow action.
        holder.bindData(follow, profileClickListener, followClickListener);
    }

    static class UserHolder extends BaseEpoxyHolder {

        @BindView(R.id.img_user_avatar) ImageView imgUserAvatar;
        @BindView(R.id.tvUserName) TextView tvUserName;
        @BindView(R.id.tv_date) TextView tvDate;
        @BindView(R.id.btn_follow) ToggleButton btnFollow;

        void bindData(UserFollow userFollow, View.OnClickListener profileClickListener, View.OnClickListener followClickListener) {
            // The avatar URL is built at thumbnail size from the user's avatar value, with
            // avatar_placeholder_vd passed as the placeholder.
            ImageLoader.loadWithPlaceholder(imgUserAvatar, ImageUrlBuilder.Companion.buildUrl(userFollow.getUser().getData().getAvatar(), ImageUrlBuilder.ImageSize.Thumbnail), R.drawable.avatar_placeholder_vd);
            tvUserName.setText(userFollow.getUser().getData().getName());
            // The date shown is the record's last-updated time from its trace, formatted by
            // DateFormatter.
            tvDate.setText(DateFormatter.formatDate(userFollow.getTrace().getUpdated().getAt()));
            // The toggle is set to VISIBLE or GONE on every bind, so a recycled row never keeps
            // the state of its previous user; GONE also removes its space when the row is the
            // current user.
            btnFollow.setVisibility(UserDataManager.isCurrentUser(userFollow.getUser().getUuid()) ? View.GONE : View.VISIBLE);
            boolean isFallowed = userFollow.getUser().getData().getFollowed();
            // The checked state mirrors the user's followed flag on each bind.
            btnFollow.setChecked(isFallowed);
            btnFollow.setOnClickListener(followClickListener);
            // Name and avatar share one listener, so tapping either opens the same profile action.
            tvUserName.setOnClickListener(profileClickListener);
            imgUserAvatar.setOnClickListener(profileClickListener);
        }
    }
}
