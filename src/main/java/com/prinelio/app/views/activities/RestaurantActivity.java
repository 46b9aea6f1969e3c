/*
 * Restaurant profile screen. It reads launch extras, picks a restaurant or branch and asks the
 * presenter in `restaurantService` to fetch it. When `showRestaurant` receives the result, it
 * fills the shared `RestaurantHeaderData`, pushes that state into the header controller, builds
 * the menu and info tabs and loads the user's basket. From then on the presenter drives the screen
 * through the `BasketView` callbacks. Header buttons, call sheets, dialogs and activity results
 * feed back into presenter calls. Those paths share the fields `area`, `zone`, `branchGroupUuid`,
 * `promoCode`, `groupMode` and `offer`. `setupHeader` rebuilds the header controller on every
 * `onStart`, and a performance trace runs from `onCreate` until the layout reports ready.
 */
package com.prinelio.app.views.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.RecentLocationAdapter;
import app.ui.adapters.RestaurantPagerAdapter;

import app.analytics.AnalyticsParams;
import app.analytics.DisplayLabels;
import app.analytics.SessionStore;

import app.ui.binding.RestaurantActivityBinding;

import app.obbetix.CallOfflineBottomSheet;
import app.obbetix.CallOnlineSheet;
import app.obbetix.CallWithPromoSheet;
import app.obbetix.PhoneNumbersSheet;

import com.prinelio.app.R;
import com.prinelio.app.changeLocation.ChangeLocationActivity;
import com.prinelio.app.prinelioApplication;
import com.prinelio.app.layers.entities.UserBasketState;
import com.prinelio.app.layers.entities.basket.domain.BasketCompact;
import com.prinelio.app.layers.entities.delivery.CvmIneligibleResponse;
import com.prinelio.app.layers.presentation.components.ErrorSheetFragment;
import com.prinelio.app.layers.presentation.features.basket.BasketActivity;
import com.prinelio.app.layers.presentation.features.delivery.AddressesSheet;
import com.prinelio.app.layers.presentation.features.delivery.special_offer.SpecialOffersActivity;
import com.prinelio.app.layers.presentation.features.home.HomeActivity;
import com.prinelio.app.layers.presentation.features.items.add.ItemDetailsActivity;
import com.prinelio.app.layers.presentation.features.restaurant.menu.RestaurantMenuFragment;
import com.prinelio.app.layers.presentation.features.restaurant.menu.search.SearchMenuItemsActivity;
import com.prinelio.app.layers.presentation.features.restaurant.model.RestaurantHeaderController;
import com.prinelio.app.layers.presentation.features.restaurant.model.RestaurantHeaderData;
import com.prinelio.app.models.RestaurantSearchResponse;
import com.prinelio.app.views.custom.ScrollAwareLayout;
import com.prinelio.datasource.local.model.Area;
import com.prinelio.datasource.local.model.Basket;
import com.prinelio.datasource.local.model.BasketItem;
import com.prinelio.datasource.local.model.City;
import com.prinelio.datasource.local.model.RecentLocation;
import com.prinelio.datasource.local.model.UserInfo;
import com.prinelio.datasource.local.model.Zone;
import com.prinelio.datasource.remote.model.basket.BasketSummaryApiModel;
import com.prinelio.datasource.remote.model.basket.GroupBasketSummaryResponse;
import com.prinelio.datasource.remote.model.basket.PromoError;
import com.prinelio.datasource.remote.model.lastorder.LastOrder;
import com.prinelio.datasource.remote.model.order.PaymentType;
import com.prinelio.datasource.remote.model.others.MenuCategory;
import com.prinelio.datasource.remote.model.others.MenuItem;
import com.prinelio.datasource.remote.model.others.RestaurantOffer;
import com.prinelio.datasource.remote.model.others.RestaurantResponse;
import com.prinelio.datasource.remote.model.others.Tracking;
import com.prinelio.datasource.remote.model.restaurant.BranchData;
import com.prinelio.datasource.remote.model.restaurant.Restaurant;
import com.prinelio.datasource.remote.model.restaurant.RestaurantData;
import com.prinelio.datasource.user.model.UserIsGuestError;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.perf.metrics.Trace;

import app.config.RemoteConfig;
import app.config.RemoteConfig2;

import kotlin.Unit;

import app.model.DataStoreHelper;
import app.model.LocalDataStore;

import deeplink.DeepLinkHelper;
import app.deeplink.LinkOpenerKt;

import app.dialog.MenuItemImageDialog;

import app.errors.WrappedException2;
import app.errors.NoLocationException;
import errors.MemberBasketException;
import app.errors.PromoException;
import app.errors.NestedException;
import app.errors.WrappedException;

import kotlin.jvm.functions.Function1;

import app.groups.GroupsWalkthroughDialog;
import app.groups.StartGroupOrderDialog;

import app.restaurant.info.RestaurantInfoFragment;

import logging.Logger;

import com.google.firebase.perf.FirebasePerformance;

import app.prefs.AppPreferences;
import app.prefs.PrinelioPreferences;
import app.prefs.LocaleHelper;
import app.prefs.PhotoUrl;
import app.prefs.ShareHelper;
import app.prefs.ShareOptions;

import app.presenter.BasketPresenter2;
import app.presenter.BasketView;

import io.reactivex.subjects.Subject;

import app.support.CrashlyticsLogger;
import support.SupportChat;

import userdata.UserDataHelper;

import app.util2.AppExtensionsKt;
import app.util2.BranchUiHelper;
import app.util2.DialogHelper;
import app.util2.LocationHelper;
import app.util2.PermissionHelper;
import app.util2.UiUtils;

import app.ui.widgets.AppBarListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity holding the restaurant header list, the tab pager and the bottom basket bar. It
 * implements the presenter's view contract and the listener interfaces of the menu and info
 * fragments, location lookups, error sheets and group dialogs, so every one of them calls back
 * into this single instance.
 */
public class RestaurantActivity extends RestaurantActivityBase<RestaurantActivityBinding> implements
        BasketView,
        RestaurantInfoFragment.Listener,
        RestaurantMenuFragment.RestaurantMenuListener,
        RecentLocationAdapter.OnRecentLocationClickListener,
        LocationHelper.LocationCallback,
        ErrorSheetFragment.ErrorDismissListener,
        GroupsWalkthroughDialog.Listener,
        StartGroupOrderDialog.Listener {

    /**
     * Selects what `onGroupAction` does. `SHARE_GROUP` loads delivery info, `CREATE_GROUP` loads a
     * basket summary to start a group, and `DISABLED` opens the basket. The mode starts as
     * `DISABLED`. `hideKeyboard` switches it to `CREATE_GROUP`, `showGroupAdminMode` to
     * `SHARE_GROUP`, and `showCheckoutBlocked` back to `DISABLED`.
     */
    public enum GroupMode {
        CREATE_GROUP,
        DISABLED,
        SHARE_GROUP
    }

    /**
     * Task deferred by `runWhenIdle` until the app bar listener in `onCreate` reports `COLLAPSED`;
     * it runs once and the field holding it is then cleared.
     */
    public interface RestaurantSheetCallback {
        void run();
    }

    /**
     * Intent extra keys written by the static start methods and read back in `onCreate`, so both
     * sides must keep the same key strings.
     */
    private static final String TRACKING = "trackingInfo";
    private static final String RESTAURANT_SHORT_CODE = "restaurantShortCode";
    private static final String BRANCH_SHORT_CODE = "branchShortCode";
    private static final String BRANCH_AREA_UUID = "branchAreaUUID";

    /**
     * Seeds `branchGroupUuid`, which is then passed to every basket load and basket open until it
     * is cleared.
     */
    private static final String BRANCH_GROUP_UUID = "branchGroupUUID";
    private static final String DISH_UUID = "dishUUID";
    private static final String SOURCE = "sourceScreen";

    /**
     * Together with a branch short code, the presence of this extra turns on `replacementFlow`,
     * which switches the tabs to the menu-only UI and changes the analytics flow label.
     */
    private static final String REPLACEMENT_ORDER_UUID = "replacementOrderUUID";

    /**
     * PrinelioPreferences keys. Both "first" flags are set after their event fires once.
     */
    private static final String DELIVERY_ADDRESS_UUID = "prinelio_delivery_address_uuid";
    /**
     * Besides this flag, the first-view event also requires that the current user has no first
     * order recorded.
     */
    private static final String FIRST_RESTAURANT_VIEW_KEY = "prinelio_first_restaurant_view";
    private static final String FIRST_CREATE_BASKET_KEY = "prinelio_first_create_basket";

    /**
     * Request codes compared in `onActivityResult` against the `requestCode` of finished child
     * screens.
     */
    private static final int CHANGE_LOCATION_REQUESTED = 1;
    private static final int REQUEST_ITEM_WITH_GROUP = 14;
    private static final int SEARCH_MENU_ITEMS = 21;

    /**
     * Used as a result code, not a request code. Any child screen finishing with it makes this
     * screen check whether to switch branch, whichever request started that child.
     */
    private static final int RESTAURANT_CLOSE = 201;

    /**
     * Checked outside the `RESULT_OK` block in `onActivityResult`, so an item status change is
     * applied whatever result code the item screen returned.
     */
    private static final int ITEM_REQUESTED = 2;

    /**
     * Extra keys read from the data intents returned to `onActivityResult`.
     */
    private static final String ACTION = "action";
    private static final String LIKED_ITEMS_IN_SEARCH = "liked items in search";

    private static final String SHOULD_CHANGE_RESTAURANT = "should change restaurant";

    private static final String NEW_GROUP = "new group";

    private static final String ZONE_PROMPT = "zone prompt";

    private static final String CATEGORY = "category";

    /**
     * App preference set by `onWalkthroughDismissed`. While it is unset and `walkthroughPending`
     * is still true, `showPromoMessage` uses an info sheet instead of opening the message as a
     * link.
     */
    private static final String SHARE_GROUP_DIALOG = "prinelio_share_group_dialog";

    /**
     * App preference that stops `showGroupWalkthrough` from showing its sheet again once
     * `onWalkthroughDismissed2` has set it.
     */
    private static final String GROUPS_DIALOG_WALKTHROUGH = "prinelio_groups_dialog_walkthrough";

    /**
     * Assigned to this activity in `onCreate`; it is used for the header controller, preference
     * reads and related-restaurant launches.
     */
    private Context context;

    /**
     * Set to this activity at construction, so it is usable even before `onCreate` runs.
     */
    private final Context activityContext = this;

    // data
    RestaurantHeaderController headerController;
    /**
     * Single mutable model behind the header list. Every mutation in this class is followed by
     * `headerController.setData` so the list re-renders with the new values.
     */
    final RestaurantHeaderData restaurantState = new RestaurantHeaderData();
    /**
     * Null until the first `setupTabs`, so `getMenuFragment` returns null before a restaurant has
     * been shown.
     */
    private RestaurantPagerAdapter pagerAdapter;

    // states
    BasketPresenter2 restaurantService;
    private String restaurantShortCode;
    /**
     * Fetched once when the activity is constructed and used for the dish deep link, item details
     * launches and share analytics.
     */
    private final UserInfo userInfo = LocalDataStore.getUserInfo();
    /**
     * Replaced in `onCreate`, and later by a branch area from the intent, a change-location
     * result, a recent-location pick or a resolved device location.
     */
    private Area area = LocalDataStore.getArea();
    /**
     * May be null. Fetch calls then pass a null zone uuid, while the analytics and item launches
     * read it directly.
     */
    private Zone zone;
    /**
     * Copied from the current branch's delivery details in `showRestaurant` and handed to item
     * details screens.
     */
    private boolean deliverToUser;
    /**
     * Last promo code taken from the branch offer. It is sent with `loadBasket`, `dispatchAction`
     * and `loadBasketSummary`.
     */
    private String promoCode;
    private String replacementOrderUuid;

    private String deliveryAddressUuid;
    private RestaurantOffer offer;
    private String sourceScreen;
    private Tracking tracking;
    private LocationHelper locationHelper;

    /**
     * Latest app bar state from the `onCreate` listener; `runWhenIdle` treats only `COLLAPSED` as
     * ready.
     */
    private AppBarListener.State sheetState;
    private RestaurantSheetCallback sheetCallback;
    /**
     * Makes the create-group setup in `hideKeyboard` run once. `showCheckoutBlocked` resets it so
     * the setup can run again.
     */
    private boolean creatingGroup = false;
    /**
     * Group basket uuid passed to basket loads. It is cleared after an item-with-group result and
     * when an error sheet is dismissed, so later loads fall back to the personal basket.
     */
    private String branchGroupUuid = null;
    private GroupMode groupMode = GroupMode.DISABLED;
    private String dishUuid;
    /**
     * Lets the dish from `startForDish` open its details only for the first basket compact
     * received.
     */
    private boolean pendingDish = true;
    /**
     * Firebase performance trace for this screen. It is nulled in `onDestroy`.
     */
    private Trace screenTrace;
    /**
     * Cleared by `onWalkthroughDismissed2`. While true, `showPromoMessage` may use the info sheet.
     */
    private boolean walkthroughPending = true;
    /**
     * Set by `onShareRequested` so the next `CREATE_GROUP` action reports `"Group-popup"` as its
     * flow. `onGroupAction` always resets it afterwards.
     */
    private boolean shareGroupPopup;
    /**
     * True only when the screen was launched with both a branch short code and a replacement order
     * uuid.
     */
    private boolean replacementFlow = false;

    /**
     * Opens the restaurant by short code with a dish uuid. That dish's details open once the first
     * basket compact arrives, and the dish is also handed to the pager adapter.
     */
    public static void startForDish(Context context, String shortCode,
                                    Tracking trackingParam, String sourceScreenIn, String dishUUID) {
        Intent intent = new Intent(context, RestaurantActivity.class);
        intent.putExtra(RESTAURANT_SHORT_CODE, shortCode);
        intent.putExtra(TRACKING, trackingParam);
        intent.putExtra(SOURCE, sourceScreenIn);
        intent.putExtra(DISH_UUID, dishUUID);
        context.startActivity(intent);
    }

    /**
     * Plain launch by restaurant short code. `openRestaurant` also uses it for related
     * restaurants, passing null tracking.
     */
    public static void startWithShortCode(Context context, String shortCode, Tracking trackingParam,
                                          String sourceScreenIn) {
        Intent intent = new Intent(context, RestaurantActivity.class);
        intent.putExtra(RESTAURANT_SHORT_CODE, shortCode);
        intent.putExtra(TRACKING, trackingParam);
        intent.putExtra(SOURCE, sourceScreenIn);
        context.startActivity(intent);
    }

    /**
     * In `onCreate` a branch short code is used in preference to a restaurant short code. The area
     * uuid replaces the current area only if it is found locally.
     */
    public static void startForBranch(Context context, String shortCode, Tracking trackingParam,
                                      String areaUUID, String uuid, String sourceScreenIn) {
        Intent intent = new Intent(context, RestaurantActivity.class);
        intent.putExtra(BRANCH_SHORT_CODE, shortCode);
        intent.putExtra(TRACKING, trackingParam);
        intent.putExtra(BRANCH_AREA_UUID, areaUUID);
        intent.putExtra(BRANCH_GROUP_UUID, uuid);
        intent.putExtra(SOURCE, sourceScreenIn);
        context.startActivity(intent);
    }

    /**
     * `FLAG_ACTIVITY_SINGLE_TOP` makes Android reuse an instance already at the top of the task
     * instead of stacking a new one. Sending both the branch code and the replacement uuid turns
     * on `replacementFlow`.
     */
    public static void startForBranchWithOrder(Context context, String shortCode, Tracking trackingParam,
                                               String areaUUID, String groupUuid,
                                               String replacementOrderUUID, String sourceScreen) {
        Intent intent = new Intent(context, RestaurantActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(BRANCH_SHORT_CODE, shortCode);
        intent.putExtra(TRACKING, trackingParam);
        intent.putExtra(BRANCH_AREA_UUID, areaUUID);
        intent.putExtra(BRANCH_GROUP_UUID, groupUuid);
        intent.putExtra(REPLACEMENT_ORDER_UUID, replacementOrderUUID);
        intent.putExtra(SOURCE, sourceScreen);
        context.startActivity(intent);
    }

    /**
     * Branch launch for a replacement order without tracking or group uuid; `replacementFlow` is
     * on because both needed extras are set.
     */
    public static void startForReplacementOrder(Context context, String shortCode,
                                                String replacementOrderUUID, String sourceScreen) {
        Intent intent = new Intent(context, RestaurantActivity.class);
        intent.putExtra(BRANCH_SHORT_CODE, shortCode);
        intent.putExtra(REPLACEMENT_ORDER_UUID, replacementOrderUUID);
        intent.putExtra(SOURCE, sourceScreen);
        context.startActivity(intent);
    }

    /**
     * Returns the pager's current fragment only when it is the menu fragment. It returns null
     * before tabs exist or while another tab is current, which is why every caller null-checks the
     * result.
     */
    private RestaurantMenuFragment getMenuFragment() {
        if (pagerAdapter == null) {
            return null;
        }

        Fragment fragment = pagerAdapter.getCurrentFragment();
        if (fragment instanceof RestaurantMenuFragment) {
            return (RestaurantMenuFragment) fragment;
        }

        return null;
    }

    /**
     * Fills the toolbar name and wires the back, share, map and call buttons plus the collapse
     * listener. Each call registers another offset listener on the app bar.
     */
    private void bindHeader(Restaurant restaurant) {
        getBinding().includeCustomToolbarRestaurant.restaurantNameToolbarText.setText(restaurant.getData().getName());

        getBinding().includeCustomToolbarRestaurant.backButton.setOnClickListener(view -> onBackClick(view));
        // `INVISIBLE` rather than `GONE` keeps the share button's space, so the other toolbar
        // buttons do not shift.
        getBinding().includeCustomToolbarRestaurant.restaurantShareButton.setVisibility(
                AppExtensionsKt.shouldHideShare() ? View.INVISIBLE : View.VISIBLE);
        getBinding().includeCustomToolbarRestaurant.restaurantShareButton.setOnClickListener(view -> onShareClick(view));
        getBinding().includeCustomToolbarRestaurant.restaurantLocationButton.setOnClickListener(view -> onMapClick(view));
        getBinding().includeCustomToolbarRestaurant.restaurantCallButton.setOnClickListener(view -> onCallClick(view));

        getBinding().appBarLayout.addOnOffsetChangedListener((appBarLayout, offset) -> onHeaderOffsetChanged(appBarLayout, offset));
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onShareClick(View view) {
        shareRestaurant();
    }

    private void onMapClick(View view) {
        onViewMap();
    }

    private void onCallClick(View view) {
        callRestaurantTracked();
    }

    /**
     * Shows the toolbar title only when the header is fully collapsed down to the toolbar. For
     * example, a collapsing layout of 600 px and a toolbar of 150 px give a collapsed offset of
     * -450. The `offset != 0` test keeps the title hidden at rest when both heights are equal,
     * because the target offset is then 0.
     */
    private void onHeaderOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // Guards against the binding being unavailable when a late offset callback arrives.
        if (getBinding() != null) {
            if (offset != 0 && offset == -getBinding().collapsingToolbarLayout.getHeight()
                    + getBinding().toolbarRestaurant.getHeight()) {
                getBinding().includeCustomToolbarRestaurant.restaurantNameToolbarText.setVisibility(View.VISIBLE);
            } else {
                getBinding().includeCustomToolbarRestaurant.restaurantNameToolbarText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fetches by restaurant short code with the current area, an optional zone and the presenter's
     * stored location pair. The permission handler passes latitude then longitude in the same two
     * positions.
     */
    private void loadRestaurantByCode() {
        restaurantService.fetchRestaurantWithTracking(restaurantShortCode, area.getUuid(),
                zone != null ? zone.getUuid() : null, restaurantService.getLocation().getFirst(),
                restaurantService.getLocation().getSecond(), tracking, deliveryAddressUuid);
    }

    /**
     * Fetches by branch short code. The caller chooses the area and zone, because a branch launch
     * may carry its own area.
     */
    private void loadBranch(String branchShortCode, String areaUuid, String zoneUuid, String addressUuid) {
        restaurantService.fetchRestaurantByUuidWithTracking(branchShortCode, tracking, areaUuid,
                zoneUuid, addressUuid);
    }

    @Override
    public Function1<LayoutInflater, RestaurantActivityBinding> getBindingInflater() {
        // Gives the base activity the generated inflate function for this screen's view binding.
        return RestaurantActivityBinding::inflate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The trace object is always created but started only when the `performance_sdk_enabled`
        // remote flag is on; `onLayoutReady` calls `stop` on it either way.
        screenTrace = FirebasePerformance.getInstance().newTrace("restaurant_screen");
        if (RemoteConfig.getBooleanConfig("performance_sdk_enabled")) {
            screenTrace.start();
        }
        locationHelper = new LocationHelper();
        // Records each app bar state. On reaching `COLLAPSED` it runs the task queued by
        // `runWhenIdle` and clears it, so the task runs only once.
        getBinding().appBarLayout.addOnOffsetChangedListener(new AppBarListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                sheetState = state;
                if (state == State.COLLAPSED && sheetCallback != null) {
                    sheetCallback.run();
                    sheetCallback = null;
                }
            }
        });

        sourceScreen = getIntent().getStringExtra(SOURCE);
        tracking = getIntent().getParcelableExtra(TRACKING);
        restaurantShortCode = getIntent().getStringExtra(RESTAURANT_SHORT_CODE);

        // Area is re-read from local storage here, then possibly replaced by the branch's area
        // just below.
        area = LocalDataStore.getArea();

        String branchShortCode = getIntent().getStringExtra(BRANCH_SHORT_CODE);
        String branchAreaUuid = getIntent().getStringExtra(BRANCH_AREA_UUID);
        replacementOrderUuid = getIntent().getStringExtra(REPLACEMENT_ORDER_UUID);
        branchGroupUuid = getIntent().getStringExtra(BRANCH_GROUP_UUID);

        // A branch area uuid is used only if `DataStoreHelper` knows it; otherwise the stored user
        // area stays.
        if (branchAreaUuid != null && DataStoreHelper.findArea(branchAreaUuid) != null) {
            area = DataStoreHelper.findArea(branchAreaUuid);
        }

        zone = restaurantService.getCurrentZone();
        deliveryAddressUuid = PrinelioPreferences.getStringWithDefault(DELIVERY_ADDRESS_UUID, null,
                context);
        replacementFlow = branchShortCode != null && replacementOrderUuid != null;
        // A branch short code wins over a restaurant short code. With neither extra set, no fetch
        // is started and the screen keeps whatever `setLoading` state the base leaves.
        if (branchShortCode != null) {
            loadBranch(branchShortCode, area.getUuid(), zone != null ? zone.getUuid() : null, deliveryAddressUuid);
        } else if (restaurantShortCode != null) {
            loadRestaurantByCode();
        }

        // The dish uuid is read here and consumed later by `setupTabs` and `setBasketCompact`.
        dishUuid = getIntent().getStringExtra(DISH_UUID);

        getBinding().includeBasketEntryView.viewBasketEntryFullState.setOnClickListener(view -> onBasketClick(view));
    }

    /**
     * Basket bar tap. It is ignored while a basket operation is flagged, otherwise it opens the
     * basket for the current group uuid, which may be null.
     */
    private void onBasketClick(View view) {
        if (isLoading()) {
            return;
        }
        restaurantService.openBasketRestaurant(branchGroupUuid);
    }

    @Override
    protected void onDestroy() {
        screenTrace = null;
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 4: {
                // Handles the location permission answer, as the log lines show. If granted, the
                // last known location's coordinates go into the fetch, or nulls if there is none.
                // If denied, the screen reloads using the presenter's stored location.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Logger.debug("REQUEST_LOCATION permission is granted");
                    Location location = LocationHelper.getLastLocation(false, activityContext);

                    restaurantService.fetchRestaurantWithTracking(restaurantShortCode, area.getUuid(),
                            zone != null ? zone.getUuid() : null,
                            location != null ? location.getLatitude() : null,
                            location != null ? location.getLongitude() : null, tracking, deliveryAddressUuid);
                } else {
                    Logger.debug("REQUEST_LOCATION permission is denied");
                    loadRestaurantByCode();
                }
                break;
            }
            default:
                // Any other request code goes to the base activity.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the location helper first, whatever its request or result
        // code.
        if (locationHelper != null) {
            locationHelper.onActivityResult(requestCode, resultCode, data);
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == CHANGE_LOCATION_REQUESTED) {
                // Change-location result: action 1 asks for the device location, action 2 carries
                // an explicit city, area and zone, and a missing action (-1) does nothing.
                int action = data.getIntExtra(ACTION, -1);
                if (action == 1) {
                    requestUserLocation();
                } else if (action == 2) {
                    City newCity = data.getParcelableExtra("city");
                    Area newArea = data.getParcelableExtra("area");
                    Zone newZone = data.getParcelableExtra("zone");
                    // Reattaches the relations between the separately parcelled objects (zone to
                    // area, area to city) before they are stored in this screen.
                    newZone.getArea().setTarget(newArea);
                    newArea.getCity().setTarget(newCity);
                    setAreaAndZone(newArea, newZone);
                    // Reloads the restaurant for the new area, then drops related-restaurant
                    // suggestions computed for the old area.
                    loadRestaurantByCode();
                    clearRelatedRestaurants();
                }
            } else if (requestCode == REQUEST_ITEM_WITH_GROUP) {
                // The group uuid is cleared before the presenter replays the requested item action
                // with the zone, basket, new group, prompt flag, promo code, user name and
                // category returned by the child screen.
                branchGroupUuid = null;
                restaurantService.loadItem(data.getStringExtra("item"));
                restaurantService.dispatchAction(restaurantState.getRestaurant().getUuid(),
                        restaurantState.getRestaurant().getData().getCurrentBranch().getUuid(),
                        data.getStringExtra("zone uuid"), data.getStringExtra("action key"),
                        data.getStringExtra("basket uuid"),
                        (GroupBasketSummaryResponse) data.getParcelableExtra(NEW_GROUP),
                        data.getBooleanExtra(ZONE_PROMPT, false), promoCode, data.getStringExtra("user_name"),
                        data.getStringExtra(CATEGORY));
            } else if (requestCode == SEARCH_MENU_ITEMS) {
                @Nullable final RestaurantMenuFragment fragment = getMenuFragment();
                // Menu search result: if search asked for another restaurant branch, switch to it;
                // otherwise highlight the items liked during search, if the menu tab is current.
                if (data.getBooleanExtra(SHOULD_CHANGE_RESTAURANT, false)) {
                    switchBranchIfNeeded(data.getStringExtra(BRANCH_SHORT_CODE));
                } else if (fragment != null) {
                    fragment.showMenuItems(data.getParcelableArrayListExtra(LIKED_ITEMS_IN_SEARCH));
                }
            }
        } else if (resultCode == RESTAURANT_CLOSE) {
            // Result code `RESTAURANT_CLOSE` also carries a branch short code to switch to.
            switchBranchIfNeeded(data.getStringExtra(BRANCH_SHORT_CODE));
        }

        // A `data` null check is needed here because this block runs for any result code,
        // including cancellations that return no intent.
        if (requestCode == ITEM_REQUESTED && data != null && data.getBooleanExtra("item_status_changed", false)) {
            @Nullable final RestaurantMenuFragment fragment = getMenuFragment();
            if (fragment != null) {
                fragment.showMenuItem((MenuItem) data.getParcelableExtra("item"));
            }
        }
    }

    /**
     * Starts location updates only if permission is already held. Nothing is requested otherwise,
     * so the location never arrives in that case.
     */
    private void requestUserLocation() {
        if (PermissionHelper.getInstance().hasLocationPermission(this)) {
            locationHelper.startLocationUpdates(this, this, true);
        }
    }

    private void clearRelatedRestaurants() {
        restaurantState.setRelatedRestaurant(null);
        headerController.setData(restaurantState);
    }

    /**
     * Refreshes the basket on resume only once a restaurant with a non-empty uuid has been shown,
     * so the first resume before any fetch does nothing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (restaurantState.getRestaurant() != null && !restaurantState.getRestaurant().getUuid().isEmpty()) {
            refreshRestaurant();
        }
    }

    /**
     * Shows the basket bar and reloads the member basket for the current group uuid.
     */
    private void refreshRestaurant() {
        getBinding().includeBasketEntryView.getRoot().show(true);
        restaurantService.loadMemberBasket(branchGroupUuid);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The header controller is rebuilt on every start and immediately given the current state,
        // so returning to the screen re-renders the header.
        setupHeader();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops location updates and presenter subscriptions, pairing with `onStart`.
        locationHelper.stopLocationUpdates();
        restaurantService.cancelSubscription();
    }

    @Override
    public void onBackPressed() {
        // On the menu tab, the first back press scrolls the list to the top and expands the header
        // instead of leaving. Back leaves only once the list is already at the top or another tab
        // is shown.
        if (getBinding().viewPagerRestaurant.getCurrentItem() == 0 &&
                getMenuFragment() != null &&
                scrollToTop(getMenuFragment().getRecyclerView(), getBinding().appBarLayout)) {
            return;
        }

        // Leaving also requires the presenter's `canRetry` to be true; otherwise the back press
        // does nothing.
        if (restaurantService.canRetry()) {
            navigateBack();
        }
    }

    /**
     * Returns true only if the list actually had to scroll; the app bar is expanded in both cases.
     * For example, first visible position 5 gives a smooth scroll and true, while position 0 gives
     * false and back continues.
     */
    private boolean scrollToTop(RecyclerView recyclerView, AppBarLayout appBarLayout) {
        boolean scrolled = false;
        if (recyclerView != null) {
            // Assumes the menu list uses a `LinearLayoutManager`; any other manager would fail
            // this cast.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager.findFirstVisibleItemPosition() > 0) {
                recyclerView.smoothScrollToPosition(0);
                scrolled = true;
            }
        }

        if (appBarLayout != null) {
            appBarLayout.setExpanded(true);
        }

        return scrolled;
    }

    /**
     * Finishes through the framework back handling. If this activity was the only one in its task,
     * the home screen is started so the app is not left with no screen.
     */
    private void navigateBack() {
        super.onBackPressed();

        if (isTaskRoot()) {
            HomeActivity.startHome(this);
        }
    }

    /**
     * Opens a related restaurant as a new instance, with null tracking.
     */
    private void openRestaurant(String restaurantShortCode, String sourceScreen) {
        startWithShortCode(context, restaurantShortCode, null, sourceScreen);
    }

    /**
     * Shows the address picker sheet for a reorder and logs the list position of the tapped order.
     */
    private void showReorderAddresses(String restaurantID, int position, String sourceScreen) {
        AddressesSheet.newInstance(restaurantID, sourceScreen).show(getSupportFragmentManager(),
                AddressesSheet.class.getSimpleName());

        prinelioApplication.getInstance().getPrineLioAnalytics()
                .registerCallback("Action: Reorder Restaurant Profile", new AnalyticsParams()
                        .put("Position", position));
    }

    /**
     * Builds the share link from the site base and the restaurant's share path, a `WebP` logo URL,
     * and a message formatted with the restaurant name.
     */
    private void shareRestaurant() {
        final RestaurantData data = restaurantState.getRestaurant().getData();
        ShareOptions shareOptions = new ShareOptions(
                getString(R.string.visit_website),
                getString(R.string.check_app),
                getString(R.string.action_share));
        ShareHelper.INSTANCE.shareLink(activityContext,
                "https://www.prinelio.com" + data.getShareLink(),
                true,
                null,
                PhotoUrl.Companion.buildUrl(data.getLogo(), PhotoUrl.PhotoVersion.Normal, PhotoUrl.PhotoExtension.WebP),
                data.getName(),
                data.getDescription(),
                String.format(getString(R.string.message_share_restaurant), data.getName()),
                null,
                ShareHelper.INSTANCE.getRestaurantParams(),
                shareOptions);

        prinelioApplication.getInstance().getPrineLioAnalytics()
                .registerCallback("Action: Share Restaurant", new AnalyticsParams()
                        .put("Restaurant Name", restaurantState.getRestaurant().getData().getName().trim())
                        .put("Restaurant UUID", restaurantState.getRestaurant().getUuid())
                        .put("Email", userInfo.getEmail())
                        .put("First Order", DisplayLabels.yesNoLabel(userInfo.getTotalOrderCount() == 0))
                        .put("Language", LocaleHelper.isArabic(this) ? "Ar" : "En")
                        .put("Guest Flag", userInfo.isGuest() ? "Yes" : "No"));
    }

    // Interfaces
    @Override
    public void showPromoMessage(String promoMessage, String promoCode) {
        // The info sheet is used only while the walkthrough is pending and the share-group flag is
        // unset. Otherwise the message is passed to `showBasketWarning` and opened as a link.
        if (walkthroughPending && !AppPreferences.getBooleanWithDefault(SHARE_GROUP_DIALOG, false, this)) {
            DialogHelper.showInfoSheet(getSupportFragmentManager(), promoMessage);
        } else {
            showBasketWarning(promoMessage);
        }
    }

    @Override
    public void showDeliveryNote(String deliveryMessage) {
        // The support chat is prepared before the message is set and shown, in that order.
        SupportChat.prepare();
        SupportChat.setMessage(deliveryMessage);
        SupportChat.show();
    }

    @Override
    public void onBasketSummary(BasketSummaryApiModel summary) {
        @Nullable final RestaurantMenuFragment fragment = getMenuFragment();
        if (fragment != null) {
            fragment.showBasketSummaryApi(summary);
        }
    }

    @Override
    public void startLoading() {
        // Sets the presenter flag that `isLoading` reads, which blocks basket taps and calls, and
        // hides the price; `hideLoading` reverses both.
        restaurantService.setFlagged(true);
        getBinding().includeBasketEntryView.tvBasketPrice.setVisibility(View.GONE);
    }

    @Override
    public void showExistingBasketDialog() {
        // Confirming reloads the basket state with target `"create_or_join_group_basket"`, which
        // `onBasketStateLoaded` routes to `onGroupAction`; cancelling only dismisses the dialog.
        DialogHelper.showDialogResourcesTwoButtons(activityContext, R.string.title_confirm_delete_basket,
                R.string.message_confirm_delete_basket, R.string.action_remove_all, R.string.action_cancel,
                (dialog, which) -> confirmCreateBasket(dialog, which), (dialog, which) -> dialog.dismiss());
    }

    private void confirmCreateBasket(DialogInterface dialog, int which) {
        restaurantService.loadSelectedBasketState("create_or_join_group_basket");
    }

    @Override
    public void showMemberInOtherGroupDialog() {
        // The leave-group confirmation uses the same reload target as the existing-basket dialog,
        // so it also ends in `onGroupAction`.
        DialogHelper.showDialogResourcesTwoButtons(activityContext, R.string.title_confirm_leave_group,
                R.string.message_confirm_leave_group, R.string.action_leave_group, R.string.action_cancel,
                (dialog, which) -> confirmLeaveGroup(dialog, which), (dialog, which) -> dialog.dismiss());
    }

    private void confirmLeaveGroup(DialogInterface dialog, int which) {
        restaurantService.loadSelectedBasketState("create_or_join_group_basket");
    }

    @Override
    public void onViewMap() {
        prinelioApplication.getInstance().getPrineLioAnalytics().registerCallback("Action: View Map",
                new AnalyticsParams().put("SourceScreen", "Restaurant"));

        // Tells the presenter about the current branch, then opens the map at that branch's
        // coordinates with the restaurant name.
        restaurantService.showWarning(restaurantState.getRestaurant().getData().getCurrentBranch().getUuid());
        MapsActivity.start(activityContext,
                restaurantState.getRestaurant().getData().getCurrentBranch().getData().getLocation().getLat(),
                restaurantState.getRestaurant().getData().getCurrentBranch().getData().getLocation().getLon(),
                restaurantState.getRestaurant().getData().getName());
    }

    @Override
    public void showRestaurantName(String flowName) {
        prinelioApplication.getInstance().getPrineLioAnalytics()
                .registerCallback("Action: Create Basket Error", new AnalyticsParams()
                        .put("Restaurant Name", restaurantState.getRestaurant().getData().getName())
                        .put("Restaurant UUID", restaurantState.getRestaurant().getUuid())
                        .put("Area", area.getName())
                        .put("Basket Type", DisplayLabels.groupLabel(false))
                        .put("Error Reason", flowName));
    }

    /**
     * Returns null in place of `Unit` so it fits the Kotlin function type expected by the call
     * sheet.
     */
    private Unit dialBranchNumber(String phoneNumber) {
        dialNumber2(phoneNumber);
        return null;
    }

    @Override
    public void setLoading(boolean active) {
        // While active, it shows the shimmering placeholder, hides the basket bar and collapsing
        // header, expands the app bar and hides the container. When inactive, it only sets the
        // hide-loading flag; the visible content comes back through `showContent`, reached from
        // the header controller's reset callback.
        super.setLoading(active);
        setLoadingState(active);
        if (active) {
            getBinding().includeViewRestaurantHeaderPlaceholder.shimmerLayout.startShimmer();
            getBinding().includeBasketEntryView.getRoot().hide(true);
            getBinding().collapsingToolbarLayout.setVisibility(View.GONE);
            getBinding().appBarLayout.setExpanded(true);
            getBinding().container.setVisibility(View.INVISIBLE);
        } else {
            restaurantState.setShouldHideLoading(true);
        }
    }

    @Override
    protected boolean handleGuestError(Throwable error) {
        // `WrappedException2` undoes the favorite toggle done optimistically in `toggleFavorite`,
        // then hands its original error on to the base. The `instanceof` checks run in order, so
        // the first matching type wins.
        if (error instanceof WrappedException2) {
            supportInvalidateOptionsMenu();
            restaurantState.setFavorite(!restaurantState.isFavorite());
            headerController.setData(restaurantState);
            return super.handleGuestError(((WrappedException2) error).getOriginal());
        }
        if (error instanceof UserIsGuestError) {
            DialogHelper.showLoginSheet(this, getSupportFragmentManager());
            return true;
        }
        // Shows the wrapped cause and reports the error as handled.
        if (error instanceof WrappedException) {
            showError(error.getCause());
            return true;
        }
        if (error instanceof NestedException) {
            // Keeps the placeholder showing but stops its shimmer and hides the basket bar before
            // showing the cause, so the screen stays in a static error state.
            setLoadingState(true);
            getBinding().includeViewRestaurantHeaderPlaceholder.shimmerLayout.stopShimmer();
            getBinding().includeBasketEntryView.getRoot().hide(true);
            getBinding().appBarLayout.setExpanded(true);
            showError(error.getCause());
            return true;
        }
        if (error instanceof NoLocationException) {
            DialogHelper.showToastResource(this, R.string.msg_cannot_detect_location, 1);
            return true;
        }
        // Reloads the member basket for the current group and records the exception, instead of
        // showing an error.
        if (error instanceof MemberBasketException) {
            restaurantService.loadMemberBasket(branchGroupUuid);
            CrashlyticsLogger.INSTANCE.recordException(error);
            return true;
        }
        // Every other error type goes to the base activity's handling.
        return super.handleGuestError(error);
    }

    @Override
    public void setDeliveryOptions(boolean locationDialog, boolean groupEnabled, String userType,
                                   String restaurantType) {
        prinelioApplication.getInstance().getPrineLioAnalytics()
                .registerCallback("Action: Add Item to Basket - Success", new AnalyticsParams()
                        .put("Restaurant Name", restaurantState.getRestaurant().getData().getName())
                        .put("Restaurant UUID", restaurantState.getRestaurant().getUuid())
                        .put("Area", area.getName())
                        .put("Zone", zone.getName())
                        .put("Zone Prompt Flag", locationDialog)
                        .put("Basket Type", DisplayLabels.groupLabel(groupEnabled))
                        .put("User Type", userType)
                        .put("Category", restaurantType));
    }

    @Override
    public void setGroupMemberMode(boolean active) {
        // Stores whether the user was invited to a group and re-renders the header.
        restaurantState.setInvitedToGroup(active);
        headerController.setData(restaurantState);
    }

    public void onSubjectFailure(Subject key, Throwable throwable) {
        DeepLinkHelper.logWarning(this, key, throwable);
    }

    public void onSubjectError(Subject key, Throwable throwable) {
        DeepLinkHelper.handleError(this, key, throwable);
    }

    public void onSubjectLoaded(Subject key) {
        DeepLinkHelper.logInfo(this, key);
    }

    @Override
    public void onBasketItemsResolved(Subject<Boolean> retry, List<BasketItem> basketItems, Throwable error) {
        // Shows the basket error sheet; the retry subject lets the sheet signal the presenter to
        // try again.
        DialogHelper.showBasketErrorSheet(getSupportFragmentManager(), retry, basketItems, error);
    }

    @Override
    public void openItem(MenuItem item, boolean isAvailable) {
        // The image dialog's add action comes back through `addOfferItem`, which adds to the
        // basket with the current group uuid.
        MenuItemImageDialog.show(getSupportFragmentManager(), item, isAvailable, this::addOfferItem);
    }

    private Unit addOfferItem(MenuItem item) {
        restaurantService.addToBasket(restaurantState.getRestaurant(), item, branchGroupUuid);
        return null;
    }

    @Override
    public void addItemToBasket(MenuItem item, MenuCategory category, Basket basket) {
        restaurantService.addToBasket(restaurantState.getRestaurant(), item, branchGroupUuid);
    }

    @Override
    public void setBasketCompact(BasketCompact basketCompact) {
        // Opens the deep-linked dish once, when the first basket compact arrives, using the
        // basket's state and flow name. Later compacts are ignored because `pendingDish` is now
        // false, and `setupTabs` also nulls `dishUuid` on rebuilds.
        if (dishUuid != null && pendingDish) {
            pendingDish = false;
            ItemDetailsActivity.startForAddToBasket(this, dishUuid, null, deliverToUser,
                    userInfo.getUuid(), area.getUuid(), zone.getUuid(), basketCompact, null,
                    restaurantService.getBasketState().getState(), restaurantService.getFlowName(replacementFlow));
        }
    }

    @Override
    public void onUserBasketState(UserBasketState basketState) {
        @Nullable final RestaurantMenuFragment fragment = getMenuFragment();
        if (fragment != null) {
            fragment.showBasketState(basketState);
        }
    }

    @Override
    public void onGroupBasketSummary(GroupBasketSummaryResponse groupSummary) {
        @Nullable final RestaurantMenuFragment fragment = getMenuFragment();
        if (fragment != null) {
            fragment.showGroupSummary(groupSummary);
        }
        // The presenter is told the user is group admin when the summary's admin user uuid belongs
        // to the current user.
        restaurantService.setGroupAdmin(UserDataHelper.isCurrentUser(groupSummary.getRef().getAdminUserUUID()));
    }

    @Override
    public void onBasketCompact(BasketCompact summary) {
        @Nullable final RestaurantMenuFragment fragment = getMenuFragment();
        if (fragment != null) {
            fragment.showBasketSummary(summary);
        }
    }

    @Override
    public void trackAddItemError(String restaurantName, String restaurantUuid, String itemName, Throwable error) {
        // Records the error in Crashlytics and logs its class simple name and localized message as
        // the reason.
        FirebaseCrashlytics.getInstance().recordException(error);
        prinelioApplication.getInstance().getPrineLioAnalytics()
                .registerCallback("Error: Add Item Error", new AnalyticsParams()
                        .put("Restaurant Name", restaurantName)
                        .put("Restaurant UUID", restaurantUuid)
                        .put("Item Name", itemName)
                        .put("Error Reason", error.getClass().getSimpleName())
                        .put("Error Reason Object", error.getLocalizedMessage()));
    }

    @Override
    public void onBasketDetailsError(Throwable error) {
        // Promo errors show a toast localized with the area name and the cash-on-delivery payment
        // type; any other error shows a generic message.
        if (error instanceof PromoException) {
            DialogHelper.showToast(this, ((PromoException) error).getLocalizedError(this, area.getName(),
                    PaymentType.CASH_ON_DELIVERY.getValue()), 0);
        } else {
            Toast.makeText(activityContext, getString(R.string.msg_something_error),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLastOrders(List<LastOrder> lastOrders) {
        restaurantState.setLastOrders(lastOrders);
        headerController.setData(restaurantState);
    }

    @Override
    public void onErrorDismissed(ErrorSheetFragment.ErrorType errorType) {
        // After any error sheet closes, the group uuid is dropped and the basket reloads as the
        // user's own basket.
        branchGroupUuid = null;
        refreshRestaurant();
    }

    @Override
    public void showNoBasket() {
        getBinding().includeBasketEntryView.getRoot().setVisibility(View.GONE);
    }

    @Override
    public boolean isLoading() {
        // Loading here means a basket operation is flagged in the presenter, not the screen's
        // fetch state.
        return restaurantService.isFlagged();
    }

    @Override
    public void showBasketWarning(String basketMessage) {
        // Strips one leading and one trailing double quote before opening the text as a link. For
        // example, a message consisting of a path in quotes opens as that path without the quotes.
        LinkOpenerKt.openLink(this, basketMessage.replaceAll("^\"|\"$", ""));
    }

    @Override
    public void showPendingBasketState() {
        // Shows the bar in its pending state, makes the price visible and re-enables the bar's
        // root view.
        getBinding().includeBasketEntryView.getRoot().setVisibility(View.VISIBLE);
        showLoader();
        enableRoot();
    }

    @Override
    public void showBasketBar(PromoError error, int promoId, double basketItems, double promoValue,
                                 boolean isPromoEnabled, String basketMessage) {
        // With no error, the bar shows the total. With `BELOW_PROMO_MINIMUM_ORDER_VALUE`, it shows
        // the total and also re-applies the offer promo. With any other error, only the promo is
        // re-applied and the bar's previous text stays.
        getBinding().includeBasketEntryView.getRoot().setVisibility(View.VISIBLE);
        if (error == null) {
            showBasketTotal(basketMessage, promoValue);
        } else if (error.getCode().equals("BELOW_PROMO_MINIMUM_ORDER_VALUE")) {
            showBasketTotal(basketMessage, promoValue);
            applyOfferPromo();
        } else {
            applyOfferPromo();
        }
    }

    @Override
    public void showRestaurant(Restaurant restaurantResponse, boolean isBranchOpenNowConsideringGapHours,
                                  boolean inGapHours) {
        // The last viewed restaurant is logged to Crashlytics even when the response is then
        // ignored.
        CrashlyticsLogger.INSTANCE.logLastViewedRestaurant(restaurantResponse.getData().getShortCode(),
                restaurantResponse.getData().getName());
        // A response with an empty uuid stops here, leaving the state, tabs and loading UI
        // untouched.
        if (restaurantResponse.getUuid().isEmpty()) {
            return;
        }

        deliverToUser = restaurantResponse.getData().getCurrentBranch().getData().getDeliveryDetails()
                .getDeliverToUser();

        restaurantState.setBranchOpenNowConsideringGapHours(isBranchOpenNowConsideringGapHours);
        restaurantState.setInGapHours(inGapHours);

        // Stores the short code from the response, so later fetches by code and the tabs use the
        // code the server returned.
        restaurantShortCode = restaurantResponse.getData().getShortCode();

        restaurantState.setFavorite(restaurantResponse.getData().getFavorite());
        restaurantState.setRestaurant(restaurantResponse);

        headerController.setData(restaurantState);

        // The tabs are rebuilt before the basket load, so basket callbacks that look up the menu
        // fragment go through the new adapter.
        setupTabs(restaurantResponse);
        restaurantService.loadMemberBasket(branchGroupUuid);
        trackRestaurantView(restaurantResponse);

        // Binding runs on every shown restaurant, including reloads after area or branch changes.
        bindHeader(restaurantResponse);

        String restaurantReviewCount = String.format("%s %s", restaurantResponse.getData().getReviewsRating().getNumberOfReviews(),
                getResources().getString(R.string.label_ratings));

        SpannableString content = new SpannableString(restaurantReviewCount);
        content.setSpan(new UnderlineSpan(), 0, restaurantReviewCount.length(), 0);

        // The user's area and zone are stored alongside the restaurant so the header can compare
        // them with the branch.
        restaurantState.setUserArea(area);
        restaurantState.setUserZone(zone);
        headerController.setData(restaurantState);

        // The branch offer read here is what `applyPromo` and `applyOfferPromo` use for the promo
        // code.
        offer = restaurantResponse.getData().getCurrentBranch().getData().getOffer();

        refreshRestaurant();

        supportInvalidateOptionsMenu();

        trackFirstRestaurantView(restaurantResponse);

        // When the branch does not deliver to the user, it fetches page 1 of 10 results for the
        // branch's common tag in the user's area and zone.
        loadRestaurantDetails(restaurantResponse,
                restaurantResponse.getData().getCurrentBranch().getData().getDeliveryDetails().getDeliverToUser());

        // Past orders are loaded only when the remote flag is on and the branch delivers to the
        // user.
        if (RemoteConfig.getBooleanConfig("Show_Previous_Orders_in_Rest_Profile")
                && restaurantResponse.getData().getCurrentBranch().getData().getDeliveryDetails().getDeliverToUser()) {
            restaurantService.loadBasketItems(restaurantResponse.getUuid());
        }

        if (!RemoteConfig.getBooleanConfig("hide_cvm_rest_cue")) {
            restaurantService.loadCvmState(restaurantResponse.getUuid());
        }

        // A group uuid from the launch intent also loads that group's order.
        if (branchGroupUuid != null) {
            restaurantService.loadOrder(branchGroupUuid);
        }
    }

    /**
     * Does nothing for branches that deliver to the user; otherwise it fetches with page number 1
     * and page size 10.
     */
    private void loadRestaurantDetails(Restaurant restaurant, boolean deliverToUser) {
        if (!deliverToUser) {
            restaurantService.fetchRestaurant(
                    area.getUuid(),
                    zone.getUuid(),
                    restaurant.getData().getCurrentBranch().getData().getCommonTagUUID(),
                    restaurant.getData().getCurrentBranch().getUuid(),
                    1,
                    10);
        }
    }

    private void setupHeader() {
        // Each lambda forwards a header action to a method here and returns null as the Kotlin
        // `Unit` result. The order of arguments must match the controller constructor exactly.
        headerController = new RestaurantHeaderController(context, sourceScreen,
                (restaurantShortCode, sourceScreen) -> {
                    openRestaurant(restaurantShortCode, sourceScreen);
                    return null;
                },
                (restaurantShortCode, position, sourceScreen) -> {
                    showReorderDialog(restaurantShortCode, position, sourceScreen);
                    return null;
                },
                (lastOrder, shareSource, sourceScreen) -> {
                    shareLastOrder(lastOrder, shareSource, sourceScreen);
                    return null;
                },
                () -> {
                    goBack();
                    return null;
                },
                () -> {
                    callRestaurantAction();
                    return null;
                },
                () -> {
                    shareRestaurantAction();
                    return null;
                },
                () -> {
                    mapAction();
                    return null;
                },
                () -> {
                    callAction();
                    return null;
                },
                () -> {
                    toggleFavoriteAction();
                    return null;
                },
                () -> {
                    openBranches();
                    return null;
                },
                () -> {
                    applyOfferAction();
                    return null;
                },
                () -> {
                    openChangeLocation();
                    return null;
                },
                () -> {
                    resetContent();
                    return null;
                },
                sourceScreen -> {
                    openSpecialOffers(sourceScreen);
                    return null;
                },
                () -> {
                    createBasketAction();
                    return null;
                });
        // User info is written to the state after this `setData`, so it reaches the controller
        // with the next `setData` call.
        headerController.setData(restaurantState);
        restaurantState.setUserInfo(UserDataHelper.currentUserInfo());
        headerController.setDebugLoggingEnabled(true);

        // Attaches the controller to the header list; from now on each `setData` rebuilds the
        // header models.
        getBinding().includeViewRestaurantHeader.epoxyRecyclerView.setController(headerController);
    }

    private Unit createBasketAction() {
        // Loads the replacement order stored from the launch intent, with the source screen for
        // tracking.
        restaurantService.loadReplacementOrder(replacementOrderUuid, sourceScreen);
        return null;
    }

    private Unit resetContent() {
        showContent();
        return null;
    }

    private void showContent() {
        // Reverses the loading layout: hides the placeholder, stops the shimmer, shows the basket
        // bar, header and container, and clears the hide-loading flag set by `setLoading(false)`.
        getBinding().includeViewRestaurantHeaderPlaceholder.placeholderContainer.setVisibility(View.GONE);
        getBinding().includeViewRestaurantHeaderPlaceholder.shimmerLayout.stopShimmer();
        getBinding().includeBasketEntryView.getRoot().show(true);
        getBinding().collapsingToolbarLayout.setVisibility(View.VISIBLE);
        getBinding().container.setVisibility(View.VISIBLE);
        restaurantState.setShouldHideLoading(false);
    }

    private Unit openBranches() {
        onViewAllBranches();
        return null;
    }

    private Unit goBack() {
        onBackPressed();
        return null;
    }

    private Unit showReorderDialog(String restaurantShortCode, Integer position, String sourceScreen) {
        showReorderAddresses(restaurantShortCode, position, sourceScreen);
        return null;
    }

    private Unit toggleFavoriteAction() {
        toggleFavorite();
        return null;
    }

    private void toggleFavorite() {
        prinelioApplication.getInstance().getPrineLioAnalytics()
                .registerCallback("Action: Favorite Restaurant", new AnalyticsParams()
                        .put("Restaurant Name", restaurantState.getRestaurant().getData().getName())
                        .put("Restaurant UUID", restaurantState.getRestaurant().getUuid()));

        // Asks the presenter to store the new favorite value, then flips it locally at once. If
        // the request fails with `WrappedException2`, `handleGuestError` flips it back.
        restaurantService.setItemLoading(restaurantState.getRestaurant().getData().getShortCode(),
                !restaurantState.isFavorite());

        restaurantState.setFavorite(!restaurantState.isFavorite());
        headerController.setData(restaurantState);
    }

    private Unit openSpecialOffers(String sourceScreen) {
        openSpecialOffersScreen(sourceScreen);
        return null;
    }

    private void openSpecialOffersScreen(String sourceScreen) {
        // Opens the special offers screen, passing the source screen from the header callback.
        SpecialOffersActivity.Launcher.start(context, sourceScreen);
    }

    private Unit mapAction() {
        onViewMap();
        return null;
    }

    private Unit callRestaurantAction() {
        showGroupDialog();
        return null;
    }

    private Unit shareRestaurantAction() {
        shareRestaurant();
        return null;
    }

    private Unit callAction() {
        callRestaurantTracked();
        return null;
    }

    private Unit shareLastOrder(LastOrder lastOrder, String shareSource, String sourceScreen) {
        shareOrder(lastOrder, shareSource, sourceScreen);
        return null;
    }

    private void shareOrder(LastOrder lastOrder, String shareSource, String sourceScreen) {
        ShareHelper.INSTANCE.shareOrder(RestaurantActivity.this,
                lastOrder.getOrderShortCode(),
                lastOrder.getRestaurantCompactData().getName(),
                lastOrder.getRestaurantCompactData().getLogo(),
                shareSource);

        prinelioApplication.getInstance().getPrineLioAnalytics()
                .registerCallback("Action: Share Order", new AnalyticsParams()
                        .put("Order UUID", lastOrder.getOrderUUID())
                        .put("SourceScreen", sourceScreen));
    }

    private Unit openChangeLocation() {
        openChangeLocation2();
        return null;
    }

    public void openChangeLocation2() {
        // Opens the change-location screen with the flags and number it expects from this caller.
        ChangeLocationActivity.startFromActivity(this, true, false, true, true, 2);
    }

    private Unit callRestaurantPhone() {
        callRestaurantNumbers();
        return null;
    }

    private Unit applyOfferAction() {
        applyOfferTracked();
        return null;
    }

    void applyOfferTracked() {
        // Logs the apply-offer event with source `"Restaurant"`, then applies the promo.
        // `trackApplyOffer` logs the same event with source `"Call Prompt"`.
        prinelioApplication.getInstance().getPrineLioAnalytics()
                .registerCallback("Action: Apply Offer", new AnalyticsParams()
                        .put("Restaurant Name", restaurantState.getRestaurant().getData().getName())
                        .put("Restaurant UUID", restaurantState.getRestaurant().getUuid())
                        .put("Restaurant Enabled Flag", DisplayLabels.yesNoLabel(
                                restaurantState.getRestaurant().getData().getCurrentBranch().getData().getOrderingEnabled()))
                        .put("Area", area.getName())
                        .put("Zone", zone.getName())
                        .put("Ordering Flag", DisplayLabels.yesNoLabel(restaurantState.getRestaurant().getData().getCurrentBranch().getData().getOrderingEnabled(area)))
                        .put("Area Ordering Flag", DisplayLabels.yesNoLabel(area.isOrderingEnabled()))
                        .put("SourceScreen", "Restaurant"));
        applyPromo();
    }

    private void applyPromo() {
        // Guests get the login sheet through `showError` and nothing is applied.
        if (UserDataHelper.isGuestUser()) {
            showError(new UserIsGuestError());
            return;
        }
        // Without a branch offer carrying a promo there is nothing to apply.
        if (offer == null || offer.getPromo() == null) {
            return;
        }
        // The code is stored before branching, so the leave-basket confirmation (target
        // `"apply_promo"` in `onBasketStateLoaded`) later uses this same code.
        promoCode = offer.getPromo().getPromoCode();
        // A group member who is not admin only gets a toast. A user with a basket at another
        // restaurant is asked to leave it first. Otherwise the basket is loaded with the promo and
        // the header marks it applied.
        if (restaurantService.getBasketState().getState().equals(UserBasketState.MEMBER_IN_THIS_GROUP.getState())
                && !restaurantService.isGroupAdminFlag()) {
            Toast.makeText(activityContext, getString(R.string.label_only_basket_admin), Toast.LENGTH_SHORT).show();
        } else if (restaurantService.getBasketState().getState()
                .equals(UserBasketState.HAS_BASKET_IN_ANOTHER_RESTAURANT.getState())) {
            confirmLeaveBasket(restaurantState.getRestaurant().getData().getName());
        } else if (offer != null && offer.getPromo() != null) {
            restaurantService.loadBasket(promoCode);
            restaurantState.setPromoApplied(true);
            headerController.setData(restaurantState);
        }
    }

    private Unit callRestaurantOffer() {
        callRestaurantNumbers();
        return null;
    }

    /**
     * Returns null for the online call sheet's second action, so that action does nothing.
     */
    private static Unit noAction() {
        return null;
    }

    private Unit applyOffer() {
        // Used by the promo call sheet. It logs the event, applies the promo, switches to the
        // first tab (the menu) and restores the menu's category selection.
        trackApplyOffer();
        applyPromo();
        getBinding().viewPagerRestaurant.setCurrentItem(0);

        @Nullable final RestaurantMenuFragment fragment = getMenuFragment();
        if (fragment != null) {
            fragment.restoreCategorySelection();
        }

        return null;
    }

    private Unit callRestaurant() {
        callRestaurantNumbers();
        return null;
    }

    private Unit dialNumberOffer(String phoneNumber) {
        dialNumber2(phoneNumber);
        return null;
    }

    /**
     * Ignored while a basket operation is flagged. Branch choice: an online branch (ordering
     * enabled for the area, the area among delivery areas, open now) gets the promo sheet when it
     * has an offer and the online sheet otherwise. If both the prinelio and branch numbers are
     * allowed, the offline sheet is shown. If only the prinelio number is allowed, it is dialed
     * directly. In every other case the branch numbers are used.
     */
    public void callRestaurantTracked() {
        // Call taps are ignored while a basket operation is flagged.
        if (isLoading()) {
            return;
        }

        prinelioApplication.getInstance().getPrineLioAnalytics()
                .registerCallback("Action: Clicked on Call Restaurant", new AnalyticsParams()
                        .put("Restaurant Name", restaurantState.getRestaurant().getData().getName())
                        .put("Restaurant UUID", restaurantState.getRestaurant().getUuid())
                        .put("Restaurant Enabled Flag", DisplayLabels.yesNoLabel(
                                restaurantState.getRestaurant().getData().getCurrentBranch().getData().getOrderingEnabled()))
                        .put("Restaurant Ordering Flag", DisplayLabels.yesNoLabel(restaurantState.getRestaurant().getData().getOnlineOrdering()))
                        .put("Offer Flag", DisplayLabels.yesNoLabel(restaurantState
                                .getRestaurant()
                                .getData()
                                .getCurrentBranch()
                                .getData()
                                .getOffer() != null))
                        .put("Ordering Flag", DisplayLabels.yesNoLabel(
                                restaurantState.getRestaurant().getData().getCurrentBranch().getData().getOrderingEnabled(area)))
                        .put("Branch Ordering Flag", DisplayLabels.yesNoLabel(
                                restaurantState
                                        .getRestaurant()
                                        .getData()
                                        .getCurrentBranch()
                                        .getData()
                                        .getOrderingEnabled()))
                        .put("Area", area.getName())
                        .put("Zone", zone.getName())
                        .put("Branch Area", restaurantState
                                .getRestaurant()
                                .getData()
                                .getCurrentBranch()
                                .getData()
                                .getArea()
                                .getName())
                        .put("Area Ordering Flag", DisplayLabels.yesNoLabel(area.isOrderingEnabled()))
                        .put("fleet flag", restaurantState.getRestaurant().getData().getFleetEnabled())
                        .put("Delivers to User", DisplayLabels.yesNoLabel(
                                restaurantState.getRestaurant().getData().getCurrentBranch().getData().getDeliveryDetails().getDeliverToUser())));

        // The presenter is told about the current branch before any call sheet is chosen.
        restaurantService.showToast(restaurantState.getRestaurant().getData().getCurrentBranch().getUuid());

        // All three conditions must hold for the online sheets. For example, a branch with
        // ordering enabled for the area and the user's area in its delivery list, but currently
        // closed, falls through to the phone-number checks.
        if (restaurantState.getRestaurant().getData().getCurrentBranch().getData().getOrderingEnabled(area) &&
                restaurantState.getRestaurant().getData().getDeliveryAreasUUIDs().contains(area.getUuid()) &&
                restaurantState.getRestaurant().getData().getCurrentBranch().getData().isBranchOpenNow()) {
            // Online
            if (restaurantState.getRestaurant().getData().getCurrentBranch().getData().getOffer() != null) {
                CallWithPromoSheet.show(getSupportFragmentManager(),
                        restaurantState.getRestaurant(),
                        () -> applyOffer(),
                        () -> callRestaurant(),
                        promoCode -> copyPromoCode(promoCode),
                        phoneNumber -> dialNumberFromDialog(phoneNumber));
            } else if (restaurantState.getRestaurant().getData().getCurrentBranch().getData().getOffer() == null) {
                CallOnlineSheet.show(getSupportFragmentManager(),
                        restaurantState.getRestaurant(),
                        () -> callRestaurantOffer(),
                        () -> noAction(),
                        phoneNumber -> dialNumberOffer(phoneNumber)
                );
            }
        } else if (restaurantState.getRestaurant().getData().getCurrentBranch().getData().getShowPrinelioPhoneNumber() &&
                restaurantState.getRestaurant().getData().getCurrentBranch().getData().getShowBranchPhoneNumbers()) {
            CallOfflineBottomSheet.show(getSupportFragmentManager(),
                    restaurantState.getRestaurant(),
                    () -> callRestaurantPhone(),
                    phoneNumber -> dialBranchNumber(phoneNumber));
        } else if (restaurantState.getRestaurant().getData().getCurrentBranch().getData().getShowPrinelioPhoneNumber() &&
                !restaurantState.getRestaurant().getData().getCurrentBranch().getData().getShowBranchPhoneNumbers()) {
            // Fallback to Prinelio number
            dialNumber2(restaurantState.getRestaurant().getData().getCurrentBranch().getData().getPrinelioPhoneNumber());
        } else {
            // Fallback to branch numbers
            callRestaurantNumbers();
        }
    }

    private void callRestaurantNumbers() {
        prinelioApplication.getInstance().getPrineLioAnalytics()
                .registerCallback("Action: Call Restaurant", new AnalyticsParams()
                        .put("Restaurant Name", restaurantState.getRestaurant().getData().getName())
                        .put("Restaurant UUID", restaurantState.getRestaurant().getUuid())
                        .put("Restaurant Enabled Flag", DisplayLabels.yesNoLabel(
                                restaurantState.getRestaurant().getData().getCurrentBranch().getData().getOrderingEnabled()))
                        .put("Area", area.getName())
                        .put("Zone", zone.getName())
                        .put("Branch Area", restaurantState.getRestaurant().getData().getCurrentBranch().getData().getArea().getName())
                        .put("Ordering Flag", DisplayLabels.yesNoLabel(restaurantState.getRestaurant().getData().getCurrentBranch().getData().getOrderingEnabled(area)))
                        .put("Area Ordering Flag", DisplayLabels.yesNoLabel(area.isOrderingEnabled())));

        // The restaurant's short number, when non-empty, comes first, followed by all branch
        // numbers without removing duplicates.
        ArrayList<String> phoneNumbers = new ArrayList<>();
        if (restaurantState.getRestaurant().getData().getShortNumber() != null
                && !restaurantState.getRestaurant().getData().getShortNumber().isEmpty()) {
            phoneNumbers.add(restaurantState.getRestaurant().getData().getShortNumber());
        }
        phoneNumbers.addAll(restaurantState.getRestaurant().getData().getCurrentBranch().getData().getPhoneNumbers());

        // No numbers gives a toast, several numbers give a picker sheet, and exactly one is dialed
        // directly. For example, an empty short number plus one branch number dials that branch
        // number.
        if (phoneNumbers.isEmpty()) {
            DialogHelper.showToastResource(this, R.string.message_no_phone_numbers_available, 0);
        } else if (phoneNumbers.size() > 1) {
            PhoneNumbersSheet.show(getSupportFragmentManager(), phoneNumbers,
                    phoneNumber -> dialSelectedNumber(phoneNumber));
        } else {
            dialNumber2(phoneNumbers.get(0));
        }
    }

    private Unit dialSelectedNumber(String phoneNumber) {
        dialNumber2(phoneNumber);
        return null;
    }

    private Unit copyPromoCode(String promoCode) {
        // Copies the promo code and shows the copied message given to the clipboard helper.
        AppExtensionsKt.copyToClipboard(this, promoCode, getString(R.string.msg_promo_copied));
        return null;
    }

    private Unit dialNumberFromDialog(String phoneNumber) {
        dialNumber2(phoneNumber);
        return null;
    }

    private void dialNumber2(String phoneNumber) {
        // All dial paths end here, going through `BranchUiHelper` with the activity context.
        BranchUiHelper.dialNumber(phoneNumber, activityContext);
    }

    private void trackApplyOffer() {
        prinelioApplication.getInstance().getPrineLioAnalytics()
                .registerCallback("Action: Apply Offer", new AnalyticsParams()
                        .put("Restaurant Name", restaurantState.getRestaurant().getData().getName())
                        .put("Restaurant UUID", restaurantState.getRestaurant().getUuid())
                        .put("Restaurant Enabled Flag", DisplayLabels.yesNoLabel(
                                restaurantState.getRestaurant().getData().getCurrentBranch().getData().getOrderingEnabled()))
                        .put("Area", area.getName())
                        .put("Zone", zone.getName())
                        .put("Branch Area", restaurantState.getRestaurant().getData().getCurrentBranch().getData().getArea().getName())
                        .put("Ordering Flag", DisplayLabels.yesNoLabel(restaurantState.getRestaurant().getData().getCurrentBranch().getData().getOrderingEnabled(area)))
                        .put("Area Ordering Flag", DisplayLabels.yesNoLabel(area.isOrderingEnabled()))
                        .put("SourceScreen", "Call Prompt"));
    }

    private void trackFirstRestaurantView(Restaurant restaurant) {
        // Fires at most once per stored preference: only while the flag is unset and the user has
        // no first order. The flag is set right after the event is registered.
        if (!PrinelioPreferences.getBooleanWithDefault(FIRST_RESTAURANT_VIEW_KEY, false, this)
                && UserDataHelper.currentUserInfo().getFirstOrder() == null) {
            SessionStore analytics = prinelioApplication.getInstance().getPrineLioAnalytics();
            AnalyticsParams params = new AnalyticsParams()
                    .put("SourceScreen", sourceScreen)
                    .put("Restaurant Name", restaurant.getData().getName())
                    .put("Restaurant UUID", restaurant.getUuid())
                    .put("Restaurant Short Code", restaurant.getData().getShortCode())
                    .put("Restaurant Ordering Flag",
                            DisplayLabels.yesNoLabel(restaurant.getData().getOnlineOrdering()))
                    .put("Branch Ordering Flag", DisplayLabels.yesNoLabel(
                            restaurant.getData().getCurrentBranch().getData().getOrderingEnabled()))
                    .put("Online Payment Flag",
                            DisplayLabels.yesNoLabel(restaurant.getData().getOnlinePayment()))
                    .put("Accepts Promo Flag",
                            DisplayLabels.yesNoLabel(restaurant.getData().getPromoEnabled()))
                    .put("Area", area.getName())
                    .put("Zone", zone.getName())
                    .put("Branch Area", restaurant.getData()
                            .getCurrentBranch().getData().getArea().getName());

            // Without tracking info the recommended flag is "no" and the position is -1.
            analytics.registerCallback("First Restaurant View", params
                    .put("recommended", tracking != null ?
                            DisplayLabels.yesNoLabel(tracking.getRecommended()) :
                            DisplayLabels.yesNoLabel(false))
                    .put("Position", tracking != null ? tracking.getAdapterIndex() : -1)
                    .put("Area Ordering Flag", DisplayLabels.yesNoLabel(area.isOrderingEnabled()))
                    .put("Offer Flag", DisplayLabels.yesNoLabel(
                            restaurant.getData().getCurrentBranch().getData().getOffer() != null))
                    .put("fleet flag", DisplayLabels.yesNoLabel(
                            restaurant.getData().getFleetEnabled()))
                    .put("Common tag uuid", restaurant.getData().getCurrentBranch().getData().getLazyCommonTagUUIDD()));

            PrinelioPreferences.putBoolean(FIRST_RESTAURANT_VIEW_KEY, true, this);
        }
    }

    public void trackRestaurantView(Restaurant restaurant) {
        BranchData branchData = restaurant.getData().getCurrentBranch().getData();

        // The `"RestScreen"` key is cleared before the view event is registered.
        prinelioApplication.getInstance().getPrineLioAnalytics().clearKey("RestScreen");
        SessionStore analytics = prinelioApplication.getInstance().getPrineLioAnalytics();
        AnalyticsParams params = new AnalyticsParams()
                .put("SourceScreen", sourceScreen)
                .put("Restaurant Name", restaurant.getData().getName())
                .put("Restaurant UUID", restaurant.getUuid())
                .put("Restaurant Short Code", restaurant.getData().getShortCode())
                .put("Restaurant Ordering Flag",
                        DisplayLabels.yesNoLabel(restaurant.getData().getOnlineOrdering()))
                .put("Branch Ordering Flag",
                        DisplayLabels.yesNoLabel(branchData.getOrderingEnabled()))
                .put("Online Payment Flag",
                        DisplayLabels.yesNoLabel(restaurant.getData().getOnlinePayment()))
                .put("Accepts Promo Flag",
                        DisplayLabels.yesNoLabel(restaurant.getData().getPromoEnabled()))
                .put("branch UUID", restaurant.getData().getCurrentBranch().getUuid())
                .put("branch address", branchData.getAddress())
                .put("Branch Area", branchData.getArea().getName())
                .put("Branch Zone", branchData.getZone().getName())
                .put("Within Delivery hours", DisplayLabels.yesNoLabel(
                        branchData.isBranchOpenForDeliveryNow()))
                .put("Delivers to User Area", restaurant.getData().getDeliveryAreasUUIDs().contains(area.getUuid()))
                .put("Delivers to User Zone", DisplayLabels.yesNoLabel(
                        branchData.getDeliveryDetails().getDeliverToUser()));

        analytics.registerCallback("Screen: View Restaurant", params
                .put("recommended", tracking != null ?
                        DisplayLabels.yesNoLabel(tracking.getRecommended()) :
                        DisplayLabels.yesNoLabel(false))
                .put("Position", tracking != null ? tracking.getAdapterIndex() : -1)
                .put("Area Ordering Flag", DisplayLabels.yesNoLabel(area.isOrderingEnabled()))
                .put("Offer Flag", DisplayLabels.yesNoLabel(branchData.getOffer() != null))
                .put("fleet flag", DisplayLabels.yesNoLabel(
                        restaurant.getData().getFleetEnabled()))
                .put("Common tag uuid", restaurant.getData().getCurrentBranch().getData().getLazyCommonTagUUIDD())
                .put("Firebase Remote Config", RemoteConfig2.Companion.getInstance().toQueryString())
                .put("EDT", branchData.getDeliveryDetails().getDeliveryDuration())
                .put("Cuisines", restaurant.getData().getCuisinesNames())
                .put("Delivery fees", branchData.getDeliveryDetails().getDeliveryFee())
                .put("FLOW", replacementFlow ? "Item unavailability" : "Normal flow"));
    }

    @Override
    public void trackBasketRefreshed(String restaurantName, String restaurantUuid) {
        // Logged under the event name "Action: Convert to Group".
        prinelioApplication.getInstance().getPrineLioAnalytics()
                .registerCallback("Action: Convert to Group", new AnalyticsParams()
                        .put("Restaurant Name", restaurantName)
                        .put("Restaurant UUID", restaurantUuid));
    }

    @Override
    public void openBasket(String itemSummary, boolean checkoutEnabled, boolean adminOnly,
                                boolean adminStarted) {
        // Opens the basket with the summary and flags, tagging `"Restaurant"` as the source.
        BasketActivity.start2(this, itemSummary, checkoutEnabled, adminOnly, "Restaurant", adminStarted);
    }

    public void showEmptyState() {
        // The error sheets shown here and in the similar methods below receive this activity as
        // their listener, so closing any of them lands in `onErrorDismissed`.
        DialogHelper.showLockedErrorSheet(getSupportFragmentManager(), this);
    }

    @Override
    public void hideEmptyState() {
        DialogHelper.showCancelledErrorSheet(getSupportFragmentManager(), this);
    }

    @Override
    public void showCheckoutBlocked() {
        // Resets group state so `hideKeyboard` can re-enter create-group mode later, and hides
        // group ordering in the header.
        groupMode = GroupMode.DISABLED;
        creatingGroup = false;
        supportInvalidateOptionsMenu();
        restaurantState.setCanCreateGroupOrder(false);
        headerController.setData(restaurantState);
    }

    @Override
    public void openCheckout(String basketState) {
        DialogHelper.showNoLongerActiveErrorSheet(getSupportFragmentManager(), this);
    }

    @Override
    public void clearCoupon() {
        DialogHelper.showPlacedErrorSheet(getSupportFragmentManager(), this);
    }

    @Override
    public void setItemMarked(boolean favorite) {
        restaurantState.setFavorite(favorite);
        headerController.setData(restaurantState);
    }

    @Override
    public void onLinkShared(String basketShortLink) {
        // Shares the site base plus the basket short link, then logs a share-group event with
        // source `"Group-popup"`.
        AppExtensionsKt.shareText(activityContext, "https://www.prinelio.com" + basketShortLink);
        setLinkTag("Group-popup");
    }

    @Override
    public void showGroupAdminMode() {
        // Admin mode: group actions now share the group, and the header shows both the group order
        // and share options.
        groupMode = GroupMode.SHARE_GROUP;
        restaurantState.setCanCreateGroupOrder(true);
        restaurantState.setShowShareGroup(true);
        headerController.setData(restaurantState);
    }

    @Override
    public Restaurant getRestaurant() {
        return restaurantState.getRestaurant();
    }

    @Override
    public void onItemAdded(BasketItem basketItem) {
        prinelioApplication.getInstance().getPrineLioAnalytics()
                .registerCallback("Action: Create Basket", new AnalyticsParams()
                        .put("Restaurant Name", restaurantState.getRestaurant().getData().getName())
                        .put("Restaurant UUID", restaurantState.getRestaurant().getUuid())
                        .put("Item Name", basketItem.getName())
                        .put("Item Photo Flag", DisplayLabels.yesNoLabel(basketItem.getPhotoUrl() != null))
                        .put("Area", area.getName())
                        .put("Zone", zone.getName())
                        .put("Basket Type", DisplayLabels.groupLabel(false))
                        .put("fleet flag", DisplayLabels.yesNoLabel(
                                restaurantState.getRestaurant().getData().getFleetEnabled()))
                        .put("Firebase Remote Config", RemoteConfig2.Companion.getInstance().toQueryString()));

        // Same once-only pattern as the first restaurant view, using its own preference key.
        if (!PrinelioPreferences.getBooleanWithDefault(FIRST_CREATE_BASKET_KEY, false, this)
                && UserDataHelper.currentUserInfo().getFirstOrder() == null) {
            prinelioApplication.getInstance().getPrineLioAnalytics()
                    .registerCallback("First Create Basket", new AnalyticsParams()
                            .put("Restaurant Name",
                                    restaurantState.getRestaurant().getData().getName())
                            .put("Restaurant UUID", restaurantState.getRestaurant().getUuid())
                            .put("Item Name", basketItem.getName())
                            .put("Item Photo Flag", DisplayLabels.yesNoLabel(
                                    basketItem.getPhotoUrl() != null))
                            .put("Area", area.getName())
                            .put("Zone", zone.getName())
                            .put("Basket Type", DisplayLabels.groupLabel(false))
                            .put("fleet flag", DisplayLabels.yesNoLabel(
                                    restaurantState.getRestaurant().getData().getFleetEnabled())));
            PrinelioPreferences.putBoolean(FIRST_CREATE_BASKET_KEY, true, this);
        }
    }

    @Override
    public void setLinkTag(String sourceScreen) {
        prinelioApplication.getInstance().getPrineLioAnalytics()
                .registerCallback("Action: Share Group", new AnalyticsParams()
                        .put("Restaurant Name", restaurantState.getRestaurant().getData().getName())
                        .put("Restaurant UUID", restaurantState.getRestaurant().getUuid())
                        .put("SourceScreen", sourceScreen));
    }

    @Override
    public void onRecentLocationClick(RecentLocation recent) {
        Logger.info("change area to: %s", recent.getAreaName());

        // Builds an area from the recent entry, with zeros and false for the fields the entry
        // lacks, and links its city. The zone is parsed by the presenter from the stored zone id.
        area = new Area(0, recent.getAreaId(), recent.getAreaName(), 0, 0, recent.getCityId(), false, false);
        area.getCity().setTarget(new City(0, recent.getCityId(), recent.getCityName(), null));
        // This local shadows the field; after `setAreaAndZone`, `this.zone` holds the parsed zone
        // used in the fetch.
        Zone zone = restaurantService.parseZone(recent.getZoneId());

        setAreaAndZone(area, zone);

        restaurantService.fetchRestaurantWithTracking(restaurantShortCode, recent.getAreaId(),
                this.zone != null ? this.zone.getUuid() : null, restaurantService.getLocation().getFirst(),
                restaurantService.getLocation().getSecond(), tracking, deliveryAddressUuid);
    }

    private void showGroupWalkthrough() {
        if (!AppPreferences.getBooleanWithDefault(GROUPS_DIALOG_WALKTHROUGH, false, this)) {
            DialogHelper.showGroupWalkthroughSheet(getSupportFragmentManager());
        }
    }

    @Override
    public void showCouponError(String message) {
        // Opens menu search for the current group with the given message and the flow name.
        SearchMenuItemsActivity.launch(this, branchGroupUuid, message,
                restaurantService.getFlowName(replacementFlow));
    }

    public void onSearchClicked() {
        prinelioApplication.getInstance().getPrineLioAnalytics()
                .logEvent("Action: Clicked on Search in menu");
    }

    @Override
    public void hideKeyboard() {
        // Enters create-group mode once. It shows the walkthrough if it has not been dismissed
        // before, and lets the header offer a group order without the share option.
        if (!creatingGroup) {
            groupMode = GroupMode.CREATE_GROUP;
            creatingGroup = true;
            supportInvalidateOptionsMenu();
            showGroupWalkthrough();
            restaurantState.setCanCreateGroupOrder(true);
            restaurantState.setShowShareGroup(false);
            headerController.setData(restaurantState);
        }
    }

    @Override
    public void onBasketStateLoaded(String target) {
        // Routes the basket-state reload requested by the dialogs; any other target is ignored.
        if (target.equals("create_or_join_group_basket")) {
            onGroupAction();
        } else if (target.equals("apply_promo")) {
            restaurantService.loadBasket(promoCode);
            restaurantState.setPromoApplied(true);
            headerController.setData(restaurantState);
        }
    }

    private void applyPromoOnConfirm(DialogInterface dialog, int which) {
        restaurantService.loadSelectedBasketState("apply_promo");
    }

    public void confirmLeaveBasket(String restaurantName) {
        // Only the confirm button has a listener, which reloads the basket state for
        // `"apply_promo"`; cancel just closes the dialog.
        DialogHelper.showDialogTwoButtons(activityContext, String.format(
                getString(R.string.title_confirm_leaving_basket),
                restaurantName),
                getString(R.string.body_confirm_leaving_basket),
                R.string.action_leave_basket, R.string.action_cancel,
                (dialog, which) -> applyPromoOnConfirm(dialog, which), null);
    }

    private void setGroupAdminUuid(String flowName) {
        // Loads the basket summary for the current restaurant, branch and presenter zone, with the
        // promo code and flow name. The flow name is `"Group-popup"` or `"Restaurant"`.
        restaurantService.loadBasketSummary(restaurantState.getRestaurant().getUuid(),
                restaurantState.getRestaurant().getData().getCurrentBranch().getUuid(),
                restaurantService.getZone(), promoCode, flowName);
    }

    @Override
    public void trackJoinGroupError(String error) {
        prinelioApplication.getInstance().getPrineLioAnalytics()
                .registerCallback("Action: Join Group - Error", new AnalyticsParams()
                        .put("Error Reason", error));
    }

    @Override
    public void trackGroupCreated(String restaurantName, String restaurantUuid, String sourceScreen) {
        prinelioApplication.getInstance().getPrineLioAnalytics()
                .registerCallback("Action: Start Group", new AnalyticsParams()
                        .put("Restaurant Name", restaurantName)
                        .put("Restaurant UUID", restaurantUuid)
                        .put("SourceScreen", sourceScreen));
    }

    @Override
    public void trackAddToBasket(Restaurant restaurant, MenuItem item) {
        prinelioApplication.getInstance().getPrineLioAnalytics()
                .registerCallback("Action: Open Item Details", new AnalyticsParams()
                        .put("Restaurant Enabled Flag",
                                DisplayLabels.yesNoLabel(restaurant
                                        .getData()
                                        .getCurrentBranch()
                                        .getData()
                                        .getOrderingEnabled(area)))
                        .put("Restaurant Name", restaurant.getData().getName())
                        .put("Restaurant UUID", restaurant.getUuid())
                        .put("Area", area.getName())
                        .put("Zone", zone.getName())
                        .put("Item Name", item.getData().getName())
                        .put("Item Id", item.getUuid())
                        .put("Order Value", item.getData().minPriceItem().getData().getPrice())
                        .put("fleet flag", restaurant.getData().getFleetEnabled()));
    }

    @Override
    public void showSearchResults(RestaurantResponse<RestaurantSearchResponse> response) {
        restaurantState.setRelatedRestaurant(response);
        headerController.setData(restaurantState);
    }

    @Override
    public void trackGroupBasketStarted(String restaurantName, String restaurantUuid) {
        prinelioApplication.getInstance().getPrineLioAnalytics()
                .registerCallback("Action: Create Basket", new AnalyticsParams()
                        .put("Restaurant Name", restaurantName)
                        .put("Restaurant UUID", restaurantUuid)
                        .put("Basket Type", DisplayLabels.groupLabel(true))
                        .put("fleet flag", DisplayLabels.yesNoLabel(
                                restaurantState.getRestaurant().getData().getFleetEnabled()))
                        .put("Firebase Remote Config", RemoteConfig2.Companion.getInstance().toQueryString()));
    }

    @Override
    public void showTimeSlot(String order_uuid, String source) {
        prinelioApplication.getInstance().getPrineLioAnalytics()
                .registerCallback("Action: Contact Support", new AnalyticsParams()
                        .put("Order UUID", order_uuid)
                        .put("SourceScreen", source)
                        .put("FLOW", "Item unavailability"));
    }

    @Override
    public void trackItemClicked() {
        prinelioApplication.getInstance().getPrineLioAnalytics()
                .registerCallback("Action: Open Item Image", new AnalyticsParams()
                        .put("Restaurant Enabled Flag", DisplayLabels.yesNoLabel(restaurantState
                                .getRestaurant()
                                .getData()
                                .getCurrentBranch()
                                .getData().getOrderingEnabled(area)))
                        .put("Restaurant Name", restaurantState.getRestaurant().getData().getName())
                        .put("Restaurant UUID", restaurantState.getRestaurant().getUuid())
                        .put("Area", area.getName())
                        .put("Zone", zone.getName()));
    }

    @Override
    public void onGroupBasketFailed() {
        prinelioApplication.getInstance().getPrineLioAnalytics()
                .registerCallback("Action: Create Basket Error", new AnalyticsParams()
                        .put("Restaurant Name", restaurantState.getRestaurant().getData().getName())
                        .put("Restaurant UUID", restaurantState.getRestaurant().getUuid())
                        .put("Area", area.getName())
                        .put("Zone", zone.getName())
                        .put("Basket Type", DisplayLabels.groupLabel(true)));
    }

    public void showGroupDialog() {
        onGroupAction();
    }

    @Override
    public void onShareRequested() {
        shareGroupPopup = true;
        // Marks the popup source first, so the summary load and any later `CREATE_GROUP` action
        // report `"Group-popup"`.
        setGroupAdminUuid("Group-popup");
    }

    public void onGroupAction() {
        if (groupMode == GroupMode.SHARE_GROUP) {
            restaurantService.loadDeliveryInfo("Restaurant");
        } else if (groupMode == GroupMode.CREATE_GROUP) {
            setGroupAdminUuid(shareGroupPopup ? "Group-popup" : "Restaurant");
        } else {
            restaurantService.openBasketRestaurant(branchGroupUuid);
        }
        // The popup flag is reset after every group action, whatever the mode was.
        resetGroupPopup();
    }

    @Override
    public void trackOpenBasket(String restaurantName, String restaurantUuid) {
        prinelioApplication.getInstance().getPrineLioAnalytics()
                .registerCallback("Action: View Basket", new AnalyticsParams()
                        .put("Restaurant Name", restaurantName)
                        .put("Restaurant UUID", restaurantUuid)
                        .put("SourceScreen", "Restaurant"));
    }

    @Override
    public boolean runWhenIdle(RestaurantSheetCallback task) {
        // Returns true when the header is already collapsed, and the caller then acts at once.
        // Otherwise it stores the task, replacing any earlier pending one, and animates the header
        // to collapse; the `onCreate` listener runs the task when `COLLAPSED` arrives.
        boolean ready = sheetState == AppBarListener.State.COLLAPSED;
        if (!ready) {
            sheetCallback = task;
            getBinding().appBarLayout.setExpanded(false, true);
        }
        return ready;
    }

    public ScrollAwareLayout getScrollLayout() {
        // Exposes the basket bar so callers can control its scroll-aware show and hide.
        return getBinding().includeBasketEntryView.getRoot();
    }

    @Override
    public void openScannedMenu() {
        ScannedMenuActivity.start(activityContext, restaurantState.getRestaurant());
    }

    @Override
    public void onClose() {
        restaurantService.hideLoading();
    }

    @Override
    public void openItemDetails(MenuItem item, BasketCompact basket, String basketId, String paymentOption) {
        // Opens item details with the item's category name, delivery flag, user, area, zone,
        // basket, basket id, payment option and current flow name.
        ItemDetailsActivity.startForAddToBasket(this, item.getUuid(),
                item.getCategory().getData().getName(), deliverToUser,
                userInfo.getUuid(), area.getUuid(), zone.getUuid(), basket,
                basketId, paymentOption, restaurantService.getFlowName(replacementFlow));
    }

    @Override
    public void onLikeChanged(MenuItem item, Boolean like) {
        // A like change is passed to the presenter's quantity update for that item.
        restaurantService.updateItemQuantity(item, like);
    }

    @Override
    public void onViewAllBranches() {
        RestaurantBranchesActivity.start(activityContext, restaurantState.getRestaurant(), area);
    }

    @Override
    public void onWalkthroughDismissed() {
        AppPreferences.putBoolean(SHARE_GROUP_DIALOG, true, this);
    }

    @Override
    public void onWalkthroughDismissed2() {
        AppPreferences.putBoolean(GROUPS_DIALOG_WALKTHROUGH, true, this);
        walkthroughPending = false;
    }

    @Override
    public void onLayoutReady() {
        // Ends the screen trace started in `onCreate`.
        screenTrace.stop();
    }

    private void resetGroupPopup() {
        shareGroupPopup = false;
    }

    private void applyOfferPromo() {
        // Stores the offer's promo code whenever one exists, but marks it applied in the header
        // only when the user has a basket here or is a member of this restaurant's group.
        if (offer != null && offer.getPromo() != null) {
            if (hasBasketInThisRestaurant() || isMemberInThisGroup()) {
                restaurantState.setPromoApplied(true);
                headerController.setData(restaurantState);
            }
            promoCode = offer.getPromo().getPromoCode();
        }
    }

    private boolean hasBasketInThisRestaurant() {
        return restaurantService.getBasketState().getState()
                .equals(UserBasketState.HAS_BASKET_IN_THIS_RESTAURANT.getState());
    }

    private boolean isMemberInThisGroup() {
        return restaurantService.getBasketState().getState()
                .equals(UserBasketState.MEMBER_IN_THIS_GROUP.getState());
    }

    @Override
    public void hideLoading() {
        // Clears the presenter flag that blocks basket and call taps, and shows the price again.
        restaurantService.setFlagged(false);
        getBinding().includeBasketEntryView.tvBasketPrice.setVisibility(View.VISIBLE);
    }

    private void enableRoot() {
        getBinding().includeBasketEntryView.getRoot().setEnabled(true);
    }

    @Override
    public void showCvmIneligible(CvmIneligibleResponse response) {
        restaurantState.setCvmIneligibleResponse(response);
        headerController.setData(restaurantState);
    }

    private void switchBranchIfNeeded(String branch) {
        // Reloads only for a non-null branch code that differs from the current branch. For
        // example, returning the current branch's own code does nothing, while another branch's
        // code loads it in the current area and zone.
        if (branch != null && restaurantState.getRestaurant() != null &&
                !branch.equals(restaurantState.getRestaurant().getData().getCurrentBranch()
                        .getData().getShortCode())) {
            loadBranch(branch, area.getUuid(), zone != null ? zone.getUuid() : null, deliveryAddressUuid);
        }
    }

    private void setupTabs(Restaurant restaurant) {
        final String[] tabsTitles = activityContext.getResources().getStringArray(R.array.restaurant_tabs);

        // On a rebuild the deep-linked dish is dropped, so a reload does not reopen it.
        if (pagerAdapter != null) {
            dishUuid = null;
        }

        // The last argument is false when the source screen is one of the two search sources.
        pagerAdapter = new RestaurantPagerAdapter(
                this,
                restaurant,
                area,
                restaurantShortCode,
                dishUuid,
                !sourceScreen.equals("Search: Autocomplete") &&
                        !sourceScreen.equals("Search: Results screen"));

        getBinding().viewPagerRestaurant.setAdapter(pagerAdapter);
        // Tab titles come from the `restaurant_tabs` string array by position, so the array must
        // have an entry for every page the adapter provides.
        new TabLayoutMediator(getBinding().tablayoutRestaurant, getBinding().viewPagerRestaurant,
                (tab, position) -> setTabTitle(tabsTitles, tab, position)).attach();

        // The replacement flow switches to the menu-only UI after the tabs are attached.
        if (replacementFlow) {
            setGroupModeUi();
        }
    }

    private static void setTabTitle(String[] tabsTitles, TabLayout.Tab tab, int position) {
        tab.setText(tabsTitles[position]);
    }

    private void setLoadingState(boolean isLoading) {
        // Only shows the placeholder; hiding it is left to `showContent`. The tab strip mirrors
        // the pager's visibility, and toolbar scrolling is disabled while loading.
        if (isLoading) {
            getBinding().includeViewRestaurantHeaderPlaceholder.placeholderContainer.setVisibility(View.VISIBLE);
        }

        getBinding().includeViewRestaurantHeader.epoxyRecyclerView.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        getBinding().viewPagerRestaurant.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
        getBinding().tablayoutRestaurant.setVisibility(getBinding().viewPagerRestaurant.getVisibility());
        UiUtils.setToolbarScrollFlags(getBinding().collapsingToolbarLayout, !isLoading);
        supportInvalidateOptionsMenu();
    }

    private void setGroupModeUi() {
        // Menu-only mode: it hides the toolbar, tabs and header spacer, blocks swiping between
        // pages and fixes the collapsing toolbar.
        restaurantState.setViewRestaurantMenuOnly(true);
        getBinding().toolbarRestaurant.setVisibility(View.GONE);
        getBinding().tablayoutRestaurant.setVisibility(View.GONE);
        getBinding().includeViewRestaurantHeader.space.setVisibility(View.GONE);
        getBinding().viewPagerRestaurant.setUserInputEnabled(false);
        UiUtils.setToolbarScrollFlags(getBinding().collapsingToolbarLayout, false);
    }

    private void showLoader() {
        getBinding().includeBasketEntryView.tvBasketPrice.setVisibility(View.VISIBLE);
    }

    private void showBasketTotal(String basketMessage, double promoValue) {
        // Shows the message and the amount formatted by `formatDecimal2` inside the
        // `label_text_egp` string.
        getBinding().includeBasketEntryView.tvRestaurantName.setText(basketMessage);
        getBinding().includeBasketEntryView.tvBasketPrice.setText(getString(R.string.label_text_egp,
                AppExtensionsKt.formatDecimal2(promoValue)));
    }

    public FragmentManager getHostFragmentManager() {
        return DeepLinkHelper.fragmentManagerOf(this);
    }

    @Override
    public void onLocationReceived(Location location) {
        // Null locations are ignored. Otherwise the location is sent to analytics and its
        // coordinates to the presenter's `locateUser`.
        if (location != null) {
            locationHelper.sendUserLocationToAnalytics(location);
            restaurantService.locateUser(location.getLatitude(), location.getLongitude(), true);
        }
    }

    @Override
    public void onLocationResolved(City city, Area area, Zone zone) {
        // Stores the resolved area and zone, then fetches with them. The fetch reads `this.zone`
        // because the parameter shadows the field.
        setAreaAndZone(area, zone);

        restaurantService.fetchRestaurantWithTracking(restaurantShortCode, area.getUuid(),
                this.zone != null ? this.zone.getUuid() : null, restaurantService.getLocation().getFirst(),
                restaurantService.getLocation().getSecond(), tracking, deliveryAddressUuid);
    }

    private void setAreaAndZone(Area area, Zone zone) {
        // Keeps the fields and the header state in step. It needs `headerController` to exist,
        // which `setupHeader` ensures from `onStart`.
        this.area = area;
        this.zone = zone;
        restaurantState.setUserArea(area);
        restaurantState.setUserZone(zone);
        headerController.setData(restaurantState);
    }

    @Override
    public void stopLoading() {
        hideLoading();
    }

    @Override
    public void showRestaurantLoading(boolean loading) {
        setLoading(loading);
    }

    @Override
    public void shareLink(String link) {
        onLinkShared(link);
    }

    @Override
    public void showGroupLink(String link, String sourceScreen) {
        DialogHelper.showInfoSheet(getSupportFragmentManager(), link);
    }

    @Override
    public void openGroupJoin(String flowName, String itemName) {
        DialogHelper.showGroupWalkthroughSheet(getSupportFragmentManager());
    }

    @Override
    public void showBasketNotFound() {
        DialogHelper.showNoLongerActiveErrorSheet(getSupportFragmentManager(), this);
    }

    @Override
    public void showBasketPlaced() {
        DialogHelper.showPlacedErrorSheet(getSupportFragmentManager(), this);
    }

    @Override
    public void showGroupLocked() {
        DialogHelper.showLockedErrorSheet(getSupportFragmentManager(), this);
    }

    @Override
    public void showGroupNotFound() {
        DialogHelper.showNoLongerActiveErrorSheet(getSupportFragmentManager(), this);
    }

    @Override
    public void showRetry(Subject<Boolean> retrySubject, Throwable throwable) {
        // Shows a retry dialog that reports the user's choice through the presenter's subject.
        DialogHelper.showRetryDialog(activityContext, retrySubject, throwable);
    }

    @Override
    public void trackBasketSummary(Boolean showToast, boolean isGroup, String userType, String sourceScreen) {
        // Basket updates are sent through `getAnalytics().trackEvent`, not the `registerCallback`
        // store used by most events here.
        prinelioApplication.getInstance().getAnalytics()
                .trackEvent("Action: Basket Updated", new AnalyticsParams()
                        .put("Restaurant Name", restaurantState.getRestaurant().getData().getName())
                        .put("Restaurant UUID", restaurantState.getRestaurant().getUuid())
                        .put("Basket Type", DisplayLabels.groupLabel(isGroup))
                        .put("User Type", userType)
                        .put("SourceScreen", sourceScreen));
    }

    @Override
    public void trackCheckoutClicked() {
        prinelioApplication.getInstance().getAnalytics().trackEvent("Action: Clicked on Checkout");
    }

    @Override
    public void trackGroupJoin(String flowName) {
        prinelioApplication.getInstance().getAnalytics()
                .trackEvent("Action: Join Group", new AnalyticsParams().put("FLOW", flowName));
    }
}
