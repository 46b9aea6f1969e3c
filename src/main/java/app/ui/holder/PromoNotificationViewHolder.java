/*
 * Binds a promotional notification row with title, body, relative update time and an "unread"
 * background. Clicks on the row root go back to the listener, together with the notification last
 * bound and the holder's adapter position.
 */
package app.ui.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prinelio.app.R;
import com.prinelio.app.models.PromoNotification;

import app.ui.binding.NotificationPromoRowBinding;

import app.util2.DateHelper;

public class PromoNotificationViewHolder extends RecyclerView.ViewHolder {

    public interface PromoNotificationListener {
        void onNotificationClick(PromoNotification item, int position);
    }
    private final PromoNotificationListener listener;

    private final NotificationPromoRowBinding binding;

    /**
     * Set by bind and read when a click comes in, so a click before the first bind passes null.
     */
    private PromoNotification notification;

    public PromoNotificationViewHolder(@NonNull View itemView, PromoNotificationListener listener) {
        super(itemView);
        this.listener = listener;

        binding = NotificationPromoRowBinding.bind(itemView);
        setListeners();
    }

    private void onItemClick(View view) {
        notifyClick();
    }

    private void notifyClick() {
        // The listener is called without a null check, so the holder must be built with a non-null
        // listener. getAdapterPosition can return NO_POSITION (-1) while the adapter is updating.
        listener.onNotificationClick(notification, getAdapterPosition());
    }

    private void setListeners() {
        binding.notificationPromoRoot.setOnClickListener(this::onItemClick);
    }

    public void bind(PromoNotification item) {
        notification = item;
        binding.tvNotificationTitle.setText(item.getTitle());
        binding.tvNotificationSubtitle.setText(item.getBody());
        binding.tvNotificationDate.setText(DateHelper.getRelativeTime(item.getUpdatedAt()));

        // Resource 0 removes the background, so opened notifications drop the highlight that a
        // recycled row may still show.
        binding.notificationPromoRoot.setBackgroundResource(item.getOpened() ? 0 :R.drawable.notification_background_not_opened);
    }
}
