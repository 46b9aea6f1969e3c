/*
 * Hosts the basket flow in a single container, R.id.layout_container, and switches between basket
 * or group-basket, checkout, address list, phone verification and credit card fragments. Each
 * fragment callback it implements checks which fragment is currently in the container and then
 * pushes, pops or replaces fragments, or hands data to that fragment. A back stack listener keeps
 * the toolbar title and menu in step with the top fragment. Card payments go through a
 * FortCallBackManager that onAddNewCard creates and onActivityResult feeds with request code 222.
 * Outcomes reach the caller through setResult before the activity finishes.
 */
package com.prinelio.app.layers.presentation.features.basket;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.prinelio.app.R;
import com.prinelio.app.prinelioApplication;
import com.prinelio.app.layers.presentation.features.basket.v2.BasketFragment;
import com.prinelio.app.layers.presentation.features.basket.v2.groups.BasketGroupFragment;
import com.prinelio.app.layers.presentation.features.checkout.CheckoutFragment;
import com.prinelio.app.layers.presentation.features.home.HomeActivity;
import com.prinelio.app.layers.presentation.features.locationv2.LocationActivity;
import com.prinelio.app.layers.presentation.features.order.tracking.OrderTrackingActivityV2;
import com.prinelio.app.layers.presentation.subfeatures.groups.people.GroupPeopleView;
import com.prinelio.app.views.activities.RestaurantActivity;
import com.prinelio.datasource.local.model.Area;
import com.prinelio.datasource.local.model.City;
import com.prinelio.datasource.local.model.CreditCard;
import com.prinelio.datasource.local.model.UserAddress;
import com.prinelio.datasource.local.model.Zone;
import com.prinelio.datasource.remote.model.order.OrderDetails;
import com.prinelio.datasource.user.model.UserIsGuestError;
import com.lannotix.fortpaymentsdk.callbacks.FortCallBackManager;

import app.fragments.AddressListFragment;
import app.fragments.CreditCardsFragment;
import app.fragments.PhoneVerificationFragment;

import app.analytics.AnalyticsParams;

import app.ui.binding.ActivityToolbarContainerBinding;

import userdata.UserDataHelper;

import app.address.edit.EditAddressFragment;

import kotlin.jvm.functions.Function1;

import app.support.FortPaymentPresenter;

import app.util2.AppExtensionsKt;

public class BasketActivity
        extends BasketBaseActivity<ActivityToolbarContainerBinding>
        implements
        BasketGroupFragment.GroupActionListener, BasketFragment.BasketFragmentListener, CheckoutFragment.CheckoutListener, AddressListFragment.AddressListener, PhoneVerificationFragment.VerificationListener, CreditCardsFragment.CreditCardListener {

    private final Context hostContext = this;
    /**
     * Read from the "is_group" extra and switched to true by onConvertToGroup. It is passed to
     * every CheckoutFragment created later.
     */
    private boolean isGroup;
    boolean adminView;
    boolean viewOnly;
    private String restaurantName;
    private String sourceScreen;

    /**
     * Kept as a field so one listener instance is registered in onCreate. Every back stack change
     * re-runs updateToolbarForFragment.
     */
    private final FragmentManager.OnBackStackChangedListener backStackListener = this::updateToolbarForFragment;

    private void openWebUrl(String restaurantWebUrl) {
        // Expects a path, because a fixed site origin is prepended: "/g/123" becomes that origin
        // followed by "/g/123". The full URL is then handed to shareText.
        restaurantWebUrl = "https://www.dining.example" + restaurantWebUrl;
        AppExtensionsKt.shareText(this, restaurantWebUrl);
    }

    /**
     * Sends the "Action: Start Group" analytics event with the restaurant name, the restaurant
     * UUID and the source screen.
     */
    private void trackStartGroup(String restaurantName, String restaurantUuid, String sourceScreen) {
        prinelioApplication
                .Companion
                .getInstance()
                .getAnalytics()
                .trackEventWithParams(
                        "Action: Start Group",
                        new AnalyticsParams()
                                .put("Restaurant Name", restaurantName)
                                .put("Restaurant UUID", restaurantUuid)
                                .put("SourceScreen", sourceScreen));
    }

    /**
     * Basket, group and checkout fragments get their title and are allowed to add menu items.
     * Address, edit-address, verification and card screens get their title with the toolbar menu
     * cleared. A null or unlisted fragment leaves the toolbar as it is.
     */
    private void updateToolbarForFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.layout_container);
        if (fragment instanceof BasketFragment || fragment instanceof BasketGroupFragment) {
            setTitle(R.string.title_my_basket);
            fragment.setHasOptionsMenu(true);
            invalidateOptionsMenu();
        } else if (fragment instanceof CheckoutFragment) {
            setTitle(R.string.title_checkout);
            fragment.setHasOptionsMenu(true);
            invalidateOptionsMenu();
        } else if (fragment instanceof AddressListFragment) {
            setTitle(R.string.title_select_delivery_address);
            getBinding().toolbarLayout.toolbar.getMenu().clear();
        } else if (fragment instanceof EditAddressFragment) {
            setTitle(R.string.title_edit_address);
            getBinding().toolbarLayout.toolbar.getMenu().clear();
        } else if (fragment instanceof PhoneVerificationFragment) {
            setTitle(R.string.title_phone_verif);
            getBinding().toolbarLayout.toolbar.getMenu().clear();
        } else if (fragment instanceof CreditCardsFragment) {
            setTitle(R.string.title_credit_cards);
            getBinding().toolbarLayout.toolbar.getMenu().clear();
        }
    }

    /**
     * The extra keys must match the ones onCreate reads. Request code 2 identifies this launch in
     * the caller's onActivityResult.
     */
    public static void start2(
            Activity activity, String basketUuid, boolean isGroup, boolean adminView, String sourceScreen, boolean viewOnly) {
        Intent intent = new Intent(activity, BasketActivity.class);
        intent.putExtra("uuid", basketUuid);
        intent.putExtra("is_group", isGroup);
        intent.putExtra("admin_view", adminView);
        intent.putExtra("sourceScreen", sourceScreen);
        intent.putExtra("view_only", viewOnly);
        activity.startActivityForResult(intent, 2);
    }

    /**
     * Same extras as start2, but the result is delivered to the fragment's onActivityResult rather
     * than the activity's.
     */
    public static void startFromFragment(
            Fragment fragment,
            String basketUuid,
            boolean isGroup,
            boolean adminView,
            String sourceScreen,
            boolean viewOnly
    ) {
        Intent intent = new Intent(fragment.getContext(), BasketActivity.class);
        intent.putExtra("uuid", basketUuid);
        intent.putExtra("is_group", isGroup);
        intent.putExtra("admin_view", adminView);
        intent.putExtra("sourceScreen", sourceScreen);
        intent.putExtra("view_only", viewOnly);
        fragment.startActivityForResult(intent, 2);
    }

    /**
     * Relies on fortCallBackManager having been set by onAddNewCard. If neither checkout nor the
     * card list is on top, only the analytics event fires.
     */
    private void launchAddCreditCard() {
        prinelioApplication
                .Companion
                .getInstance()
                .getAnalytics()
                .trackEvent(
                        "Action: Add New Credit Card");
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.layout_container);
        if (fragment instanceof CheckoutFragment) {
            ((CheckoutFragment)
                    fragment)
                    .payWithFort(FortPaymentPresenter.getDeviceId(this), fortCallBackManager);
        } else if (fragment instanceof CreditCardsFragment) {
            ((CreditCardsFragment)
                    fragment)
                    .startPayment(FortPaymentPresenter.getDeviceId(this), fortCallBackManager);
        }
    }

    @Override
    public void onBasketLoadFailed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.layout_container);
        // Only a checkout screen is popped, which returns the user to the screen beneath it.
        // Failures on other screens are left alone.
        if (fragment instanceof CheckoutFragment) {
            getSupportFragmentManager().popBackStackImmediate();
        }
    }

    @Override
    public void openAddressSelection(String restaurantUuid, String restaurantWebUrl) {
        // Pushed onto the back stack so that back returns to checkout.
        addFragment(AddressListFragment.newInstance(
                null,
                null,
                restaurantUuid,
                restaurantWebUrl), AddressListFragment.class.getSimpleName(), true, R.id.layout_container);
    }

    @Override
    public void openBranch(String branchShortCode, boolean replacementOrder, String replacementOrderUuid) {
        Intent intent = new Intent();
        intent.putExtra("branchShortCode", branchShortCode);
        // Result code 201 carries branchShortCode back to the caller. finish() does not stop this
        // method, so the restaurant screen below still launches.
        setResult(201, intent);
        finish();
        try {
            // A non-null sourceScreen other than "Restaurant" with no replacement opens the branch
            // plainly. With a replacement, it opens the replacement order. A null sourceScreen or
            // "Restaurant" falls through to startForBranchWithOrder. Example: sourceScreen "Home"
            // with replacementOrder true goes to startForReplacementOrder.
            if (sourceScreen != null && !sourceScreen.equals("Restaurant") && !replacementOrder) {
                RestaurantActivity.startForBranch(
                        this,
                        branchShortCode,
                        null,
                        null,
                        null,
                        "Basket: Add other items");
            } else {
                if (replacementOrder && sourceScreen != null && !sourceScreen.equals("Restaurant")) {
                    RestaurantActivity.startForReplacementOrder(
                            this,
                            branchShortCode,
                            replacementOrderUuid,
                            "Basket: Add other items");
                } else {
                    RestaurantActivity.startForBranchWithOrder(
                            this,
                            branchShortCode,
                            null,
                            null,
                            null,
                            replacementOrderUuid,
                            "Basket: Add other items");
                }
            }
        } catch (Exception e) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance()
                    .log("Add Other item null exception\n branchShortCode: " + branchShortCode + ", sourceScreen: " + sourceScreen);
        }
    }

    @Override
    public void onCheckoutCancelled() {
        // Cancelling checkout leads straight into the add-new-card payment path.
        onAddNewCard();
    }

    @Override
    public void onAddNewCard() {
        // create a fort callback object
        fortCallBackManager = FortCallBackManager.Factory.create();
        launchAddCreditCard();
    }

    @Override
    public void onDefaultChanged(UserAddress address, Boolean setAsDefault) {
        // setAsDefault is unboxed here, so a null value throws NullPointerException. When it is
        // true, the top fragment (such as phone verification) is popped first so the screen
        // beneath receives the address.
        if (setAsDefault) {
            getSupportFragmentManager().popBackStackImmediate();
        }
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.layout_container);
        // Checkout takes the address directly, while the address list reloads its data to reflect
        // the change.
        if (fragment instanceof CheckoutFragment) {
            ((CheckoutFragment)
                    fragment).onAddressSelected(address);
        } else if (fragment instanceof AddressListFragment) {
            ((AddressListFragment)
                    fragment).loadAddresses();
        }
    }

    @Override
    public void onRequestChangeNumber(UserAddress address) {
        // Pops the top fragment, then opens the address for editing in LocationActivity.
        getSupportFragmentManager().popBackStackImmediate();
        onAddressPicked(address);
    }

    @Override
    public void onOrderCancelled() {
        // Chains through onFinish2 to onCheckoutFinished, ending with RESULT_OK and finish().
        onFinish2();
    }

    @Override
    public void onCardSelected(CreditCard creditCard) {
        // Pops the card list first so that the checkout screen beneath, if present, can show the
        // chosen card.
        getSupportFragmentManager().popBackStackImmediate();
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.layout_container);
        if (fragment instanceof CheckoutFragment) {
            ((CheckoutFragment)
                    fragment).showCreditCard(creditCard);
        }
    }

    @Override
    public void onFinish2() {
        onCheckoutFinished();
    }

    @Override
    public void onCheckoutFinished() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onConvertToGroup(String groupUuid, String restaurantWebUrl, String restaurantName, String restaurantUuid) {
        // Set before building later checkouts so they open in group mode.
        isGroup = true;
        this.restaurantName = restaurantName;
        getSupportFragmentManager().popBackStackImmediate();
        // Replaces the container without adding to the back stack, so back from the group basket
        // does not return to the single basket.
        replaceFragment(BasketGroupFragment.Factory.newInstance(groupUuid, true, viewOnly), BasketGroupFragment.class.getSimpleName(), false, R.id.layout_container);
        trackStartGroup(restaurantName, restaurantUuid, "Basket");
        // The group link is shared right after converting, followed by a separate "Action: Convert
        // to Group" event.
        openWebUrl(restaurantWebUrl);
        prinelioApplication
                .Companion
                .getInstance()
                .getAnalytics()
                .trackEventWithParams(
                        "Action: Convert to Group",
                        new AnalyticsParams()
                                .put("Restaurant Name", restaurantName)
                                .put("Restaurant UUID", restaurantUuid));
    }

    @Override
    public Function1<LayoutInflater, ActivityToolbarContainerBinding> getBindingInflater() {
        // Supplies the inflater the base class uses to create the ActivityToolbarContainerBinding
        // that getBinding() returns.
        return ActivityToolbarContainerBinding::inflate;
    }

    @Override
    public void onPhoneVerified(UserAddress verifiedAddress) {
        prinelioApplication
                .Companion
                .getInstance()
                .getAnalytics()
                .trackEvent(
                        "Action: Phone Verified - Success");
        // Passing true pops the verification fragment before the address reaches checkout or the
        // address list.
        onDefaultChanged(verifiedAddress, true);
    }

    @Override
    public void onBack() {
        onBasketNotFound();
    }

    @Override
    public void onBasketNotFound() {
        // Opens the home screen, then finishAffinity() closes this activity and those below it in
        // the task that share its affinity.
        HomeActivity.startHomeShowOpenRestaurants(this);
        setResult(RESULT_CANCELED);
        finishAffinity();
    }

    @Override
    public void onOrderPlaced(OrderDetails order) {
        // hostContext is this activity. The tracking screen is started before finishAffinity()
        // clears the task.
        OrderTrackingActivityV2.start(hostContext, order.getOrderUUID(), "Checkout");
        setResult(RESULT_CANCELED);
        finishAffinity();
    }

    @Override
    public void onAddressPicked(UserAddress address) {
        LocationActivity.Companion.startEditAddress(this, address);
    }

    @Override
    public void openCheckout(String groupUuid) {
        // Guest users are routed to handleGuestError instead of checkout.
        if (UserDataHelper.isGuestUser()) {
            handleGuestError(new UserIsGuestError());
        } else {
            // Added to the back stack so that back returns to the basket.
            replaceFragment(CheckoutFragment.newInstance(groupUuid, isGroup, adminView, null, false), CheckoutFragment.class.getSimpleName(), true, R.id.layout_container);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Payment results are forwarded to the SDK only once onAddNewCard has created a manager.
        if (requestCode == 222 && fortCallBackManager != null) {
            // trigger the SDK with the response
            fortCallBackManager.onActivityResult(requestCode, resultCode, data);
        }
        // Request codes 18 and 19 are handled the same way. data must carry an "ADDRESS" parcel,
        // otherwise data or address is null and this throws. A verified address goes straight to
        // onDefaultChanged without a pop; an unverified one pushes phone verification first.
        if (requestCode == 18 && resultCode == RESULT_OK) {
            UserAddress address = data.getParcelableExtra("ADDRESS");
            if (address.getVerified()) {
                onDefaultChanged(address, false);
            } else {
                addFragment(PhoneVerificationFragment.newInstance(address), PhoneVerificationFragment.class.getSimpleName(), true, R.id.layout_container);
            }
        } else if (requestCode == 19 && resultCode == RESULT_OK) {
            UserAddress address = data.getParcelableExtra("ADDRESS");
            if (address.getVerified()) {
                onDefaultChanged(address, false);
            } else {
                addFragment(PhoneVerificationFragment.newInstance(address), PhoneVerificationFragment.class.getSimpleName(), true, R.id.layout_container);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Logs a close event for checkout or phone verification screens only.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.layout_container);
        if (fragment instanceof CheckoutFragment) {
            prinelioApplication
                    .Companion
                    .getInstance()
                    .getAnalytics()
                    .trackEvent(
                            "Action: Close Checkout");
        } else if (fragment instanceof PhoneVerificationFragment) {
            prinelioApplication
                    .Companion
                    .getInstance()
                    .getAnalytics()
                    .trackEvent(
                            "Action: Exit Phone Verification");
        }
        // RESULT_OK is set even when back only pops a fragment. It is delivered only when the
        // activity actually finishes.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    /**
     * Stays null until onAddNewCard runs. onActivityResult checks for null before using it.
     */
    private FortCallBackManager fortCallBackManager = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureToolbar(getBinding().toolbarLayout.toolbar, true, -1, getString(R.string.title_my_basket));
        // Registered before any fragment is placed, so the first transaction also updates the
        // toolbar.
        getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);
        isGroup =
                getIntent().getBooleanExtra("is_group", false);
        adminView =
                getIntent().getBooleanExtra("admin_view", false);
        // Used only for the group basket, which receives it together with adminView and viewOnly.
        // The plain basket fragment takes no arguments.
        String userUuid = getIntent().getStringExtra("uuid");
        viewOnly = getIntent().getBooleanExtra("view_only", false);
        sourceScreen = getIntent().getStringExtra("sourceScreen");
        // A fragment is placed only on a fresh start, because after recreation the FragmentManager
        // restores the existing one. It is not added to the back stack, so back from the root
        // finishes the activity.
        if (savedInstanceState == null && isGroup) {
            replaceFragment(BasketGroupFragment.Factory.newInstance(userUuid, adminView, viewOnly), BasketGroupFragment.class.getSimpleName(), false, R.id.layout_container);
        } else if (savedInstanceState == null) {
            replaceFragment(BasketFragment.Companion.newInstance(), BasketFragment.class.getSimpleName(), false, R.id.layout_container);
        }
    }

    @Override
    public void setTitle(int titleId) {
        // The title is applied only when a support action bar exists; otherwise the call does
        // nothing.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(titleId);
        }
    }

    @Override
    public void onAddressAreaChosen(City city, Area area, Zone zone) {
        openAddAddress(city, area, zone);
    }

    @Override
    public void openAddAddress(City city, Area area, Zone zone) {
        // Sends two analytics events, then starts LocationActivity to add an address.
        prinelioApplication
                .Companion
                .getInstance()
                .getAnalytics()
                .trackEventWithParams(
                        "Screen: Add Address",
                        new AnalyticsParams()
                                .put("SourceScreen", "Checkout"));
        prinelioApplication
                .Companion
                .getInstance()
                .getAnalytics()
                .trackEvent(
                        "Action: Add Address");
        LocationActivity.Companion.startAddAddress(this);
    }

    @Override
    public void onPeopleChanged(String groupUuid, GroupPeopleView.AvatarsData peopleAction, boolean isGroupAuthorized) {
        // Like openCheckout, but also passes the people action and the group authorization flag
        // into checkout.
        if (UserDataHelper.isGuestUser()) {
            handleGuestError(new UserIsGuestError());
        } else {
            replaceFragment(CheckoutFragment.newInstance(groupUuid, isGroup, adminView, peopleAction, isGroupAuthorized), CheckoutFragment.class.getSimpleName(), true, R.id.layout_container);
        }
    }

    @Override
    public void verifyAddress(UserAddress address) {
        // Pushed so that back returns to the previous screen. Completing verification arrives
        // through onPhoneVerified.
        addFragment(PhoneVerificationFragment.newInstance(address), PhoneVerificationFragment.class.getSimpleName(), true, R.id.layout_container);
    }
}
