/*
 * Renders one notification row and turns taps into typed callbacks. Four social kinds (comment,
 * follow, helpful, yum) build a title from the sender's name and aggregate count and load the
 * sender's avatar. Orders use their own title and image plus the order icon. The bind methods fill
 * the views; the row click dispatches on the notification field, and the avatar click searches the
 * typed fields for a user UUID.
 */
package com.prinelio.app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinelio.app.R;
import com.prinelio.app.models.CommentNotification;
import com.prinelio.app.models.FollowNotification;
import com.prinelio.app.models.HelpfulNotification;
import com.prinelio.app.models.Notification;
import com.prinelio.app.models.OrderNotification;
import com.prinelio.app.models.YumNotification;
import com.prinelio.app.utils.DateFormatter;
import com.prinelio.app.utils.ImageLoader;
import com.prinelio.app.utils.ImageUrls;

/**
 * One row layout serves five notification kinds. Each bind method fills the same views and stores
 * its own typed field, which the click handlers read later. Each bind first clears all typed fields.
 */
public class NotificationViewHolder extends RecyclerView.ViewHolder {
    /**
     * Receives every row and avatar callback and is called without a null check, so the holder
     * needs a non-null listener before any click.
     */
    private final NotificationActionListener listener;
    @BindView(R.id.img_notification_image)
    ImageView imgNotificationImage;
    @BindView(R.id.img_notification_icon)
    ImageView imgNotificationIcon;
    @BindView(R.id.tv_notification_title)
    TextView tvNotificationTitle;
    @BindView(R.id.tv_notification_subtitle)
    TextView tvNotificationSubtitle;
    @BindView(R.id.tv_notification_date)
    TextView tvNotificationDate;
    @BindView(R.id.notification)
    View viewNotification;
    @BindView(R.id.img_item_image)
    ImageView imgItemImage;
    /**
     * Localized word placed between the sender name and the aggregate phrase in buildTitle.
     */
    @BindString(R.string.label_and)
    String labelAnd;
    /**
     * Drives the row-click dispatch in onNotificationClicked. bindOrder sets it; the social bind
     * methods do not touch it, so setNotification is the only other place it is assigned, and
     * clearTypedFields does not reset it.
     */
    private Notification notification;
    private OrderNotification orderNotification;
    private YumNotification yumNotification;
    private CommentNotification commentNotification;
    private FollowNotification followNotification;
    private HelpfulNotification helpfulNotification;

    NotificationViewHolder(View itemView, NotificationActionListener listener) {
        super(itemView);
        this.listener = listener;
        ButterKnife.bind(this, itemView);
    }

    /**
     * Needed because a recycled holder may still hold the previous row's typed notification, and
     * onNotificationImageClicked acts on the first non-null field it finds.
     */
    private void clearTypedFields() {
        orderNotification = null;
        yumNotification = null;
        commentNotification = null;
        followNotification = null;
        helpfulNotification = null;
    }

    private void bindTexts(String title, String subtitle, CharSequence date) {

        tvNotificationTitle.setText(title);
        tvNotificationSubtitle.setText(subtitle);
        tvNotificationDate.setText(date);
    }

    /**
     * Appends the plural aggregate phrase only when aggregates is 2 or more. Example: with 3, the
     * result is the user name, a space, labelAnd, a space, then the label_notification_aggregates
     * plural for quantity 3 with 3 as its argument. With 1, 0 or a negative count the result is
     * just the user name.
     */
    private String buildTitle(String userName, int aggregates) {
        StringBuilder title;
        title = new StringBuilder(userName);
        if (aggregates - 1 > 0) {
            title.append(" ");
            title.append(labelAnd);
            title.append(" ");
            title.append(tvNotificationTitle.getContext()
                    .getResources()
                    .getQuantityString(R.plurals.label_notification_aggregates, aggregates
                            , aggregates));
        }
        return title.toString();
    }

    /**
     * Turns a stored image reference into a full URL at Normal size before passing it to
     * ImageLoader.
     */
    private void loadImage(ImageView imgNotificationImage, String image) {
        String imageUrl;
        imageUrl = ImageUrls.ImageUrlBuilder.build(image, ImageUrls.ImageSize.Normal);
        ImageLoader.load(imgNotificationImage, imageUrl);
    }

    public void bindComment(CommentNotification commentNotification) {
        clearTypedFields();
        this.commentNotification = commentNotification;
        String title = buildTitle(commentNotification.getUserName()
                , commentNotification.getAggregatesNum());
        loadImage(imgNotificationImage, commentNotification.getUserImage());
        bindTexts(title, commentNotification.getBody()
                , DateFormatter.format(commentNotification.getUpdatedAt()));
        // Resource 0 clears the background for opened notifications; unopened ones get the
        // highlight drawable.
        viewNotification.setBackgroundResource(commentNotification.getOpened()
                ? 0 : R.drawable.notification_background_not_opened);
        // Visibility is set on every bind because a recycled holder may come from a follow or
        // order row that hid the item image.
        imgItemImage.setVisibility(View.VISIBLE);
        loadImage(imgItemImage, commentNotification.getData()
                .getItemInfo()
                .getItemPhoto());
    }

    public void bindFollow(FollowNotification followNotification) {
        clearTypedFields();
        this.followNotification = followNotification;
        String title = buildTitle(followNotification.getUserName()
                , followNotification.getAggregatesNum());
        loadImage(imgNotificationImage, followNotification.getUserImage());
        bindTexts(title, followNotification.getBody()
                , DateFormatter.format(followNotification.getUpdatedAt()));
        viewNotification.setBackgroundResource(followNotification.getOpened()
                ? 0 : R.drawable.notification_background_not_opened);
        // Follow notifications carry no item, so the item thumbnail is hidden.
        imgItemImage.setVisibility(View.GONE);
    }

    public void bindHelpful(HelpfulNotification helpfulNotification) {
        clearTypedFields();
        this.helpfulNotification = helpfulNotification;
        String title = buildTitle(helpfulNotification.getUserName()
                , helpfulNotification.getAggregatesNum());
        loadImage(imgNotificationImage, helpfulNotification.getUserImage());
        bindTexts(title, helpfulNotification.getBody()
                , DateFormatter.format(helpfulNotification.getUpdatedAt()));
        viewNotification.setBackgroundResource(helpfulNotification.getOpened()
                ? 0 : R.drawable.notification_background_not_opened);
        imgItemImage.setVisibility(View.VISIBLE);
        loadImage(imgItemImage, helpfulNotification.getData()
                .getItemInfo()
                .getItemPhoto());
    }

    /**
     * Only this bind sets notification itself and an icon. The social bind methods set no icon,
     * and setSocialIcon is where the social one is applied.
     */
    void bindOrder(OrderNotification orderNotification) {
        clearTypedFields();
        this.orderNotification = orderNotification;
        this.notification = orderNotification;
        imgNotificationIcon.setImageResource(R.drawable.notification_order_vd);
        // The order image fills the avatar slot. orderNotification is the only typed field set, so
        // tapping the image finds no UUID and does nothing.
        loadImage(imgNotificationImage, orderNotification.getImage());
        bindTexts(orderNotification.getTitle(), orderNotification.getBody()
                , DateFormatter.format(orderNotification.getUpdatedAt()));
        viewNotification.setBackgroundResource(orderNotification.getOpened()
                ? 0 : R.drawable.notification_background_not_opened);
        imgItemImage.setVisibility(View.GONE);
    }

    public void bindYum(YumNotification yumNotification) {
        clearTypedFields();
        this.yumNotification = yumNotification;
        String title = buildTitle(yumNotification.getUserName()
                , yumNotification.getAggregatesNum());
        loadImage(imgNotificationImage, yumNotification.getUserImage());
        bindTexts(title, yumNotification.getBody()
                , DateFormatter.format(yumNotification.getUpdatedAt()));
        viewNotification.setBackgroundResource(yumNotification.getOpened()
                ? 0 : R.drawable.notification_background_not_opened);
        imgItemImage.setVisibility(View.VISIBLE);
        loadImage(imgItemImage, yumNotification.getData()
                .getItemInfo()
                .getItemPhoto());
    }

    public void setNotification(Notification notification) {
        this.notification = notification;
    }

    public void setSocialIcon() {
        imgNotificationIcon.setImageResource(R.drawable.notification_social_vd);
    }

    /**
     * Branches on the runtime type of notification but passes the matching typed field, which is
     * non-null only if that same kind was bound last. With a null notification no branch runs.
     */
    @OnClick(R.id.notification)
    void onNotificationClicked(View view) {
        if (notification instanceof OrderNotification) {
            listener.onOrderClicked(orderNotification, getAdapterPosition());
        } else if (notification instanceof YumNotification) {
            listener.onYumClicked(yumNotification, getAdapterPosition());
        } else if (notification instanceof CommentNotification) {
            listener.onCommentClicked(commentNotification, getAdapterPosition());
        } else if (notification instanceof FollowNotification) {
            listener.onFollowClicked(followNotification, getAdapterPosition());
        } else if (notification instanceof HelpfulNotification) {
            listener.onHelpfulClicked(helpfulNotification, getAdapterPosition());
        }
    }

    /**
     * Checks the typed fields in a fixed order and calls back with the first sender UUID found.
     * Order rows have none of these fields set, so they produce no callback.
     */
    @OnClick(R.id.img_notification_image)
    void onNotificationImageClicked() {
        String uuid = null;
        if (yumNotification != null) {
            uuid = yumNotification.getData().getUserInfo().getUserUUID();
        } else if (commentNotification != null) {
            uuid = commentNotification.getData().getUserInfo().getUserUUID();
        } else if (followNotification != null) {
            uuid = followNotification.getData().getUserInfo().getUserUUID();
        } else if (helpfulNotification != null) {
            uuid = helpfulNotification.getData().getUserInfo().getUserUUID();
        }

        if (uuid != null) listener.onUserClicked(uuid);
    }

    /**
     * Row callbacks receive the adapter position at click time, which may be NO_POSITION while the
     * row is being removed.
     */
    public interface NotificationActionListener {
        void onCommentClicked(CommentNotification notification, int position);

        void onFollowClicked(FollowNotification notification, int position);

        void onHelpfulClicked(HelpfulNotification notification, int position);

        void onYumClicked(YumNotification notification, int position);

        void onOrderClicked(OrderNotification notification, int position);

        void onUserClicked(String uuid);
    }
}
