/*
 * Hosts the home screen: a bottom navigation bar whose items swap fragments in frame_container, a
 * basket bar driven by HomePresenter, and in-app updates through the Play Core AppUpdateManager.
 * onCreate routes the launch intent to a starting tab, attaches the nav listener, binds the
 * presenter to the activity lifecycle and queries for updates; the presenter then calls back
 * through HomeView methods such as showTabs, showBasket and setLoading. An optional circular
 * reveal hides the root until first layout, and its end, or the next onStart after an interrupted
 * reveal, triggers onScreenReady for tooltips and the rating prompt. The snackbar field is shared
 * by the update download states, and request code 105 ties each startUpdateFlowForResult call to
 * onActivityResult.
 */
package com.prinelio.app.layers.presentation.features.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.LiteCycle;
import com.prinelio.app.R;
import com.prinelio.app.prinelioApplication;
import com.prinelio.app.layers.entities.basket.domain.BasketCompactData;
import com.prinelio.app.layers.entities.home.DynamicTab;
import com.prinelio.app.layers.entities.home.DynamicTabsConfig;
import com.prinelio.app.layers.presentation.base.PresenterRetrieverCallable;
import com.prinelio.app.layers.presentation.features.allRestaurants.AllRestaurantsFragment;
import com.prinelio.app.layers.presentation.features.basket.BasketActivity;
import com.prinelio.app.layers.presentation.features.basket.BasketBinder;
import com.prinelio.app.layers.presentation.features.delivery.DeliveryFragment;
import com.prinelio.app.layers.presentation.features.delivery.offers.OffersFragment;
import com.prinelio.app.layers.presentation.features.garsaLia.OrderFeedbackBottomSheetFragment;
import com.prinelio.app.models.ItemTagRestaurantsResponse;
import com.prinelio.app.services.RegistrationIntentService;
import com.prinelio.app.views.activities.NotificationsActivity;
import com.prinelio.app.views.activities.UserProfileActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;

import app.analytics.AnalyticsParams;
import app.config.RemoteConfig;
import app.ui.binding.HomeBinding;
import app.fragments.CuisineDiscoveryFragment;
import app.fragments.DeliveryDiscoveryFragment;
import app.fragments.DineOutCuisinesFragment;
import app.fragments.DineOutTopAreaFragment;
import app.fragments.DineoutDiscoveryFragment2;
import app.fragments.FragmentTrackingHelper;
import app.fragments.HiddenGemsFragment;
import app.fragments.MoodDiscoveryFragment;
import app.fragments.MoodsFragment;
import app.fragments.NearbyRestaurantsFragment;
import app.fragments.NewAndNoteworthyFragment;
import app.fragments.NewsFeedFragment;
import app.fragments.UserProfileFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import logging.Logger;

import app.myorders.MyOrdersFragment;

import org.jetbrains.annotations.NotNull;

import app.prefs.LocaleHelper;

import app.location.ui.ToolbarConfigurer;

import userdata.UserDataHelper;

import app.util2.AppExtensionsKt;
import app.util2.AppRater;
import app.util2.DialogHelper;
import app.util2.WalletTooltip;

/**
 * Implements the listener interfaces of its child fragments so they can ask the activity to push
 * detail screens onto frame_container, and InstallStateUpdatedListener so it receives download
 * progress from appUpdateManager.
 */
public class HomeActivity extends BaseHomeActivity implements
	HomeView,
	ToolbarConfigurer,
	DineoutDiscoveryFragment2.DiscoveryListener, MoodDiscoveryFragment.MoodSelectionListener, CuisineDiscoveryFragment.CuisineSelectionListener, UserProfileFragment.ProfileListener, InstallStateUpdatedListener, MyOrdersFragment.OrdersListener, DeliveryFragment.OnFragmentInteractionListener {
	
	private HomeBinding binding;
	/**
	 * Created in setupAppUpdate during onCreate; onResume and onDestroy use it directly, so they
	 * rely on onCreate having run first.
	 */
	private AppUpdateManager appUpdateManager;
	/**
	 * Held so onStop can cancel a reveal that is still running when the activity leaves the
	 * screen.
	 */
	private Animator revealAnimator;
	/**
	 * Set true in onCreate so the first onStart does not call onScreenReady, because the reveal
	 * end does that; onStop resets it only when it cancels a running reveal, and the next onStart
	 * then calls onScreenReady instead.
	 */
	private boolean isStarted;
	HomePresenter presenter;
	/**
	 * Reveal center read from the launch extras in setupRevealOnLayout and read back by the layout
	 * listener when it starts the animation.
	 */
	int revealCenterX;
	int revealCenterY;

	/**
	 * Resolves the presenter lazily through getPresenter, so each call() returns whatever delegate
	 * holds at that moment.
	 */
	private final PresenterRetrieverCallable<HomePresenter> presenterProvider = new PresenterRetrieverCallable<>(this::getPresenter);

	/**
	 * Shared by the update states: showUpdateDownloading creates it only when null,
	 * showUpdateDownloaded replaces it, and a FAILED install dismisses it.
	 */
	private Snackbar snackbar = null;

	/**
	 * Ties presenter calls to this activity's lifecycle: onPresenterReady on create, loadBasket on
	 * every start and cancelBasketSubscription on every stop, so the basket subscription lives
	 * only while the activity is started.
	 */
	private void bindPresenter() {
		LiteCycle.of(presenter)
			.forLifeCycle(this)
			.onCreate(this::onPresenterReady)
			.onStart(HomePresenter::loadBasket)
			.onStop(HomePresenter::cancelBasketSubscription)
			.observe();
	}
	
	/**
	 * Success callback for the first update query; it passes the task on because checkForUpdate
	 * reads the info through getResult.
	 */
	private void onAppUpdateInfo(Task<AppUpdateInfo> updateTask, AppUpdateInfo appUpdateInfo) {
		checkForUpdate(appUpdateManager, updateTask);
	}
	
	private void setupAppUpdate() {
		appUpdateManager = AppUpdateManagerFactory.create(this);
		// Registered here so onStateUpdate receives download progress for a flexible update;
		// onDestroy unregisters it.
		appUpdateManager.registerListener(this);
		Task<AppUpdateInfo> updateTask = appUpdateManager.getAppUpdateInfo();
		updateTask.addOnSuccessListener(appUpdateInfo -> onAppUpdateInfo(updateTask, appUpdateInfo));
	}

	private void onPresenterReady(HomePresenter homePresenter) throws Exception {
		// Stores the presenter in delegate, which getPresenter and presenterProvider later cast
		// back; view callbacks that call getPresenter need this to have run first.
		delegate = homePresenter;

		// The feedback lookup runs only when the remote flag Order_rating_popup is on; the tab
		// layout always loads from the remote dynamic_tab string, and its result reaches this view
		// through HomeView callbacks such as showTabs.
		if (RemoteConfig.getBooleanConfig("Order_rating_popup")) {
			homePresenter.loadLastUnratedOrderFeedback();
		}
		
		homePresenter.loadDynamicTabs(RemoteConfig.getString("dynamic_tab"));
	}

	private void startRegistrationService() {
		RegistrationIntentService.Launcher.start(this);
	}

	private HomePresenter getPresenter() {
		return (HomePresenter) delegate;
	}

	/*
	 * Opens the dine out tab
	 */
	private void showDineoutTab() {
		replaceFragment(DineoutDiscoveryFragment2.newInstance(),
			DineoutDiscoveryFragment2.class.getSimpleName(), false, R.id.frame_container);
		// Runs from handleLaunchIntent before onCreate attaches the nav listener, so this
		// selection does not invoke onNavItemSelected.
		binding.bottomNavigation.setSelectedItemId(R.id.navigation_dineout);
	}

	private void handleLaunchIntent(Bundle savedInstanceState) {
		// Only a fresh launch picks the starting tab; on a restored state the fragment manager
		// brings back the previous fragment. Extras are checked in a fixed priority:
		// notifications, dine out, deep link, profile, then delivery as the fallback. Example: an
		// intent with both NOTIFICATIONS and dineout key true only opens NotificationsActivity.
		if (savedInstanceState == null) {
			boolean showNotificationsActivity = getIntent().getBooleanExtra("NOTIFICATIONS", false);
			boolean showDineout = getIntent().getBooleanExtra("dineout key", false);
			if (showNotificationsActivity) {
				// Open notifications first
				NotificationsActivity.start(this, "Notifications");
			} else if (showDineout) {
				// Show dineout tab
				showDineoutTab();
			} else if (getIntent().getBooleanExtra("FROM_DEEPLINK", false)) {
				// These keys are the ones startHomeWithDeepLink writes; show open rest falls back
				// to false when that extra is absent.
				showDeliveryWithDish(
					getIntent().getStringExtra("dish uuid"),
					getIntent().getBooleanExtra("ordering enabled", false),
					getIntent().getBooleanExtra("show open rest", false)
				);
			} else if (getIntent().getBooleanExtra(UserProfileFragment.PROFILE_KEY, false)) {
				showProfile();
			} else {
				// Show delivery Tab
				showDelivery();
			}
		}
	}

	/**
	 * Navigation item selected listener for BottomNavigationView
	 */
	private boolean onNavItemSelected(@NonNull MenuItem item) {
		// Each case builds a fragment only when the container doesn't already hold that tab's
		// type; otherwise newFragment stays null and the tap is treated as a reselect.
		Fragment newFragment;
		Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.frame_container);

		switch (item.getItemId()) {
			case R.id.navigation_delivery:
				// If current fragment is already delivery, keep it
				if (!(currentFragment instanceof DeliveryFragment)) {
					newFragment = DeliveryFragment.Companion.newInstance();
					break;
				}
				newFragment = null;
				break;
			case R.id.navigation_dineout:
				// If current fragment is already dineout, keep it
				if (!(currentFragment instanceof DineoutDiscoveryFragment2)) {
					newFragment = DineoutDiscoveryFragment2.newInstance();
					break;
				}
				newFragment = null;
				break;
			case R.id.navigation_my_orders:
				// If current fragment is already myOrders, keep it
				if (!(currentFragment instanceof MyOrdersFragment)) {
					// My Orders and Offers taps are tracked only when they actually switch tabs,
					// not on a reselect.
					prinelioApplication.Companion.getInstance().getPrineLioAnalytics().trackAction("Action: MyOrders");
					newFragment = MyOrdersFragment.Companion.newInstance();
					break;
				}
				newFragment = null;
				break;
			case R.id.navigation_profile:
				// If current fragment is already userProfile, keep it
				if (!(currentFragment instanceof UserProfileFragment)) {
					newFragment = UserProfileFragment.newInstance(getUserRegion(), "Nav Bar");
					break;
				}
				newFragment = null;
				break;
			case R.id.navigation_restaurants:
				// If current fragment is already allRestaurants, keep it
				if (!(currentFragment instanceof AllRestaurantsFragment)) {
					newFragment = AllRestaurantsFragment.Companion.newInstance();
					break;
				}
				newFragment = null;
				break;
			case R.id.navigation_experiences:
				// If current fragment is already newsFeed Tab, keep it
				if (!(currentFragment instanceof NewsFeedFragment)) {
					newFragment = NewsFeedFragment.Companion.newInstance();
					break;
				}
				newFragment = null;
				break;
			case R.id.navigation_offers:
				if (!((currentFragment instanceof OffersFragment))) {
					newFragment = OffersFragment.Companion.create();
					prinelioApplication.Companion.getInstance().getPrineLioAnalytics().trackAction("Action: Offers Tab");
					break;
				}
				newFragment = null;
				break;
			default:
				newFragment = null;
				break;
		}
		// Returning true lets BottomNavigationView show the tapped item as selected; on a reselect
		// false is returned and the selection stays as it was.
		if (newFragment != null) {
			replaceFragmentWithoutTag(newFragment, false, R.id.frame_container);
			return true;
		} else {
			// Reselecting the current tab scrolls it back to the top
			if (currentFragment instanceof HomeView2) {
				// Only fragments implementing HomeView2 expose the list and app bar this needs;
				// any other fragment ignores the reselect.
				scrollTabToTop((HomeView2) currentFragment);
			}
			return false;
		}
	}

	private void onAppUpdateStatus(AppUpdateInfo appUpdateInfo) {
		// Runs on each resume to pick up an update the app already started; a plain
		// UPDATE_AVAILABLE is left to checkForUpdate, which runs from onCreate.
		if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
			// If an in-app update is already running, resume the update.
			try {
				if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
					showUpdateDownloaded();
				}

				if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADING) {
					showUpdateDownloading();
				}

				// Restarts the flow with the same IMMEDIATE-or-FLEXIBLE rule as checkForUpdate and
				// the same request code 105 that onActivityResult checks.
				appUpdateManager.startUpdateFlowForResult(
					appUpdateInfo,
					281 < Integer.parseInt(RemoteConfig.getString("min_supported_version")) ? AppUpdateType.IMMEDIATE : AppUpdateType.FLEXIBLE,
					HomeActivity.this,
					105);
			} catch (IntentSender.SendIntentException e) {
				e.printStackTrace();
			}
		}
	}

	private void onSnackbarRestart(View onClick) {
		// Wired to the restart action of the downloaded snackbar; completeUpdate installs the
		// downloaded flexible update and restarts the app.
		appUpdateManager.completeUpdate();
	}

	/**
	 * Click callback handed to BasketBinder with a Kotlin Unit return type so it fits that
	 * binder's function parameter; it asks the presenter to show basket info.
	 */
	private Unit dismissBasket() {
		getPresenter().showBasketInfo();

		return null;
	}
	
	private ViewTreeObserver.OnGlobalLayoutListener createLayoutListener(View view) {
		
		return new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Removes itself first, so the tooltip check runs on the first layout pass only.
				view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame_container);
				// The tooltip shows only when the container fragment is a
				// DeliveryDiscoveryFragment that was added with its simple class name as tag; both
				// the tag and the type must match.
				if (DeliveryDiscoveryFragment.class.getSimpleName().equals(fragment.getTag()) && fragment instanceof DeliveryDiscoveryFragment) {
					((DeliveryDiscoveryFragment) fragment).showLocationTooltip();
				}
			}
		};
	}

	private BottomNavigationView.OnNavigationItemSelectedListener createNavListener() {
		// Adapts onNavItemSelected to the listener interface; onCreate attaches it after
		// handleLaunchIntent, so launch-time tab setup does not go through it.
		return this::onNavItemSelected;
	}

	public static void startHome(Context context) {
		Intent starter = new Intent(context, HomeActivity.class);
		context.startActivity(starter);
	}

	public static void startHomeWithReveal(Context context, int x, int y) {
		Intent starter = new Intent(context, HomeActivity.class);
		// NO_ANIMATION suppresses the window transition so the circular reveal is the only opening
		// animation; setupRevealOnLayout runs the reveal only when both coordinate extras are
		// present.
		starter.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		starter.putExtra("EXTRA_CIRCULAR_REVEAL_X", x);
		starter.putExtra("EXTRA_CIRCULAR_REVEAL_Y", y);
		context.startActivity(starter);
	}

	public static void startHomeWithSource(Context context,  String sourceScreen) {
		Intent starter = new Intent(context, HomeActivity.class);
		// Read by handleSourceScreenExtra, which opens My Orders only for the values Order Screen
		// and User Profile.
		starter.putExtra("sourceScreen", sourceScreen);
		context.startActivity(starter);
	}
	
	private String getCurrentTabName() {
		// Reads the first fragment in the manager rather than the one in frame_container; any type
		// other than the four listed yields null, which is then sent as the SourceScreen value in
		// analytics and to BasketActivity.
		Fragment fragment = getSupportFragmentManager().getFragments().get(0);
		
		return (fragment instanceof DeliveryFragment)
			? "Delivery"
			: (fragment instanceof DineoutDiscoveryFragment2)
			? "Dineout"
			: (fragment instanceof MyOrdersFragment)
			? "My Orders"
			: (fragment instanceof UserProfileFragment)
			? "Profile"
			: null;
	}

	/**
	 * The extra keys here must match the ones handleLaunchIntent reads; the dish is shown only
	 * when fromDeepLink is true, otherwise the launch falls through to the delivery tab unless
	 * another key is set.
	 */
	public static void startHomeWithDeepLink(Context context, String dishUUID, boolean isOrderingEnabled, boolean fromDeepLink) {
		Intent starter = new Intent(context, HomeActivity.class);
		starter.putExtra("dish uuid", dishUUID);
		starter.putExtra("ordering enabled", isOrderingEnabled);
		starter.putExtra("FROM_DEEPLINK", fromDeepLink);
		context.startActivity(starter);
	}

	/**
	 * A helper starter to open {@link HomeActivity} and load the Dineout tab
	 *
	 * @param context The current context asking to open home activity
	 */
	public static void startHomeDineout(Context context) {
		Intent starter = new Intent(context, HomeActivity.class);
		starter.putExtra("dineout key", true);
		context.startActivity(starter);
	}

	public static void startHomeShowOpenRestaurants(Context context) {
		Intent starter = new Intent(context, HomeActivity.class);
		starter.putExtra("show open rest", true);
		context.startActivity(starter);
	}
	
	private void showUpdateDownloading() {
		// The null check keeps repeated DOWNLOADING states from stacking new snackbars; the
		// indefinite snackbar stays until a later state replaces or dismisses it.
		if (snackbar == null) {
			// download started, show snackbar that it is starting
			snackbar = Snackbar.make(findViewById(android.R.id.content),
					this.getString(R.string.message_updated_downloading), Snackbar.LENGTH_INDEFINITE)
					.setTextColor(ContextCompat.getColor(this, R.color.white))
					.setBackgroundTint(ContextCompat.getColor(this, R.color.colorPrimary));
			snackbar.show();
		}
	}
	
	private String getTabTitle(DynamicTab element) {
		// Picks the Arabic or English title from the tab config according to the current locale.
		return LocaleHelper.isArabic(this) ? element.getTitleAr() : element.getTitleEn();
	}

	/**
	 * Show SnackBar message when update is downloaded. Requires calling   {@code completeUpdate()}
	 * to install update.
	 */
	private void showUpdateDownloaded() {
		// Overwrites the shared snackbar field, so a later FAILED state dismisses this one rather
		// than the downloading one.
		snackbar =
			Snackbar.make(
					findViewById(android.R.id.content),
					this.getString(R.string.message_updated_downloaded),
					Snackbar.LENGTH_INDEFINITE)
				.setTextColor(ContextCompat.getColor(this, R.color.white))
				.setBackgroundTint(ContextCompat.getColor(this, R.color.colorPrimary))
				.setActionTextColor(ContextCompat.getColor(this, R.color.white))
				.setAction(getString(R.string.action_restart), this::onSnackbarRestart);
		snackbar.show();
	}

	private void checkForUpdate(AppUpdateManager appUpdateManager, Task<AppUpdateInfo> updateTask) {
		int hardUpdate;
		// Reads the remote min_supported_version on each call; parseInt throws
		// NumberFormatException for a value that isn't a whole number.
		int maxSupportUpdateVersion = Integer.parseInt(RemoteConfig.getString("min_supported_version"));
		
		// Builds older than the minimum supported version must update immediately
		if (281 < maxSupportUpdateVersion) {
			hardUpdate = AppUpdateType.IMMEDIATE;
		} else {
			hardUpdate = AppUpdateType.FLEXIBLE;
		}

		// A flow starts both for a new update and for one already in progress; any other
		// availability leaves the screen alone. The flow's result comes back to onActivityResult
		// under 105.
		if (updateTask.getResult().updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE || updateTask.getResult().updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
			appUpdateManager.registerListener(this);
			try {
				appUpdateManager.startUpdateFlowForResult(updateTask.getResult(), hardUpdate, this, 105);
			} catch (IntentSender.SendIntentException e) {
				e.printStackTrace();
			}
		}
	}

	private void startCircularReveal(final View revealView, int cx, int cy) {
		// The end radius is 1.1 times the view's longer side; for a 1080 by 1920 view it is 1920
		// times 1.1, which is 2112 pixels.
		float finalRadius = (float) (Math.max(revealView.getWidth(), revealView.getHeight()) * 1.1);

		revealAnimator = ViewAnimationUtils.createCircularReveal(revealView, cx, cy, 0, finalRadius);
		revealAnimator.setDuration(600);
		revealAnimator.setInterpolator(new AccelerateInterpolator());
		// When the reveal completes, onScreenReady runs; onStop removes this listener before
		// cancelling, so a cancelled reveal does not fire it.
		revealAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				HomeActivity.this.onScreenReady();
			}
		});
		revealView.setVisibility(View.VISIBLE);
		revealAnimator.start();
	}
	
	private boolean scrollTabToTop(HomeView2 view) {
		boolean done = false;
		RecyclerView recyclerView = view.getRecyclerView();
		if (recyclerView != null) {
			LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
			// findFirstCompletelyVisibleItemPosition returns a negative NO_POSITION when no item
			// is fully visible, so that case also skips the scroll. Example: if position 3 is the
			// first fully visible item, the list smooth-scrolls and the method returns true.
			if (layoutManager.findFirstCompletelyVisibleItemPosition() > 0) {
				// If the first item is already at top do nothing
				recyclerView.smoothScrollToPosition(0);
				done = true;
			}
		}

		// The app bar is expanded even when no scroll was needed, but that alone does not make the
		// method return true, so onBackPressed still goes back.
		AppBarLayout layout = view.getAppBarLayout();
		if (layout != null) {
			layout.setExpanded(true);
		}

		return done;
	}
	
	private void setupRevealOnLayout(Bundle savedInstanceState, View view) {
		// The reveal runs only on a fresh launch carrying both extras; otherwise the root is shown
		// at once.
		if (savedInstanceState == null && getIntent().hasExtra("EXTRA_CIRCULAR_REVEAL_X") && getIntent().hasExtra("EXTRA_CIRCULAR_REVEAL_Y")) {
			// Hidden until the first layout, because the reveal needs the view's measured width
			// and height for its radius.
			view.setVisibility(View.INVISIBLE);

			revealCenterX = getIntent().getIntExtra("EXTRA_CIRCULAR_REVEAL_X", 0);
			revealCenterY = getIntent().getIntExtra("EXTRA_CIRCULAR_REVEAL_Y", 0);

			ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
			if (viewTreeObserver.isAlive()) {
				// One-shot: the listener removes itself after starting the reveal so later layout
				// passes don't start it again.
				viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						
						HomeActivity.this.startCircularReveal(view, revealCenterX, revealCenterY);
						view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					}
				});
			}
		} else {
			view.setVisibility(View.VISIBLE);
		}
	}

	/*
	 * Opens the MyOrders tab
	 */
	private void showMyOrders() {
		binding.bottomNavigation.setSelectedItemId(R.id.navigation_my_orders);
		replaceFragment(MyOrdersFragment.Companion.newInstance(),
		MyOrdersFragment.class.getSimpleName(), false, R.id.frame_container);
	}

	/*
	 * Opens the Profile tab
	 */
	private void showProfile() {
		binding.bottomNavigation.setSelectedItemId(R.id.navigation_profile);
		// Passes Notifications as the source label, where onNavItemSelected passes Nav Bar for the
		// same fragment.
		replaceFragment(UserProfileFragment.newInstance(getUserRegion(), "Notifications"),
			UserProfileFragment.class.getSimpleName(), false, R.id.frame_container);
	}

	/*
	 * Opens the Delivery tab
	 */
	private void showDelivery() {
		replaceFragment(DeliveryFragment.Companion.newInstance(),
			DeliveryFragment.class.getSimpleName(), false, R.id.frame_container);
	}

	/*
	 * Opens the Delivery tab
	 */
	private void showDeliveryWithDish(String dishUuid, boolean isOrderingEnabled, boolean showOpenRestaurants) {
		// Uses the tagged factory so the delivery fragment receives the deep-link dish and both
		// flags.
		replaceFragment(DeliveryFragment.Companion.newTagInstance(dishUuid, isOrderingEnabled, showOpenRestaurants),
			DeliveryFragment.class.getSimpleName(), false, R.id.frame_container);
	}

	private void addRootLayoutListener() {
		// Attached only after the reveal has ended, so the location tooltip check runs against the
		// final layout.
		binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(HomeActivity.this.createLayoutListener(binding.getRoot()));
	}

	/**
	 * Use this callback to start operations after screen animation finishes
	 */
	private void onScreenReady() {
		// Runs once the reveal ends, or from onStart after an interrupted reveal; the rating
		// prompt depends on the remote Show_App_Rating_Popup flag.
		addRootLayoutListener();
		if (RemoteConfig.getBooleanConfig("Show_App_Rating_Popup")) {
			showAppRating();
		}
	}
	
	private String getUserRegion() {
		return UserDataHelper.currentUserInfo().getUuid();
	}

	/**
	 * Opens the MyOrders tab when the source screen extra asks for it
	 */
	private void handleSourceScreenExtra() {
		// Runs on every onCreate after handleLaunchIntent, including recreations, so a matching
		// sourceScreen overrides the launch tab. Example: Order Screen opens My Orders even when
		// the intent also set dineout key.
		if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("sourceScreen")) {
			String sourceScreen = getIntent().getExtras().getString("sourceScreen");
			if (sourceScreen != null && (sourceScreen.equals("Order Screen")
				|| sourceScreen.equals("User Profile"))) {
				showMyOrders();
			}
		}
	}

	private void showAppRating() {
		AppRater.showRatingPrompt(this, getSupportFragmentManager());
	}

	// DineOutDiscoveryFragment Listener
	@Override
	public void onCuisineSelected(ItemTagRestaurantsResponse clickedCuisine, List<ItemTagRestaurantsResponse> cuisines, boolean showOpenRest) {
		// Detail screens requested by the discovery fragments are added over the current one;
		// onBackPressed leaves any type it doesn't list to the default back behaviour. The list is
		// copied into an ArrayList for the factory.
		addFragment(DineOutCuisinesFragment.newInstance(clickedCuisine, new ArrayList<>(cuisines), showOpenRest),
			DineOutCuisinesFragment.class.getSimpleName(), true, R.id.frame_container);
	}

	@Override
	public void openFollowers(@NotNull String userUuid) {
		UserProfileActivity.start(this, userUuid);
	}

	@Override
	public void showMessage(String restaurantName, String restaurantSlug) {
		// Logs the basket view with the current tab name, which is null for fragment types that
		// getCurrentTabName doesn't know.
		prinelioApplication.Companion.getInstance().getPrineLioAnalytics().trackEvent("Action: View Basket", new AnalyticsParams()
			.put("Restaurant Name", restaurantName)
			.put("Restaurant UUID", restaurantSlug)
			.put("SourceScreen", getCurrentTabName()));
	}

	@Override
	public void showEmptyState() {
		// Fallback bar with four fixed tabs; the items use the same ids that onNavItemSelected
		// switches on.
		Menu navMenu = binding.bottomNavigation.getMenu();
		navMenu.add(Menu.NONE, R.id.navigation_delivery, Menu.NONE, getString(R.string.label_delivery)).setIcon(R.drawable.ic_delivery_off_vd);
		navMenu.add(Menu.NONE, R.id.navigation_dineout, Menu.NONE, getString(R.string.label_dineout)).setIcon(R.drawable.ic_restaurants);
		navMenu.add(Menu.NONE, R.id.navigation_my_orders, Menu.NONE, getString(R.string.title_my_order)).setIcon(R.drawable.ic_my_orders);
		navMenu.add(Menu.NONE, R.id.navigation_profile, Menu.NONE, getString(R.string.label_me)).setIcon(R.drawable.profile_vd);
	}

	@Override
	public void onDeliveryInteraction() {
		showMyOrders();
	}

	@Override
	public void showTabs(@NonNull DynamicTabsConfig config) {
		Menu navMenu = binding.bottomNavigation.getMenu();
		// The config list goes through takeItems with a limit of 5, which is
		// BottomNavigationView's maximum item count. Items are added in config order, and a
		// section that maps to none of the listed tabs adds nothing.
		List<DynamicTab> elements = AppExtensionsKt.takeItems(config.getData(), 5);

		for (int index = 0; index < elements.size(); index++) {
			HomeTab tab = HomeTab.Companion.fromLabel(elements.get(index).getSectionName());
			switch (tab) {
				case PROFILE_TAB:
					navMenu.add(Menu.NONE, R.id.navigation_profile, Menu.NONE, getTabTitle(elements.get(index))).setIcon(R.drawable.profile_vd);
					break;
				case OFFERS_TAB:
					navMenu.add(Menu.NONE, R.id.navigation_offers, Menu.NONE, getTabTitle(elements.get(index))).setIcon(R.drawable.ic_green_offer_vd);
					break;
				case MY_ORDERS_TAB:
					navMenu.add(Menu.NONE, R.id.navigation_my_orders, Menu.NONE, getTabTitle(elements.get(index))).setIcon(R.drawable.ic_my_orders);
					break;
				case RESTAURANTS_TAB:
					navMenu.add(Menu.NONE, R.id.navigation_restaurants, Menu.NONE, getTabTitle(elements.get(index))).setIcon(R.drawable.ic_restaurants);
					break;
				case DINE_OUT_TAB:
					navMenu.add(Menu.NONE, R.id.navigation_dineout, Menu.NONE, getTabTitle(elements.get(index))).setIcon(R.drawable.ic_dine_out);
					break;
				case DELIVERY_TAB:
					navMenu.add(Menu.NONE, R.id.navigation_delivery, Menu.NONE, getTabTitle(elements.get(index))).setIcon(R.drawable.ic_delivery_off_vd);
					break;
			}
		}
	}

	@Override
	public void showMap() {
		addFragment(NearbyRestaurantsFragment.newInstance(), NearbyRestaurantsFragment.class.getSimpleName(), true, R.id.frame_container);
	}

	@Override
	public void openFollowed(@NotNull String uuid) {
		UserProfileActivity.startSecondary(this, uuid);
	}

	@Override
	public void configureToolbar2(@NotNull Toolbar toolbar, boolean b, int i, @NotNull String s) {
		configureToolbar(toolbar, b, i, s);
	}

	@Override
	public void setToolbarHomeEnabled(@NotNull Toolbar toolbar, boolean b) {
		setupToolbarWithBackOption(toolbar, true);
	}

	@Override
	public void showAllRestaurants() {
		addFragment(DineOutTopAreaFragment.newInstance(), DineOutTopAreaFragment.class.getSimpleName(), true, R.id.frame_container);
	}

	@Override
	public void navigateBack() {
		addFragment(HiddenGemsFragment.newInstance(), HiddenGemsFragment.class.getSimpleName(), true, R.id.frame_container);
	}

	@Override
	public void onStateUpdate(@NotNull InstallState state) {
		Logger.log("Install State: %s", state.installStatus());

		// DOWNLOADING and DOWNLOADED drive the shared snackbar, INSTALLED drops the listener, and
		// FAILED dismisses any snackbar and shows an error toast; other statuses are only logged.
		if (state.installStatus() == InstallStatus.DOWNLOADING) {
			showUpdateDownloading();
		} else if (state.installStatus() == InstallStatus.DOWNLOADED) {
			showUpdateDownloaded();
		} else if (state.installStatus() == InstallStatus.INSTALLED) {
			appUpdateManager.unregisterListener(this);
		} else if (state.installStatus() == InstallStatus.FAILED) {
			if (this.snackbar != null) {
				this.snackbar.dismiss();
			}

			DialogHelper.showToast(this, getString(R.string.message_error), Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void hideLoading() {
		// The presenter's loaded flag serves as the loading marker: startLoading sets it true,
		// this sets it false, and isLoading returns it. The basket bar is visible only while not
		// loading.
		getPresenter().setLoaded(false);
		binding.basketEntryView.getRoot().setVisibility(View.VISIBLE);
	}

	@Override
	public void showRetry() {
		addFragment(NewAndNoteworthyFragment.newInstance(), NewAndNoteworthyFragment.class.getSimpleName(), true, R.id.frame_container);
	}

	@Override
	public void selectDeliveryTab() {
		binding.bottomNavigation.setSelectedItemId(R.id.navigation_delivery);
		// If I am already on delivery and OnRestart is called I won't get call back so
		// I need to call the listener explicitly
		binding.bottomNavigation.getMenu().performIdentifierAction(R.id.navigation_delivery, 0);
	}

	@Override
	public boolean isLoading() {
		return getPresenter().getLoaded();
	}

	@Override
	public void attachToolbar(@NotNull Toolbar toolbar) {
		setupToolbar(toolbar);
	}

	@Override
	public void showAllCuisines() {
		addFragment(CuisineDiscoveryFragment.newInstance(), MoodDiscoveryFragment.class.getSimpleName(), true, R.id.frame_container);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A RESULT_OK for request code 2 reloads the basket through presenterProvider.
		if (resultCode == RESULT_OK && requestCode == 2) {
			presenterProvider.call().loadBasket();
		}

		// 105 is the request code passed to every startUpdateFlowForResult call here; OK and
		// CANCELED results are tracked as separate actions.
		if (requestCode == 105) {

			if (resultCode == RESULT_OK) {
				prinelioApplication.Companion.getInstance().getPrineLioAnalytics().trackAction("Action: Clicked on Update");
			}
			if (resultCode == RESULT_CANCELED) {
				prinelioApplication.Companion.getInstance().getPrineLioAnalytics().trackAction("Action: Clicked on No Thanks");
			}
			if (resultCode != 1) {
				Logger.log("Update flow failed!");
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Tab roots other than delivery return to the delivery tab instead of leaving; on
		// delivery, back first scrolls the list to the top, and only when it is already there does
		// the default back run. Any other fragment, such as a detail screen, gets the default
		// behaviour.
		Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.frame_container);
		if (currentFragment instanceof DineoutDiscoveryFragment2
			|| currentFragment instanceof NewsFeedFragment
			|| currentFragment instanceof MyOrdersFragment
			|| currentFragment instanceof UserProfileFragment
			|| currentFragment instanceof AllRestaurantsFragment
			|| currentFragment instanceof OffersFragment) {
			binding.bottomNavigation.setSelectedItemId(R.id.navigation_delivery);
		} else if (!(currentFragment instanceof DeliveryFragment)
			|| !scrollTabToTop((HomeView2) currentFragment)) {
			super.onBackPressed();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// requestFeature has to run before any content is set, so it comes before super.onCreate
		// and setContentView.
		getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);

		super.onCreate(savedInstanceState);

		binding = HomeBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		
		// The starting tab is chosen before the nav listener is attached, so those selections
		// don't pass through onNavItemSelected.
		handleLaunchIntent(savedInstanceState);

		binding.bottomNavigation.setOnNavigationItemSelectedListener(createNavListener());

		startRegistrationService();

		bindPresenter();

		setupAppUpdate();

		// Marks the first start as handled so onStart leaves onScreenReady to the reveal.
		isStarted = true;

		// Circular reveal on open animation
		setupRevealOnLayout(savedInstanceState, binding.rootLayout);

		handleSourceScreenExtra();

	}

	@Override
	protected void onDestroy() {
		// Tracks the close and flushes pending analytics, then stops update callbacks before the
		// activity goes away.
		prinelioApplication.Companion.getInstance().getPrineLioAnalytics().trackAction("App Close");
		prinelioApplication.Companion.getInstance().getPrineLioAnalytics().flush();
		appUpdateManager.unregisterListener(this);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Each resume checks again for an update already in progress so its flow resumes after
		// returning to the app.
		appUpdateManager
			.getAppUpdateInfo()
			.addOnSuccessListener(this::onAppUpdateStatus);
		
		// Adds a fresh one-shot layout listener on every resume while the user is not a guest and
		// the wallet flag is on, so the tooltip is requested again after each resume.
		if (!UserDataHelper.isGuestUser() && RemoteConfig.getBooleanConfig("Is_Wallet_Enabled")) {
			binding.rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					new WalletTooltip(HomeActivity.this).showTooltip(binding.viewWalletTooltip.getRootView(), binding.viewWalletTooltip);
					binding.rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}
			});
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

		// True after onCreate, so only a restart following a cancelled reveal runs onScreenReady
		// here.
		if (!isStarted) {
			isStarted = true;
			onScreenReady();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Cancelling after removeAllListeners keeps onAnimationEnd from calling onScreenReady;
		// clearing isStarted hands that call to the next onStart.
		boolean isRunning = revealAnimator != null && revealAnimator.isRunning();
		Logger.log("on Stop() - animation running: %s", isRunning);
		if (isRunning) {
			revealAnimator.removeAllListeners();
			revealAnimator.cancel();
			isStarted = false;
		}
	}

	@Override
	public void hideTabs() {
		binding.basketEntryView.getRoot().setVisibility(View.GONE);
	}

	@Override
	public void showBasket(@NonNull BasketCompactData basketInfo) {
		binding.basketEntryView.getRoot().setVisibility(View.VISIBLE);
		// The basket bar is made visible before binding; its click goes back through dismissBasket
		// to the presenter.
		BasketBinder.bindBasketCompact(binding.basketEntryView, basketInfo, this::dismissBasket);
	}

	@Override
	public void setLoading(boolean value) {
		// Routes to startLoading or hideLoading, which also toggle the basket bar.
		if (value) startLoading(); else hideLoading();
	}

	@Override
	public void showError(Throwable e) {
		DialogHelper.showToast(this, getString(R.string.message_error), Toast.LENGTH_SHORT);
	}

	@Override
	public void startLoading() {
		getPresenter().setLoaded(true);
		binding.basketEntryView.getRoot().setVisibility(View.GONE);
	}

	@Override
	public void showAllMoods() {
		addFragment(MoodDiscoveryFragment.newInstance(), MoodDiscoveryFragment.class.getSimpleName(), true, R.id.frame_container);
	}

	@Override
	public void showSnackbar(@Nullable String restaurantSlug, boolean isGrouped, boolean sourceBasket) {
		// Opens BasketActivity with the current tab name as source, which can be null.
		BasketActivity.start2(this, restaurantSlug, isGrouped, sourceBasket, getCurrentTabName(), false);
	}

	@Override
	public void onMoodSelected(ItemTagRestaurantsResponse data, List<ItemTagRestaurantsResponse> moods, boolean openRestaurantsSelected) {
		// Passes only the selected mood to MoodsFragment and adds it over the current screen.
		addFragment(MoodsFragment.newInstance(data), MoodsFragment.class.getSimpleName(), true, R.id.frame_container);
	}

	@Override
	public void onRetry() {
		// Shows the order feedback bottom sheet, tagged with its class name.
		new OrderFeedbackBottomSheetFragment().show(getSupportFragmentManager(), OrderFeedbackBottomSheetFragment.class.getSimpleName());
	}

	@Override
	public void setToolbarTitle(@NonNull String title) {
		// Forwards the title to FragmentTrackingHelper as a logged event; no toolbar is changed
		// here.
		FragmentTrackingHelper.logEvent(this, title);
	}
}
