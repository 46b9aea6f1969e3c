package app.ui.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinelio.app.R;
import com.prinelio.app.models.CommentNotification;
import com.prinelio.app.models.FollowNotification;
import com.prinelio.app.models.HelpfulNotification;
import com.prinelio.app.models.Notification;
import com.prinelio.app.models.OrderNotification;
import com.prinelio.app.models.YumNotification;

import app.ui.binding.NotificationBinding;

import app.prefs.PhotoUrl;

import app.util2.AppExtensionsKt;
import app.util2.DateHelper;

/**
 * Draws one notification row and turns taps into calls on a NotificationActionListener. Each bindX
 * method first clears every typed field and then sets only the one for its own kind. The row then
 * shows a title, body, relative date, avatar and, for some kinds, an item photo. A row that is not
 * yet opened gets a highlight background. A row tap goes through openNotification, which routes on
 * the field set by setNotification. bindOrder sets that field itself, so for the other kinds the
 * caller must call setNotification with the same object. An avatar tap goes through
 * openUserProfile, which reads the user id from whichever social field is set.
 */
public class NotificationViewHolder extends RecyclerView.ViewHolder {

    private final NotificationActionListener listener;
    private final NotificationBinding binding;

    /**
     * Chooses the branch in openNotification. The listener itself receives the typed field set by
     * the latest bind call.
     */
    private Notification notification;
    private OrderNotification orderNotification;
    private YumNotification yumNotification;
    private CommentNotification commentNotification;
    private FollowNotification followNotification;
    private HelpfulNotification helpfulNotification;

    NotificationViewHolder(View view, NotificationActionListener listener) {
        super(view);
        this.listener = listener;
        binding = NotificationBinding.bind(view);
        bindClickListeners();
    }


    private void bindText(String primaryText, String secondaryText, CharSequence additionalText) {
        binding.tvNotificationTitle.setText(primaryText);
        binding.tvNotificationSubtitle.setText(secondaryText);
        binding.tvNotificationDate.setText(additionalText);
    }

    // Appends the aggregate count label when more than one user is involved.
    private String buildUserLabel(String name, int aggregationCount) {
        StringBuilder builder = new StringBuilder(name);
        if (aggregationCount - 1 > 0) {
            builder.append(" ");
            builder.append(binding.getRoot().getContext().getString(R.string.label_and));
            builder.append(" ");
            builder.append(binding.tvNotificationTitle
                    .getContext()
                    .getResources()
                    .getQuantityString(R.plurals.label_notification_aggregates,
                            aggregationCount,
                            aggregationCount));
        }

        return builder.toString();
    }


    private void onRowClick(View view) {
        openNotification();
    }

    private void onAvatarClick(View view) {
        openUserProfile();
    }

    private void loadImage(ImageView target, String url) {
        AppExtensionsKt.loadCircleImage(target, PhotoUrl.Companion.buildVersionedUrl(url, PhotoUrl.PhotoVersion.Normal));
    }

    /**
     * Does nothing when notification matches none of the five kinds, for example when it is still
     * null.
     */
    private void openNotification() {
        if (notification instanceof OrderNotification) {
            listener.onOrderClick(orderNotification, getAdapterPosition());
        } else if (notification instanceof YumNotification) {
            listener.onYumClick(yumNotification, getAdapterPosition());
        } else if (notification instanceof CommentNotification) {
            listener.onCommentClick(commentNotification, getAdapterPosition());
        } else if (notification instanceof FollowNotification) {
            listener.onFollowClick(followNotification, getAdapterPosition());
        } else if (notification instanceof HelpfulNotification) {
            listener.onHelpfulClick(helpfulNotification, getAdapterPosition());
        }
    }

    /**
     * Only the four social kinds carry a user id, so an avatar tap on an order row calls no
     * listener method.
     */
    private void openUserProfile() {
        String userUUID = null;
        if (yumNotification != null) {
            userUUID = yumNotification.getData().getUserInfo().getUserUUID();
        } else if (commentNotification != null) {
            userUUID = commentNotification.getData().getUserInfo().getUserUUID();
        } else if (followNotification != null) {
            userUUID = followNotification.getData().getUserInfo().getUserUUID();
        } else if (helpfulNotification != null) {
            userUUID = helpfulNotification.getData().getUserInfo().getUserUUID();
        }

        if (userUUID != null) {
            listener.onUserClick(userUUID);
        }
    }

    private void bindClickListeners() {
        binding.container.setOnClickListener(this::onRowClick);
        binding.imgNotificationImage.setOnClickListener(this::onAvatarClick);
    }

    public void bindComment(CommentNotification comment) {
        // Clearing first means that on a recycled holder, any field set for a different kind
        // earlier no longer answers taps.
        clearBoundNotifications();
        commentNotification = comment;
        String label = buildUserLabel(comment.getUserName(), comment.getAggregatesNum());
        loadImage(binding.imgNotificationImage, comment.getUserImage());
        bindText(label, comment.getBody(), DateHelper.getRelativeTime(comment.getUpdatedAt()));
        // Resource id 0 removes the background, so opened rows show no highlight.
        binding.container.setBackgroundResource(comment.getOpened()
                ? 0
                : R.drawable.notification_background_not_opened
        );
        binding.imgItemImage.setVisibility(View.VISIBLE);
        loadImage(binding.imgItemImage, comment.getData().getItemInfo().getItemPhoto());
    }

    public void bindFollow(FollowNotification follow) {
        clearBoundNotifications();
        followNotification = follow;
        String label = buildUserLabel(follow.getUserName(), follow.getAggregatesNum());
        loadImage(binding.imgNotificationImage, follow.getUserImage());
        bindText(label, follow.getBody(), DateHelper.getRelativeTime(follow.getUpdatedAt()));
        binding.container.setBackgroundResource(follow.getOpened()
                ? 0
                : R.drawable.notification_background_not_opened
        );
        // Follow notifications have no item, so the item image is hidden rather than left showing
        // the last row's photo.
        binding.imgItemImage.setVisibility(View.GONE);
    }

    public void bindHelpful(HelpfulNotification helpful) {
        clearBoundNotifications();
        helpfulNotification = helpful;
        String label = buildUserLabel(helpful.getUserName(), helpful.getAggregatesNum());
        loadImage(binding.imgNotificationImage, helpful.getUserImage());
        bindText(label, helpful.getBody(), DateHelper.getRelativeTime(helpful.getUpdatedAt()));
        binding.container.setBackgroundResource(helpful.getOpened()
                ? 0
                : R.drawable.notification_background_not_opened
        );
        binding.imgItemImage.setVisibility(View.VISIBLE);
        loadImage(binding.imgItemImage, helpful.getData().getItemInfo().getItemPhoto());
    }

    void bindOrder(OrderNotification order) {
        clearBoundNotifications();
        orderNotification = order;
        notification = order;
        // Order rows set their own icon here. Social rows depend on the caller to call
        // setSocialIcon.
        binding.imgNotificationIcon.setImageResource(R.drawable.notification_order_vd);
        loadImage(binding.imgNotificationImage, order.getImage());
        bindText(order.getTitle(), order.getBody(), DateHelper.getRelativeTime(order.getUpdatedAt()));
        binding.container.setBackgroundResource(order.getOpened()
                ? 0
                : R.drawable.notification_background_not_opened
        );
        binding.imgItemImage.setVisibility(View.GONE);
    }

    public void bindYum(YumNotification yum) {
        clearBoundNotifications();
        yumNotification = yum;
        String label = buildUserLabel(yum.getUserName(), yum.getAggregatesNum());
        loadImage(binding.imgNotificationImage, yum.getUserImage());
        bindText(label, yum.getBody(), DateHelper.getRelativeTime(yum.getUpdatedAt()));
        binding.container.setBackgroundResource(yum.getOpened()
                ? 0
                : R.drawable.notification_background_not_opened
        );
        binding.imgItemImage.setVisibility(View.VISIBLE);
        loadImage(binding.imgItemImage, yum.getData().getItemInfo().getItemPhoto());
    }

    /**
     * Resets only the typed fields. notification keeps its value until bindOrder or
     * setNotification changes it.
     */
    private void clearBoundNotifications() {
        orderNotification = null;
        yumNotification = null;
        commentNotification = null;
        followNotification = null;
        helpfulNotification = null;
    }

    public void setNotification(Notification notification) {
        this.notification = notification;
    }

    public void setSocialIcon() {
        binding.imgNotificationIcon.setImageResource(R.drawable.notification_social_vd);
    }

    public interface NotificationActionListener {
        void onOrderClick(OrderNotification order, int position);

        void onHelpfulClick(HelpfulNotification helpful, int position);

        void onCommentClick(CommentNotification comment, int position);

        void onFollowClick(FollowNotification follow, int position);

        void onUserClick(String userUUID);

        void onYumClick(YumNotification yum, int position);
    }

}
