/*
 * Loads the user's notifications through NotificationsPresenter and shows them in a RecyclerView,
 * or shows a guest prompt instead when LocationServicesManager reports a guest. loadNotifications
 * asks the presenter for a page, passing the time held by the stored response. The presenter
 * answers through onNotificationsLoaded, which either starts a new list or appends to the stored
 * one and feeds the adapter. The endless scroll listener and pull-to-refresh both go back through
 * loadNotifications; refresh first drops the stored response so the list starts over. Row clicks
 * mark the notification opened, log an analytics event and open the matching screen.
 */
package com.prinelio.app.views.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinelio.app.R;
import com.prinelio.app.adapters.NotificationsAdapter;
import com.prinelio.app.prinelioApplication;
import com.prinelio.app.layers.presentation.features.home.AppBarHelper;
import com.prinelio.app.layers.presentation.features.home.AppBarProvider;
import com.prinelio.app.layers.presentation.features.order.tracking.OrderTrackingActivityV2;
import com.prinelio.app.managers.LocationServicesManager;
import com.prinelio.app.models.CommentNotification;
import com.prinelio.app.models.FollowNotification;
import com.prinelio.app.models.HelpfulNotification;
import com.prinelio.app.models.Location;
import com.prinelio.app.models.NotificationsResponse;
import com.prinelio.app.models.OrderDetails;
import com.prinelio.app.models.OrderDetailsRef;
import com.prinelio.app.models.OrderNotification;
import com.prinelio.app.models.PromoNotification;
import com.prinelio.app.models.YumNotification;
import com.prinelio.app.q.AnalyticsEventBuilder;
import com.prinelio.app.utils.EndlessScrollListener;
import com.prinelio.app.views.activities.RestaurantPhotoCardsActivity;
import com.prinelio.app.views.activities.SingleReviewActivity;
import com.prinelio.app.views.activities.UserProfileActivity;
import com.prinelio.app.views.activities.login.LoginActivity;
import com.prinelio.app.views.custom.GuestView;
import com.prinelio.app.w.NotificationsPresenter;
import com.prinelio.app.w.NotificationsPresenterImpl;
import com.prinelio.app.w.NotificationsView;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class NotificationsFragment extends BaseFragment implements NotificationsView,
        NotificationsAdapter.Listener, GuestView.Listener, AppBarProvider{
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_empty_view)
    TextView tvEmptyView;
    @BindView(R.id.container_layout)
    CoordinatorLayout containerLayout;

    /**
     * Recreated in every onViewCreated, so it must exist before resetState or any click handler
     * runs.
     */
    private NotificationsAdapter adapter;
    /**
     * Created once in onCreate and reused across view recreations; resetState rewinds it when a
     * first page arrives.
     */
    private EndlessScrollListener refreshListener;
    /**
     * Null means nothing is loaded yet or a refresh is pending; otherwise it holds every page
     * received so far and supplies the time for the next fetch.
     */
    private NotificationsResponse notificationsResponse;
    /**
     * Fixed at one day before the fragment was created and handed to each new adapter.
     */
    private Date sinceDate;
    /**
     * Built in code rather than bound by ButterKnife, so the binding class never touches it.
     */
    private GuestView guestView;

    @BindView(R.id.empty_view_notifications)
    View emptyView;

    /**
     * Guests get the prompt and no fetch. Otherwise the time is null on the first load or after a
     * refresh, and comes from the stored response on later pages.
     */
    private void loadNotifications() {
        if (LocationServicesManager.isGuest()) {
            showGuestView(true);
        } else {
            showGuestView(false);
            String time = null;
            if (notificationsResponse != null) {
                time = notificationsResponse.getTime();
            }

            ((NotificationsPresenter) presenter).fetchNotifications(getSourceName(), time);
        }
    }

    /**
     * Callers pass one of three types: "Ordering", "Social" or "Promo".
     */
    private void trackNotificationClick(String type) {
        prinelioApplication.getAnalytics().logEvent("Action: Click on Notification", new AnalyticsEventBuilder().put("Type", type));
    }


    public static NotificationsFragment newInstance() {
        NotificationsFragment fragment = new NotificationsFragment();
        return fragment;
    }

    public NotificationsFragment() {
        // Required empty public constructor
    }

    /**
     * Runs only when a first page arrives, so old rows and the scroll listener's paging state are
     * cleared before the new rows are added.
     */
    private void resetState() {
        adapter.clear();
        refreshListener.reset();
    }

    /**
     * Clearing the response first makes the fetch send a null time and makes onNotificationsLoaded
     * replace the list instead of appending to it.
     */
    @Override
    protected void onRefresh() {
        notificationsResponse = null;
        loadNotifications();
    }

    /**
     * Pull-to-refresh is also disabled while the guest prompt is shown.
     */
    private void showGuestView(boolean isGuest) {
        setRefreshEnabled(!isGuest);
        if (isGuest) {
            recyclerView.setVisibility(View.GONE);
            guestView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            guestView.setVisibility(View.GONE);
        }
    }

    /**
     * The progress bar appears only for a load that is not a pull-refresh and when nothing is on
     * screen yet. A refresh relies on the refresh layout's spinner, and a load-more with rows
     * already shown shows no bar. Finishing a load hides both indicators.
     */
    @Override
    public void setLoading(boolean loading) {
        if (!isRefreshing() && loading) {
            if (notificationsResponse == null || notificationsResponse.removeIgnored().size() == 0) {
                progressBar.setVisibility(View.VISIBLE);
            }

        }
        if (!loading) {
            progressBar.setVisibility(View.GONE);
            setRefreshing(false);
        }
    }


    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void openLogin() {
        LoginActivity.startLogin(this, false, false);
    }

    @Override
    public void openRegister() {
        LoginActivity.startLogin(this, false, true);
    }

    /**
     * Marking the item opened and notifying its position redraws that row before the tracking
     * screen opens.
     */
    @Override
    public void onOrderClick(OrderNotification orderInfo, int position) {
        trackNotificationClick("Ordering");
        orderInfo.setOpened(true);
        adapter.notifyItemChanged(position);
        OrderDetails details = new OrderDetails(orderInfo.getData().getOrderInfo());
        details.setRef(new OrderDetailsRef(orderInfo.getData().getRestaurantInfo().getData().getName(), orderInfo.getData().getRestaurantInfo().getData().getLogo(), "", "", "", "", new Location(), new ArrayList<>(), null));
        // The tracking screen is started with the order UUID from details and the string
        // "Notifications".
        Intent intent = OrderTrackingActivityV2.createIntent(getContext(), details.getOrderUUID(), "Notifications");
        getContext().startActivity(intent);
    }

    @Override
    public void onUserClick(String userUuid) {
        UserProfileActivity.openProfile(G3(), userUuid);
    }

    /**
     * Opens the signed-in user's own profile from LocationServicesManager, not a profile taken
     * from followInfo.
     */
    @Override
    public void onFollowClick(FollowNotification followInfo, int position) {
        trackNotificationClick("Social");
        followInfo.setOpened(true);
        adapter.notifyItemChanged(position);
        UserProfileActivity.openProfile(G3(), LocationServicesManager.getCurrentUser().getUuid());
    }

    public void showEmptyState(boolean isEmpty) {
        if (isEmpty) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * A successful result for request code 9 reloads with the stored response kept, so its time is
     * sent and the result is appended to the existing list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 9) {
                loadNotifications();
            }
        }
    }


    /**
     * The presenter and scroll listener are made once per fragment instance, not once per view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new NotificationsPresenterImpl(this);
        refreshListener = new EndlessScrollListener() {
            @Override
            public void onLoadMore() {
                loadNotifications();
            }
        };
        // Calendar rolls back across month and year boundaries, so the first of a month becomes
        // the last day of the previous month at the same time of day.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -1);
        sinceDate = calendar.getTime();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.layout_recycler_view, container, false);
        // With attachToRoot true, inflate adds the empty layout to view and returns view itself.
        // ButterKnife.bind below then reassigns emptyView by id.
        emptyView = inflater.inflate(R.layout.layout_empty_notifications, (ViewGroup) view, true);
        // The guest view is added after the empty layout and stays hidden until
        // showGuestView(true).
        guestView = new GuestView(G3());
        guestView.setContent(ContextCompat.getDrawable(G3(), R.drawable.empty_notifications_vd), getString(R.string.title_guest_notifications), getString(R.string.label_guest_notifications));
        guestView.setListener(this);
        guestView.setVisibility(View.GONE);
        ((ViewGroup) view).addView(guestView);
        // Binding happens after the children are added, so lookups by id find them inside view.
        unbinder = ButterKnife.bind(this, view);
        // The returned view is the refresh wrapper from BaseFragment, not the inflated layout.
        return wrapWithRefreshLayout(view);
    }

    @Override
    public void onDestroyView() {
        // The presenter built in onCreate is released together with the view.
        super.onDestroyView();
        ((NotificationsPresenterImpl) presenter).release();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvEmptyView.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each new view gets a fresh adapter with the same sinceDate.
        adapter = new NotificationsAdapter(sinceDate, this);
        recyclerView.setAdapter(adapter);
        recyclerView.c1(refreshListener);
        recyclerView.l(refreshListener);
        // The fragment keeps notificationsResponse when only its view is recreated, so the rows
        // are restored from memory without a fetch.
        if (notificationsResponse == null) {
            showEmptyState(false);
            loadNotifications();
        } else {
            showEmptyState(notificationsResponse.removeIgnored().size() == 0);
            adapter.addItems(notificationsResponse.removeIgnored());
        }
    }

    @Override
    public void onHelpfulClick(HelpfulNotification helpfulInfo, int position) {
        trackNotificationClick("Social");
        helpfulInfo.setOpened(true);
        adapter.notifyItemChanged(position);
        SingleReviewActivity.openReview(G3(), helpfulInfo.getData().getItemInfo().getUserReviewUUID());

    }

    /**
     * Before the photo cards open, the presenter logs a view of the commented photo; the comment
     * UUID is passed so the screen can target that comment.
     */
    @Override
    public void onCommentClick(CommentNotification helpfulInfo, int position) {
        trackNotificationClick("Social");
        helpfulInfo.setOpened(true);
        adapter.notifyItemChanged(position);
        ((NotificationsPresenterImpl) presenter).logItemPhotoView(helpfulInfo.getData().getItemInfo().getItemPhotoUUID(), helpfulInfo.getData().getItemInfo().getItemPhoto());
        RestaurantPhotoCardsActivity.openPhotoCardsForComment(G3(), helpfulInfo.getData().getItemInfo().getItemPhotoUUID(), null, helpfulInfo.getData().getItemInfo().getCommentUUID());

    }

    /**
     * Logs the photo view through the presenter and then opens the photo cards at index 0.
     */
    @Override
    public void onYumClick(YumNotification yumInfo, int position) {
        trackNotificationClick("Social");
        yumInfo.setOpened(true);
        adapter.notifyItemChanged(position);
        ((NotificationsPresenterImpl) presenter).logItemPhotoView(yumInfo.getData().getItemInfo().getItemPhotoUUID(), yumInfo.getData().getItemInfo().getItemPhoto());
        RestaurantPhotoCardsActivity.openPhotoCards(G3(), yumInfo.getData().getItemInfo().getItemPhotoUUID(), 0, null, false, false);
    }

    /**
     * Only marks the promo opened and redraws its row.
     */
    @Override
    public void onPromoClick(PromoNotification promoInfo, int position) {
        trackNotificationClick("Promo");
        promoInfo.setOpened(true);
        adapter.notifyItemChanged(position);

    }

    /**
     * Suppose the first page holds 20 items and removeIgnored returns 18: all 20 are stored and 18
     * reach the adapter. For a second page returning 15, those 15 are appended to the stored list
     * and only they go to the adapter, which keeps the earlier rows.
     */
    @Override
    public void onNotificationsLoaded(NotificationsResponse response) {
        if (notificationsResponse == null) {
            this.notificationsResponse = response;
            resetState();
        } else {
            this.notificationsResponse.getNotifications().addAll(response.removeIgnored());
        }
        // The empty state is judged on everything stored so far, not only on the latest page.
        showEmptyState(notificationsResponse.removeIgnored().size() == 0);
        adapter.addItems(response.removeIgnored());
    }

    @Override
    public void onDataCleared() {

    }

    /**
     * The base class passes null as the source to fetchNotifications; subclasses may override it.
     */
    protected String getSourceName() {
        return null;
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return AppBarHelper.findAppBarLayout(this);
    }
}
