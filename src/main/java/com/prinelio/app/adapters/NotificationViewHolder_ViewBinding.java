/*
 * Fills a NotificationViewHolder's view fields from its row layout and attaches click handlers
 * that forward to onNotificationImageClicked and onNotificationClicked. It also resolves the
 * label_and string once from the row's resources. unbind reverses the view work: it nulls the view
 * fields and removes both click listeners.
 */
package com.prinelio.app.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinelio.app.R;

public class NotificationViewHolder_ViewBinding implements Unbinder {
    private NotificationViewHolder target;

    /**
     * These references are kept so unbind can still remove the listeners after it has nulled the
     * holder's view fields.
     */
    private View imageClickView;
    private View notificationClickView;

    public NotificationViewHolder_ViewBinding(final NotificationViewHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the layout lacks this id, so every
        // id listed here must exist in the row layout.
        view = Utils.findRequiredView(source, R.id.img_notification_image
                , "field 'imgNotificationImage' and method 'onNotificationImageClicked'");
        target.imgNotificationImage = Utils.castView(view
                , R.id.img_notification_image, "field 'imgNotificationImage'", ImageView.class);
        imageClickView = view;
        // Debounced: repeat clicks before the next frame are ignored, so one tap triggers one
        // callback.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNotificationImageClicked();
            }
        });
        target.imgNotificationIcon = Utils.findRequiredViewAsType(source, R.id.img_notification_icon
                , "field 'imgNotificationIcon'", ImageView.class);
        target.tvNotificationTitle = Utils.findRequiredViewAsType(source, R.id.tv_notification_title
                , "field 'tvNotificationTitle'", TextView.class);
        target.tvNotificationSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_notification_subtitle
                , "field 'tvNotificationSubtitle'", TextView.class);
        target.tvNotificationDate = Utils.findRequiredViewAsType(source, R.id.tv_notification_date
                , "field 'tvNotificationDate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.notification
                , "field 'viewNotification' and method 'onNotificationClicked'");
        target.viewNotification = view;
        notificationClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNotificationClicked(p0);
            }
        });
        target.imgItemImage = Utils.findRequiredViewAsType(source, R.id.img_item_image
                , "field 'imgItemImage'", ImageView.class);
        // Read once here from the row's context, so labelAnd reflects the configuration in effect
        // at binding time.
        Context context = source.getContext();
        target.labelAnd = context.getResources().getString(R.string.label_and);
    }

    @Override
    public void unbind() {
        NotificationViewHolder target = this.target;
        // Calling unbind twice throws, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgNotificationImage = null;
        target.imgNotificationIcon = null;
        target.tvNotificationTitle = null;
        target.tvNotificationSubtitle = null;
        target.tvNotificationDate = null;
        target.viewNotification = null;
        target.imgItemImage = null;

        // labelAnd is a plain string, so it is left in place; only views and listeners are
        // released.
        imageClickView.setOnClickListener(null);
        imageClickView = null;
        notificationClickView.setOnClickListener(null);
        notificationClickView = null;
    }
}
