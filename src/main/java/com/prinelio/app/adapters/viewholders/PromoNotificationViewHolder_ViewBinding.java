/*
 * Fills PromoNotificationViewHolder's three text views and its clickable container by resource id,
 * and routes debounced clicks on the container to onNotificationClicked. unbind nulls the four
 * view fields and detaches the listener, once only.
 */
package com.prinelio.app.adapters.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinelio.app.R;

public class PromoNotificationViewHolder_ViewBinding implements Unbinder {
    private PromoNotificationViewHolder target;

    private View notificationView;

    public PromoNotificationViewHolder_ViewBinding(final PromoNotificationViewHolder target, View source) {
        this.target = target;

        target.tvNotificationTitle = Utils.findRequiredViewAsType(source, R.id.tv_notification_title, "field 'tvNotificationTitle'", TextView.class);
        target.tvNotificationSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_notification_subtitle, "field 'tvNotificationSubtitle'", TextView.class);
        target.tvNotificationDate = Utils.findRequiredViewAsType(source, R.id.tv_notification_date, "field 'tvNotificationDate'", TextView.class);

        // One lookup serves both the viewNotification field and the click target, so the same view
        // is stored on the holder and kept here for unbind.
        notificationView = Utils.findRequiredView(source, R.id.notification, "field 'viewNotification' and method 'onNotificationClicked'");
        target.viewNotification = notificationView;
        // The debouncing listener drops a click that follows right after a handled one, so a
        // double tap reports the notification once.
        notificationView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNotificationClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PromoNotificationViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a repeated unbind fail at the null check.
        this.target = null;

        target.tvNotificationTitle = null;
        target.tvNotificationSubtitle = null;
        target.tvNotificationDate = null;
        target.viewNotification = null;

        // Detaching the listener stops the view from keeping the unbound holder reachable.
        notificationView.setOnClickListener(null);
        notificationView = null;
    }
}
