/*
 * Shows the user's notification feed in a paged, pull-to-refresh list and opens the screen that
 * matches each tapped notification. loadNotifications shows a guest empty view without any request
 * for guest users. Otherwise it asks the presenter for the next page, using the stored response's
 * time as the cursor. showNotifications keeps one cumulative response: the first result replaces
 * state and clears the adapter, and later results append their non-ignored entries. onRefresh
 * drops the stored response so the next load starts over. Each click handler logs an analytics
 * type, marks the item opened, redraws that row and starts an activity.
 */
package app.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinelio.app.R;
import com.prinelio.app.prinelioApplication;
import com.prinelio.app.layers.presentation.features.home.HomeView2;
import com.prinelio.app.layers.presentation.features.home.HomeViewUtils;
import com.prinelio.app.layers.presentation.features.order.tracking.OrderTrackingActivityV2;
import com.prinelio.app.models.CommentNotification;
import com.prinelio.app.models.FollowNotification;
import com.prinelio.app.models.HelpfulNotification;
import com.prinelio.app.models.NotificationsResponse;
import com.prinelio.app.models.OrderNotification;
import com.prinelio.app.models.PromoNotification;
import com.prinelio.app.models.YumNotification;
import com.prinelio.app.views.activities.RestaurantPhotoCardsActivity;
import com.prinelio.app.views.activities.SingleReviewActivity;
import com.prinelio.app.views.activities.UserProfileActivity;
import com.prinelio.app.views.activities.login.LoginActivity;
import com.prinelio.datasource.remote.model.order.OrderDetails;
import com.prinelio.datasource.remote.model.order.OrderDetailsRef;
import com.prinelio.datasource.remote.model.others.Location;
import com.google.android.material.appbar.AppBarLayout;

import app.analytics.AnalyticsParams;
import app.presenter.NotificationsPresenter;
import app.presenter.NotificationsView;
import app.ui.adapters.NotificationAdapter;
import app.ui.binding.NotificationsBinding2;
import app.ui.widgets.EmptyStateView;
import app.util2.EndlessScrollListener;
import userdata.UserDataHelper;

import kotlin.jvm.functions.Function3;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

public class NotificationsFragment2 extends HiltNotificationsFragment2<NotificationsBinding2> implements NotificationsView,
        NotificationAdapter.NotificationActionListener, EmptyStateView.Listener, HomeView2 {

    /**
     * Set once in onCreate to one day before that moment and handed to each new adapter. It does
     * not move while the fragment lives.
     */
    private Date yesterday;

    /**
     * Receives notification loads and caches a photo before a photo screen opens. Its photo cache
     * is cleared whenever the view is destroyed.
     */
    @Inject
    NotificationsPresenter presenter20;

    private EndlessScrollListener scrollListener;
    private NotificationAdapter adapter;
    /**
     * Null means no page is held yet. The next load then sends a null time, and the next result
     * resets the list.
     */
    private NotificationsResponse notificationsResponse;
    /**
     * Guest-only empty view, built in onCreateView and added to the binding root. It is separate
     * from the layout's own empty section.
     */
    private EmptyStateView emptyView;

    public static NotificationsFragment2 newInstance() {
        return new NotificationsFragment2();
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, NotificationsBinding2> getBindingInflater() {
        return NotificationsBinding2::inflate;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return getBinding().includeRecyclerRoot.recyclerView;
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return HomeViewUtils.findAppBarLayout(this);
    }

    @Override
    protected void onRefresh() {
        // With the response cleared, the next showNotifications treats its result as a first page
        // and clears the adapter and scroll listener.
        notificationsResponse = null;
        loadNotifications();
    }

    @Override
    public void onFollowClicked(FollowNotification notification, int position) {
        trackNotificationClick("Social");
        notification.setOpened(true);
        adapter.notifyItemChanged(position);
        UserProfileActivity.startWithProfileFragment(getActivity(), UserDataHelper.currentUserInfo().getUuid());
    }

    @Override
    public void onYumClicked(YumNotification notification, int position) {
        trackNotificationClick("Social");
        notification.setOpened(true);
        adapter.notifyItemChanged(position);
        // The photo is cached under its UUID before the photo cards screen opens at index 0 for
        // that UUID.
        presenter20.cachePhoto(notification.getData().getItemInfo().getItemPhotoUUID(),
                notification.getData().getItemInfo().getItemPhoto());
        RestaurantPhotoCardsActivity.start(getActivity(), notification.getData().getItemInfo().getItemPhotoUUID(),
                0, null, false, false);
    }

    @Override
    public void onPromoClicked(PromoNotification notification, int position) {
        trackNotificationClick("Promo");
        notification.setOpened(true);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onLinkClicked(String userProfile) {
        UserProfileActivity.startWithProfileFragment(getActivity(), userProfile);
    }

    @Override
    public void onGuestLogin() {
        LoginActivity.startFromFragment(this, false, false);
    }

    @Override
    public void onLoginRequired() {
        LoginActivity.startFromFragment(this, false, true);
    }

    @Override
    public void onEmptyAction() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 9) {
            //now logged in, reload notifications
            loadNotifications();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created in onCreate, so the same listener and its paging state survive view recreation.
        // Reaching the list end triggers another loadNotifications.
        scrollListener = new EndlessScrollListener() {
            @Override
            public void onLoadMore() {
                loadNotifications();
            }
        };

        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -1);
        yesterday = c.getTime();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The empty view is added to the binding root before the root is wrapped, so it ends up
        // inside the swipe layout returned as the view.
        super.onCreateView(inflater, container, savedInstanceState);
        setupEmptyView();
        return wrapWithSwipeRefresh(getBinding().getRoot());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter20.clearPhotoCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBinding().includeRecyclerRoot.emptyView.setVisibility(View.GONE);

        getBinding().includeRecyclerRoot.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new NotificationAdapter(yesterday, this);
        getBinding().includeRecyclerRoot.recyclerView.setAdapter(adapter);
        // Removing first keeps at most one registration of the shared listener on the recycler.
        getBinding().includeRecyclerRoot.recyclerView.removeOnScrollListener(scrollListener);
        getBinding().includeRecyclerRoot.recyclerView.addOnScrollListener(scrollListener);

        // A recreated view with a kept response refills the new adapter from memory instead of
        // requesting again.
        if (notificationsResponse == null) {
            // load data
            showEmptyState(false);
            loadNotifications();
        } else {
            // Emptiness is judged only on non-ignored entries, the same ones the adapter receives.
            showEmptyState(notificationsResponse.removeIgnored().size() == 0);
            adapter.addNotifications(notificationsResponse.removeIgnored());
        }
    }

    public void showEmptyState(boolean isEmpty) {
        if (isEmpty) {
            getBinding().includeRecyclerRoot.recyclerView.setVisibility(View.GONE);
            getBinding().includeEmptyRoot.layout.setVisibility(View.VISIBLE);
        } else {
            getBinding().includeRecyclerRoot.recyclerView.setVisibility(View.VISIBLE);
            getBinding().includeEmptyRoot.layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNotifications(NotificationsResponse response) {
        // First page: the response is kept as is and the list is reset. Later pages: their
        // non-ignored entries are appended to the stored list. For example, a new page of 5 with 1
        // ignored adds 4 entries to both the stored list and the adapter.
        if (notificationsResponse == null) {
            notificationsResponse = response;
            resetState();
        } else {
            notificationsResponse.getNotifications().addAll(response.removeIgnored());
        }
        // The empty check uses the whole cumulative list, while the adapter receives only this
        // page's entries.
        showEmptyState(notificationsResponse.removeIgnored().size() == 0);
        adapter.addNotifications(response.removeIgnored());
    }

    @Override
    public void onCommentClicked(CommentNotification notification, int position) {
        trackNotificationClick("Social");
        notification.setOpened(true);
        adapter.notifyItemChanged(position);
        presenter20.cachePhoto(notification.getData().getItemInfo().getItemPhotoUUID(),
                notification.getData().getItemInfo().getItemPhoto());
        RestaurantPhotoCardsActivity.startTargetedComment(getActivity(),
                notification.getData().getItemInfo().getItemPhotoUUID(), null,
                notification.getData().getItemInfo().getCommentUUID());
    }

    @Override
    public void onHelpfulClicked(HelpfulNotification notification, int position) {
        trackNotificationClick("Social");
        notification.setOpened(true);
        adapter.notifyItemChanged(position);
        SingleReviewActivity.start(getActivity(), notification.getData().getItemInfo().getUserReviewUUID());
    }

    @Override
    public void onOrderClicked(OrderNotification notification, int position) {
        trackNotificationClick("Ordering");
        notification.setOpened(true);
        adapter.notifyItemChanged(position);

        // Builds order details with a ref holding the restaurant name and logo, empty strings, a
        // new Location and an empty list. Only the order UUID goes into the tracking intent.
        OrderDetails order = new OrderDetails(notification.getData().getOrderInfo());
        OrderDetailsRef ref = new OrderDetailsRef(notification.getData().getRestaurantInfo().getData().getName(),
                notification.getData().getRestaurantInfo().getData().getLogo(),
                "", "", "", "", new Location(), new ArrayList<>(), null);
        order.setRef(ref);
        Intent intent = OrderTrackingActivityV2.newIntent(getContext(), order.getOrderUUID(), "Notifications");
        requireContext().startActivity(intent);
    }

    //region Helper methods
    private void loadNotifications() {
        // A guest user gets the guest empty view with swipe disabled, and the presenter is not
        // called.
        if (UserDataHelper.isGuestUser())
            updateEmptyView(true);
        else {
            updateEmptyView(false);
            // The last response's time acts as the paging cursor; it is null for a first or
            // refreshed load.
            String time = notificationsResponse != null ? notificationsResponse.getTime() : null;
            presenter20.loadNotifications(getNotificationsFilter(), time);
        }
    }

    private void trackNotificationClick(String notificationType) {
        prinelioApplication.Companion.getInstance().getPrineLioAnalytics()
                .logEvent("Action: Click on Notification", new AnalyticsParams()
                .put("Type", notificationType));
    }

    /**
     * Null asks for unfiltered notifications. Subclasses return a filter string to narrow the
     * feed.
     */
    protected String getNotificationsFilter() {
        return null;
    }

    private void updateEmptyView(boolean show) {
        // Swipe is turned off while the guest view shows and back on when the list returns.
        setSwipeEnabled(!show);
        if (show) {
            getBinding().includeRecyclerRoot.recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            getBinding().includeRecyclerRoot.recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    private void setupEmptyView() {
        // requireActivity throws unless attached, which is why this runs from onCreateView.
        emptyView = new EmptyStateView(requireActivity());
        emptyView.setContent(ContextCompat.getDrawable(requireActivity(), R.drawable.empty_notifications_vd),
                getString(R.string.title_guest_notifications), getString(R.string.label_guest_notifications));
        emptyView.setListener(this);
        emptyView.setVisibility(View.GONE);
        getBinding().getRoot().addView(emptyView);
    }

    private void resetState() {
        adapter.clear();
        scrollListener.resetState();
    }

    @Override
    public void setLoading(boolean isLoading) {
        // The progress bar appears only for a load that has no visible entries yet and is not a
        // swipe refresh. Loading true with entries present changes nothing, and loading false
        // hides both the bar and the swipe spinner.
        if (!isRefreshing() && isLoading && (notificationsResponse == null
                || notificationsResponse.removeIgnored().size() == 0)) {
            getBinding().includeRecyclerRoot.progressBar.setVisibility(View.VISIBLE);
        } else if (!isLoading) {
            getBinding().includeRecyclerRoot.progressBar.setVisibility(View.GONE);
            setRefreshing(false);
        }
    }
    //endregion
}
