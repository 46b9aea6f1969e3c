/*
 * Binds the notification row layout to typed fields: three image views, a CoordinatorLayout child,
 * three text views and the ConstraintLayout root. The root is exposed twice, through getRoot and
 * as container. The inflate overloads load the layout and pass its root to bind. bind looks the
 * seven children up in a fixed order and, once all are found, passes them with the root to the
 * private constructor. The first child not found ends the search, and its resource name goes into
 * a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;

public final class NotificationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgItemImage;

    @NonNull
    public final ImageView imgNotificationIcon;

    @NonNull
    public final ImageView imgNotificationImage;

    /**
     * Same object as rootView, obtained in bind by casting the root rather than by ID.
     */
    @NonNull
    public final ConstraintLayout container;

    /**
     * Typed as a CoordinatorLayout, not an ImageView, even though its name is close to
     * imgNotificationImage; image content must go to imgNotificationImage or the other ImageView
     * fields.
     */
    @NonNull
    public final CoordinatorLayout notificationImage;

    @NonNull
    public final TextView tvNotificationDate;

    @NonNull
    public final TextView tvNotificationSubtitle;

    @NonNull
    public final TextView tvNotificationTitle;

    /**
     * Argument order must match the call at the end of bind; three ImageView and three TextView
     * parameters sit side by side, so swapping two of the same type compiles and binds a field to
     * the wrong view.
     */
    private NotificationBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageView imgItemImage,
        @NonNull ImageView imgNotificationIcon,
        @NonNull ImageView imgNotificationImage,
        @NonNull ConstraintLayout container,
        @NonNull CoordinatorLayout notificationImage,
        @NonNull TextView tvNotificationDate,
        @NonNull TextView tvNotificationSubtitle,
        @NonNull TextView tvNotificationTitle
    ) {
        this.rootView = rootView;
        this.imgItemImage = imgItemImage;
        this.imgNotificationIcon = imgNotificationIcon;
        this.imgNotificationImage = imgNotificationImage;
        this.container = container;
        this.notificationImage = notificationImage;
        this.tvNotificationDate = tvNotificationDate;
        this.tvNotificationSubtitle = tvNotificationSubtitle;
        this.tvNotificationTitle = tvNotificationTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and false: the row is returned unattached, without layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Because attachToRoot is false, the inflater returns the row root, which bind expects;
        // addView below attaches it and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.row_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationBinding bind(@NonNull View rootView) {
        // id holds the view currently looked up, so a missing one can be reported
        int id = R.id.img_item_image;
        // Each break leaves id at the view just tried, so with several children missing the
        // message names only the earliest in this order, starting with img_item_image.
        missingId: {
            ImageView imgItemImage = ViewBindings.findChildViewById(rootView, R.id.img_item_image);
            if (imgItemImage == null) {
                break missingId;
            }

            id = R.id.img_notification_icon;
            ImageView imgNotificationIcon = ViewBindings.findChildViewById(rootView, R.id.img_notification_icon);
            if (imgNotificationIcon == null) {
                break missingId;
            }

            // The three image lookups run item image, icon, notification image; a missing icon is
            // therefore reported only when img_item_image was found.
            id = R.id.img_notification_image;
            ImageView imgNotificationImage = ViewBindings.findChildViewById(rootView, R.id.img_notification_image);
            if (imgNotificationImage == null) {
                break missingId;
            }

            // container needs no null check and does not update id; a root that is not a
            // ConstraintLayout throws ClassCastException here, after the three images were found.
            ConstraintLayout container = (ConstraintLayout) rootView;
            id = R.id.notification_image;
            // The lookup result is cast to CoordinatorLayout; a view of another class under this
            // ID would be non-null and fail with ClassCastException at this assignment.
            CoordinatorLayout notificationImage = ViewBindings.findChildViewById(rootView, R.id.notification_image);
            if (notificationImage == null) {
                break missingId;
            }

            // Text views are checked date, subtitle, title, so when all three are missing the date
            // view is the one reported.
            id = R.id.tv_notification_date;
            TextView tvNotificationDate = ViewBindings.findChildViewById(rootView, R.id.tv_notification_date);
            if (tvNotificationDate == null) {
                break missingId;
            }

            id = R.id.tv_notification_subtitle;
            TextView tvNotificationSubtitle = ViewBindings.findChildViewById(rootView, R.id.tv_notification_subtitle);
            if (tvNotificationSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_notification_title;
            TextView tvNotificationTitle = ViewBindings.findChildViewById(rootView, R.id.tv_notification_title);
            if (tvNotificationTitle == null) {
                break missingId;
            }

            // The root is cast again and passed first; it is the same object as container, so
            // getRoot and container agree.
            return new NotificationBinding((ConstraintLayout) rootView,
                imgItemImage, imgNotificationIcon, imgNotificationImage,
                container, notificationImage, tvNotificationDate,
                tvNotificationSubtitle, tvNotificationTitle);
        }
        // For example, a missing title alone gives a message ending in id/tv_notification_title,
        // in the package:type/entry form getResourceName returns.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
