/*
 * Shows a notification feed split by optional "new" and "earlier" section headers. Rows live in
 * viewTypes, whose entries are either header markers or layout resource ids, while the
 * notifications are kept in a SparseArray keyed by the adapter position of their row.
 * addNotifications appends one page at a time and inserts each header at most once, based on
 * cutoffDate, until clear resets the feed. Click callbacks from the row holders are forwarded to
 * one NotificationActionListener.
 */
package app.ui.adapters;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prinelio.app.R;
import com.prinelio.app.models.CommentNotification;
import com.prinelio.app.models.FollowNotification;
import com.prinelio.app.models.HelpfulNotification;
import com.prinelio.app.models.Notification;
import com.prinelio.app.models.OrderNotification;
import com.prinelio.app.models.PromoNotification;
import com.prinelio.app.models.YumNotification;

import app.ui.holder.PromoNotificationViewHolder;
import app.ui.holder.TextViewHolder;
import app.util2.DateHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NotificationViewHolder.NotificationActionListener , PromoNotificationViewHolder.PromoNotificationListener {

    /**
     * Header markers kept in viewTypes. getItemViewType maps both to the same small text layout,
     * and onBindViewHolder tells them apart by this raw value.
     */
    private static final int TYPE_TEXT_NEW_HEADER = 1;
    private static final int TYPE_TEXT_HEADER = 2;

    private final List<Integer> viewTypes = new ArrayList<>();
    private final NotificationActionListener listener;
    /**
     * Keyed by adapter position. Rows are only ever appended, so the keys stay valid until clear.
     */
    private final SparseArray<Notification> notifications;
    private final Date cutoffDate;
    /**
     * Each flag allows its header to be inserted once. Both are reset by clear.
     */
    private boolean newHeaderPending = true;
    private boolean earlierHeaderPending = true;

    public NotificationAdapter(Date cutoffDate, NotificationActionListener listener) {
        this.cutoffDate = cutoffDate;
        this.listener = listener;
        this.notifications = new SparseArray<>();
    }

    @Override
    public void onOrderClick(OrderNotification item, int position) {
        listener.onOrderClicked(item, position);
    }

    @Override
    public void onHelpfulClick(HelpfulNotification item, int position) {
        listener.onHelpfulClicked(item, position);
    }

    @Override
    public void onCommentClick(CommentNotification item, int position) {
        listener.onCommentClicked(item, position);
    }

    @Override
    public void onNotificationClick(PromoNotification notification, int position) {
        listener.onPromoClicked(notification, position);
    }

    public interface NotificationActionListener {

        void onOrderClicked(OrderNotification orderNotification, int adapterIndex);

        void onLinkClicked(String link);

        void onHelpfulClicked(HelpfulNotification item, int position);

        void onCommentClicked(CommentNotification item, int position);

        void onPromoClicked(PromoNotification notification, int position);

        void onFollowClicked(FollowNotification followNotification, int adapterIndex);

        void onYumClicked(YumNotification yumNotification, int adapterIndex);

    }


    public void clear() {
        newHeaderPending = true;
        earlierHeaderPending = true;
        notifications.clear();
        viewTypes.clear();
        notifyDataSetChanged();
    }

    public void addNotifications(List<Notification> others) {
        if (others.size() == 0) return;
        // The row count before this page, which is the start of the inserted range.
        int count = viewTypes.size();
        for (int i = 0; i < others.size(); i++) {
            // The earlier header goes before the first notification whose updatedAt falls before
            // the cutoff. It also closes off the new header, so if the very first item is already
            // older, only the earlier header appears.
            if (earlierHeaderPending && cutoffDate.after(DateHelper.parseDate(others.get(i).getUpdatedAt(), "yyyy-MM-dd'T'HH:mm:ss"))) {
                viewTypes.add(TYPE_TEXT_HEADER);
                earlierHeaderPending = false;
                newHeaderPending = false;
            } else if (newHeaderPending && count == 0 && i == 0) {
                newHeaderPending = false;
                viewTypes.add(TYPE_TEXT_NEW_HEADER);
            }
            // Notifications that match neither group get no row and no map entry, though they may
            // still have triggered a header above.
            if(others.get(i) instanceof OrderNotification || others.get(i) instanceof YumNotification ||others.get(i) instanceof CommentNotification ||others.get(i) instanceof HelpfulNotification || others.get(i) instanceof FollowNotification) {
                // viewTypes.size() before the add is the position this row will take, and it
                // becomes the map key.
                notifications.append(viewTypes.size(), others.get(i));
                viewTypes.add(R.layout.row_notification);}
            else if(others.get(i) instanceof PromoNotification) {
                notifications.append(viewTypes.size(), others.get(i));
                viewTypes.add(R.layout.row_notification_promo);
            }

        }
        // Only the newly appended rows are announced, headers included.
        notifyItemRangeInserted(count, viewTypes.size() - count);
    }

    @Override
    public int getItemCount() {
        return viewTypes.size();
    }

    @Override
    public int getItemViewType(int position) {
        return viewTypes.get(position) == TYPE_TEXT_HEADER || viewTypes.get(position) == TYPE_TEXT_NEW_HEADER ? R.layout.view_text_small_light : viewTypes.get(position);
    }

    @Override
    public void onFollowClick(FollowNotification notification, int position) {
        listener.onFollowClicked(notification, position);
    }

    @Override
    public void onUserClick(String userId) {
        listener.onLinkClicked(userId);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        int type = viewTypes.get(position);

        if (type == TYPE_TEXT_NEW_HEADER) {
            ((TextViewHolder) holder).setTextResource(R.string.title_new);
        } else if (type == TYPE_TEXT_HEADER) {
            ((TextViewHolder) holder).setTextResource(R.string.title_earlier);
        } else {

            // Looked up by row position. Header rows have no entry here.
            final Notification notification = notifications.get(position);

            // Social notifications first receive the shared notification and icon setup, then
            // their type-specific bind below. Order notifications get only bindOrder.
            if (notification instanceof YumNotification || notification instanceof CommentNotification ||notification instanceof HelpfulNotification || notification instanceof FollowNotification  ){ //social
                NotificationViewHolder holderSocial = (NotificationViewHolder) holder;
                holderSocial.setNotification(notification);
                holderSocial.setSocialIcon();
            }


            if (notification instanceof OrderNotification) {
                ((NotificationViewHolder) holder).bindOrder((OrderNotification) notification);

            } else if (notification instanceof YumNotification) {
                ((NotificationViewHolder) holder).bindYum((YumNotification) notification);

            } else if (notification instanceof CommentNotification) {
                ((NotificationViewHolder) holder).bindComment((CommentNotification) notification);
            } else if (notification instanceof FollowNotification) {
                ((NotificationViewHolder) holder).bindFollow((FollowNotification) notification);
            } else if (notification instanceof HelpfulNotification) {
                ((NotificationViewHolder) holder).bindHelpful((HelpfulNotification) notification);
            }else if (notification instanceof PromoNotification) {
                ((PromoNotificationViewHolder) holder).bind((PromoNotification) notification);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // The view type is itself a layout id, so it is inflated directly.
        View v = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);

        if (viewType == R.layout.view_text_small_light) {
            holder = new TextViewHolder(v);
        } else if(viewType ==R.layout.row_notification){
            holder = new NotificationViewHolder(v, this);
        }else if (viewType ==R.layout.row_notification_promo){//promo
            holder = new PromoNotificationViewHolder(v, this);
        }
        else {
            // Any view type other than these three layouts is rejected.
            throw  new IllegalArgumentException("unknown view type");
        }

        return holder;
    }

    @Override
    public void onYumClick(YumNotification item, int position) {
        listener.onYumClicked(item, position);
    }
}
