/*
 * Shows one promotional notification with title, body and formatted update date, and highlights
 * those not yet opened. bind stores the notification, and the click handler passes it with the
 * adapter position to the listener given at construction.
 */
package com.prinelio.app.adapters.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinelio.app.R;
import com.prinelio.app.models.PromoNotification;
import com.prinelio.app.utils.DateFormatter;

public class PromoNotificationViewHolder extends RecyclerView.ViewHolder {

    @BindView
    TextView tvNotificationTitle;
    @BindView
    TextView tvNotificationSubtitle;
    @BindView
    TextView tvNotificationDate;
    @BindView
    View viewNotification;

    private PromoNotification notification;
    /**
     * Required, because the click handler calls it without a null check.
     */
    private final PromoNotificationListener listener;

    public PromoNotificationViewHolder(View itemView, PromoNotificationListener listener) {
        super(itemView);
        this.listener = listener;
        ButterKnife.bind(this, itemView);
    }

    public void bind(PromoNotification notification) {
        this.notification = notification;

        tvNotificationTitle.setText(notification.getTitle());
        tvNotificationSubtitle.setText(notification.getBody());
        tvNotificationDate.setText(DateFormatter.format(notification.getUpdatedAt()));

        // Resource 0 removes the background, so a recycled row that showed an unopened
        // notification loses the highlight when bound to an opened one.
        viewNotification.setBackgroundResource(!notification.getOpened() ? R.drawable.notification_background_not_opened : 0);
    }

    @OnClick
    void onNotificationClicked(View view) {
        // Until bind has run, the stored notification is null and is passed on as such;
        // getAdapterPosition can be -1 for a holder that is no longer bound to a position.
        listener.onNotificationClick(notification, getAdapterPosition());
    }

    public interface PromoNotificationListener {
        void onNotificationClick(PromoNotification notification, int position);
    }
}
