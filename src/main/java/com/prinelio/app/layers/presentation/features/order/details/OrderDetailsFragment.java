/*
 * Shows one placed order: its restaurant, items, receipt, payment method, delivery address and
 * status, with actions to share it, contact support, open the people view or reopen the
 * restaurant. newInstance packs the arguments and onCreate unpacks them. onViewCreated asks the
 * injected presenter to load, and the presenter answers through the OrderDetailsView callbacks.
 * showBasket is the central update: it stores the basket and runs every binder that reads it, so
 * the share, support, expand and address paths need it to have run first. The host context must
 * implement OrderDetailsFragmentListener, otherwise attaching throws.
 */
package com.prinelio.app.layers.presentation.features.order.details;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.core.view.ViewCompat;

import com.prinelio.app.R;
import com.prinelio.app.prinelioApplication;
import com.prinelio.app.layers.presentation.features.checkout.ReceiptSummaryBinder;
import com.prinelio.app.layers.presentation.features.group.peopleView.order.OrderPeopleActivity;
import com.prinelio.app.layers.presentation.subfeatures.groups.people.GroupPeopleView;
import com.prinelio.app.views.activities.RestaurantActivity;
import com.prinelio.datasource.local.model.Basket;
import com.prinelio.datasource.local.model.BasketItem;
import com.prinelio.datasource.local.model.RestaurantDBEntity;
import com.prinelio.datasource.local.model.UserAddress;
import com.prinelio.datasource.remote.model.basket.Receipt;
import com.prinelio.datasource.remote.model.others.ListItem;
import com.prinelio.datasource.remote.model.order.PaymentType;
import com.prinelio.datasource.remote.model.restaurant.Restaurant;


import java.util.ArrayList;
import java.util.List;

import app.analytics.AnalyticsParams;
import deeplink.DeepLinkHelper;
import app.model.LocalDataStore;
import app.prefs.LocaleHelper;
import app.prefs.PhotoUrl;
import app.prefs.ShareHelper;
import app.support.IntercomManager;
import app.support.LegacyIntercomLauncher;
import app.ui.adapters.CheckoutItemsAdapter;
import app.ui.binding.FragmentOrderDetailsBinding;
import app.util2.AppExtensionsKt;
import app.util2.DateHelper;
import app.util2.DialogHelper;
import app.util2.ShareOrderTooltip;

import kotlin.jvm.functions.Function3;

import logging.Logger;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link OrderDetailsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class OrderDetailsFragment extends BaseOrderDetailsFragment<FragmentOrderDetailsBinding>
        implements OrderDetailsView, CheckoutItemsAdapter.ExpandListener {

    // view states
    private String orderUuid;
    /**
     * Comes from the arguments or from showRestaurant. showBasket uses it to fill a basket that
     * has no restaurant, and openPreviousOrders reads its short code.
     */
    private Restaurant restaurant;
    private Basket basket;
    /**
     * Comes from the arguments or from the presenter. If it is still null when showBasket runs, it
     * is taken from the basket's items.
     */
    private List<BasketItem> basketItems;
    private UserAddress userAddress;
    /**
     * Both fields are set by showUserAddress and stay null until it runs; shareOrder and its
     * analytics pass them on.
     */
    private String userName;
    private String userNumber;

    private OrderDetailsFragmentListener listener;
    private ProgressDialog progressDialog;

    /**
     * Package-private so that OrderDetailsFragmentMembersInjector can assign it during attach-time
     * injection; it is null before that.
     */
    OrderDetailsPresenter presenter;

    public OrderDetailsFragment() {}

    public static OrderDetailsFragment newInstance(String orderUuid, Restaurant restaurant, Basket basket,
                                                   List<BasketItem> basketItems, UserAddress userAddress, boolean viewOnly,
                                                   boolean isCurrentOrder) {
        OrderDetailsFragment fragment = new OrderDetailsFragment();
        Bundle args = new Bundle();
        args.putString("order_uuid", orderUuid);
        args.putParcelable("restaurant", restaurant);
        // The stored basket is a database entity and does not travel in the arguments: the order
        // is loaded by its uuid and the presenter shows its basket.
        if (orderUuid == null && basket != null) args.putString("order_uuid", basket.getOrderUUID());
        // The cast requires basketItems to be an ArrayList or null; any other List implementation
        // throws ClassCastException here.
        args.putParcelableArrayList("basket_items", (ArrayList<? extends Parcelable>) basketItems);
        args.putParcelable("user_address", userAddress);
        args.putBoolean("viewOnly", viewOnly);
        args.putBoolean("is current", isCurrentOrder);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // super.onAttach has already injected by this point, so even a host that lacks the
        // listener has been injected before the RuntimeException is thrown.
        if (context instanceof OrderDetailsFragmentListener) {
            listener = (OrderDetailsFragmentListener) context;
        } else {
            throw new RuntimeException(context + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keys match newInstance. The basket is not among them, so this.basket stays null
        // until showBasket assigns it.
        if (getArguments() != null) {
            orderUuid = getArguments().getString("order_uuid");
            restaurant = getArguments().getParcelable("restaurant");
            basketItems = getArguments().getParcelableArrayList("basket_items");
            userAddress = getArguments().getParcelable("user_address");
        }
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, FragmentOrderDetailsBinding> getBindingInflater() {
        // A method reference to FragmentOrderDetailsBinding.inflate(inflater, parent,
        // attachToParent).
        return FragmentOrderDetailsBinding::inflate;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dismisses any open progress dialog so it does not outlive the host, and drops the
        // listener reference to the host.
        if (progressDialog != null) progressDialog.dismiss();
        listener = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        hideBottomBar();
        // If a basket is already held, the presenter receives it together with the current
        // address. Otherwise it loads by orderUuid, which is the argument uuid or the basket's
        // order uuid that newInstance substituted.
        if (basket != null) {
            presenter.submitBasket(basket, userAddress);
        } else {
            presenter.start(orderUuid);
        }

        getBinding().btnSupport.setOnClickListener(this::onContactSupportClick);
        getBinding().btnShareOrder.setOnClickListener(v -> shareOrder());
    }

    @Override
    public void showRetry(io.reactivex.subjects.Subject<Boolean> retrySubject, Throwable throwable) {
        // A failed load offers a retry; each true pushed into the subject loads again.
        DialogHelper.showRetryDialog(requireContext(), retrySubject, throwable);
    }

    @Override
    public void setLoading(boolean loading) {
        // Loading hides the scroll content and the receipt and shows the progress bar; hideLoading
        // reverses all three.
        if (loading) showLoading();
        else hideLoading();
    }

    @Override
    public void showLoading() {
        getBinding().scrollView.setVisibility(View.GONE);
        getBinding().progressBar.setVisibility(View.VISIBLE);
        getBinding().includeOrderReceipt.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        getBinding().scrollView.setVisibility(View.VISIBLE);
        getBinding().progressBar.setVisibility(View.GONE);
        getBinding().includeOrderReceipt.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void onExpandRequested() {
        // PENDING, SEEN, ACCEPTED, ROUTED and OUT_FOR_DELIVERY count as current orders. Any other
        // state counts as previous, including a null state, which String.valueOf turns into
        // "null". basket must already be set.
        boolean isInProgress;
        switch (String.valueOf(basket.getState())) {
            case "ACCEPTED":
            case "ROUTED":
            case "OUT_FOR_DELIVERY":
            case "SEEN":
            case "PENDING":
                isInProgress = true;
                break;
            default:
                isInProgress = false;
        }
        prinelioApplication.Companion.getInstance().getAnalytics().track(
                "Action: View People View",
                new AnalyticsParams().put("SourceScreen", isInProgress ? "Current Orders" : "Previous Orders")
        );
        // Opens the people view keyed by this order's uuid.
        OrderPeopleActivity.Companion.start(requireContext(), basket.getOrderUUID());
    }

    // region View Callbacks
    public void shareOrder() {
        // Reads the restaurant name and logo through the basket's restaurant relation, which
        // showBasket fills if it is missing. userName is null if showUserAddress has not run.
        ShareHelper.INSTANCE.shareOrder(
                requireContext(),
                basket.getOrderShortCode(),
                basket.restaurant.getTarget().getRestName(),
                basket.restaurant.getTarget().getRestLogo(),
                userName
        );
        trackShareOrder(basket.getOrderUUID(), userName,
                LocalDataStore.getUserInfo().getEmail(), userNumber);
    }

    public void contactSupport() {
        prinelioApplication.Companion.getInstance().getAnalytics().track(
                "Action: Contact Support",
                new AnalyticsParams()
                        .put("SourceScreen", "Order Screen")
                        .put("Order UUID", basket.getOrderUUID())
        );
        // Clears any earlier order link before setting this one, so the help center opens tied to
        // this order only.
        IntercomManager.resetUserLinks();
        IntercomManager.setOrderLink(basket.getOrderUUID());
        LegacyIntercomLauncher.openHelpCenter();
    }
    // endregion

    // region View Updates
    @Override
    public void showUserAddress(UserAddress userAddress) {
        Logger.log("setUserAddress with address: %s", userAddress.toString());
        showAddressSection();
        // saveUserAddress writes to the basket, so showBasket must have run first; otherwise this
        // throws NullPointerException. userAddress must also be non-null, because toString is
        // called above.
        saveUserAddress(userAddress);

        userName = userAddress.getFullName();
        getBinding().includeUserAddress.tvUserName.setText(userName);
        // Uses the work icon for a company address and the home icon otherwise.
        getBinding().includeUserAddress.tvUserArea.setCompoundDrawablesRelativeWithIntrinsicBounds(
                userAddress.getCompany() ? R.drawable.icons_work_outlined_16px_dark_grey_vd :
                        R.drawable.icons_home_outlined_16px_dark_grey_vd,
                0, 0, 0
        );
        // Builds the area line from the parts that are present. For example, a company address
        // named "Acme" with zone "Z1", area "A1" and city "C1" gives "Acme, Z1, A1, C1".
        String editedAddress = "";

        if (userAddress.getCompany()
                && userAddress.getCompanyName() != null
                && !userAddress.getCompanyName().isEmpty())
            editedAddress = userAddress.getCompanyName().concat(", ");

        if (userAddress.getZone().getTarget() != null)
            editedAddress = editedAddress.concat(userAddress.getZone().getTarget().getName());

        if (userAddress.getArea().getTarget() != null)
            editedAddress = editedAddress.concat(", ").concat(userAddress.getArea().getTarget().getName());

        if (userAddress.getCity().getTarget() != null)
            editedAddress = editedAddress.concat(", ").concat(userAddress.getCity().getTarget().getName());

        getBinding().includeUserAddress.tvUserArea.setText(editedAddress);

        // Builds the street line. The building part is always appended; delivery instructions,
        // floor and apartment are appended only when they are non-empty. getAddress must be
        // non-null for concat to work.
        String address = userAddress.getAddress();
        if (userAddress.getDeliveryInstructions() != null && !userAddress.getDeliveryInstructions().isEmpty()) {
            address = address.concat(", ").concat(userAddress.getDeliveryInstructions());
        }

        address = address.concat(", ").concat(String.format(getString(R.string.label_address_building), userAddress.getBuildingNumber()));

        if (userAddress.getFloor() != null && !userAddress.getFloor().isEmpty()) {
            address = address.concat(", ").concat(String.format(getString(R.string.label_address_floor), userAddress.getFloor()));
        }

        if (userAddress.getApartmentNumber() != null && !userAddress.getApartmentNumber().isEmpty()) {
            address = address.concat(", ").concat(String.format(getString(R.string.label_address_apartment), userAddress.getApartmentNumber()));
        }

        getBinding().includeUserAddress.tvUserAddress.setText(address);

        userNumber = userAddress.getPhoneNumber();
        getBinding().includeUserAddress.tvUserPhone.setText(userNumber);
    }

    @Override
    public void showBasket(Basket basket, GroupPeopleView.AvatarsData avatarsData) {
        // Stored first, because every binder below reads this.basket rather than the parameter.
        this.basket = basket;
        if (basket.restaurant.getTarget() == null) {
            // Fills a missing restaurant relation from the argument restaurant, so bindRestaurant
            // and shareOrder can read its name and logo.
            this.basket.restaurant.setTarget(new RestaurantDBEntity(restaurant));
        }
        if (basketItems == null) {
            basketItems = this.basket.getItems();
        }
        // bindRestaurant hides tvTimeToDeliver before updateOrderStatus may show it; running them
        // the other way round would always hide the time.
        bindRestaurant();
        setupPaymentMethod();
        showReceipt();
        updateOrderStatus();
        setupPeopleList(this.basket.isGroup(), avatarsData);
    }

    @Override
    public void showRestaurant(Restaurant restaurant) {
        // Only stores the value; nothing is rebound until showBasket runs.
        this.restaurant = restaurant;
    }

    @Override
    public void showBasketItems(List<BasketItem> basketItems) {
        this.basketItems = basketItems;
    }
    // endregion

    // region Presentation Logic
    private void saveUserAddress(UserAddress userAddress) {
        this.userAddress = userAddress;
        // Also records the address uuid on the basket, which therefore must be non-null.
        this.basket.setOrderDeliveryAddressUUID(userAddress.getUuid());
    }

    private void showReceipt() {
        getBinding().includeUserAddress.tvDoesntDeliver.setVisibility(View.GONE);
        // The receipt is built entirely from the basket's totals and wallet figures.
        Receipt receipt = new Receipt(
                basket.getSubtotal(),
                basket.getDeliveryFees(),
                basket.getTax(),
                basket.getTotalBeforeDiscount(),
                basket.getSubTotalAfterDiscount(),
                basket.getTotal(),
                basket.isPaidWithWallet(),
                basket.getWalletDiscount(),
                basket.getWalletDepositBack(),
                null
        );
        ReceiptSummaryBinder.bindReceipt(getBinding().includeOrderReceipt, receipt, false, false);
    }

    private void bindRestaurant() {
        // logo
        ViewCompat.setElevation(getBinding().imgRestaurantLogo, 5.0F);
        AppExtensionsKt.loadImageWithDefaultTransform(getBinding().imgRestaurantLogo,
                PhotoUrl.Companion.buildWithDefaults(basket.restaurant.getTarget().getRestLogo(), PhotoUrl.PhotoVersion.Thumbnail));
        getBinding().tvRestaurantName.setText(basket.restaurant.getTarget().getRestName());
        // Hidden here. updateOrderStatus later sets the text and shows it for a scheduled time.
        getBinding().tvTimeToDeliver.setVisibility(View.GONE);
        // Both the logo and its dimmed overlay open the restaurant page.
        getBinding().imgRestaurantLogo.setOnClickListener(this::onRestaurantClick);
        getBinding().logoDimmedOverlay.setOnClickListener(this::onRestaurantDetailsClick);
    }

    private void setupPeopleList(boolean isGroup, GroupPeopleView.AvatarsData avatarsData) {
        // Copies the items into a new list typed as ListItem for the adapter. This fragment is
        // passed in as the expand listener, so onExpandRequested handles expand taps.
        ArrayList<ListItem> basketItems = new ArrayList<>(this.basketItems);
        CheckoutItemsAdapter adapter = new CheckoutItemsAdapter(requireContext(), basketItems, avatarsData, isGroup, this, null);
        getBinding().rvCheckoutItems.setAdapter(adapter);
        // Nested scrolling is off, so the list scrolls with the outer scroll view.
        getBinding().rvCheckoutItems.setNestedScrollingEnabled(false);
    }

    private void updateOrderStatus() {
        // The time is shown only when a delivery time is present; it is formatted as "h:mm a", so
        // a 14:05 time reads "2:05 PM".
        if (!(basket.getDeliveryTime() == null || basket.getDeliveryTime().isEmpty())) {
            getBinding().tvTimeToDeliver.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            String dateValue = DateHelper.formatServerDate(basket.getDeliveryTime(), "h:mm a", true);
            getBinding().tvTimeToDeliver.setText(dateValue);
            getBinding().tvTimeToDeliver.setVisibility(View.VISIBLE);
        }
        if (!(basket.getOrderShortCode() == null || basket.getOrderShortCode().isEmpty())) {
            getBinding().tvOrderCode.setVisibility(View.VISIBLE);
            // For example, the short code "AB12" is shown as "# AB12".
            getBinding().tvOrderCode.setText(String.format("# %s", basket.getOrderShortCode()));
        }
        // The share button is shown for non-group orders whatever their state. The support button
        // is shown only for REJECTED, DELIVERED and CANCELED orders.
        if (!basket.isGroup()) getBinding().btnShareOrder.setVisibility(View.VISIBLE);
        switch (String.valueOf(basket.getState())) {
            case "PENDING":
            case "ACCEPTED":
            case "SEEN":
            case "ROUTED":
            case "OUT_FOR_DELIVERY":
                if (!basket.isGroup()) getBinding().btnShareOrder.setVisibility(View.VISIBLE);
                break;
            case "REJECTED":
            case "DELIVERED":
            case "CANCELED":
                getBinding().btnSupport.setVisibility(View.VISIBLE);
                break;
        }
        // Registers the tooltip only if the share button is visible at this point.
        showReceiptTooltip();
        // When AppExtensionsKt.isHuaweiProd() is true, the share button ends up hidden.
        if (AppExtensionsKt.isHuaweiProd()) {
            getBinding().btnShareOrder.setVisibility(View.GONE);
        }
    }

    private void showReceiptTooltip() {
        if (getBinding().btnShareOrder.getVisibility() == View.VISIBLE) {
            // Waits for layout so the tooltip can anchor to the button's measured position. The
            // listener removes itself first, so the tooltip is shown once per registration.
            getBinding().btnShareOrder.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            getBinding().btnShareOrder.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            new ShareOrderTooltip(requireContext()).showTooltip(
                                    getBinding().btnShareOrder.getRootView(),
                                    getBinding().btnShareOrder,
                                    true);
                        }
                    });
        }
    }

    private void setupPaymentMethod() {
        // Both radios are disabled, so the payment choice is display-only. Credit is checked when
        // the basket's payment type equals the CREDIT_CARD value; otherwise the radios are left as
        // the layout set them.
        getBinding().radioCash.setEnabled(false);
        getBinding().radioCredit.setEnabled(false);
        if (PaymentType.CREDIT_CARD.getValue().equals(basket.getPaymentType()))
            getBinding().radioCredit.setChecked(true);
        getBinding().tvNoOnlinePayment.setVisibility(View.GONE);
    }

    private void showAddressSection() {
        // Puts the address block in display mode by hiding the label, the change button and the
        // no-delivery warning, and showing the area, address and phone lines.
        getBinding().includeUserAddress.tvDeliverToLabel.setVisibility(View.GONE);
        getBinding().includeUserAddress.btnChangeAddress.setVisibility(View.GONE);
        getBinding().includeUserAddress.btnChangeAddress.setText(R.string.action_change);
        getBinding().includeUserAddress.tvDoesntDeliver.setVisibility(View.GONE);
        getBinding().includeUserAddress.tvUserArea.setVisibility(View.VISIBLE);
        getBinding().includeUserAddress.tvUserAddress.setVisibility(View.VISIBLE);
        getBinding().includeUserAddress.tvUserPhone.setVisibility(View.VISIBLE);
    }

    private void hideBottomBar() {
        getBinding().layoutPlaceOrder.getRoot().setVisibility(View.GONE);
        // Drops the scroll view's bottom margin now that the place-order bar is gone. The cast
        // needs the parent to provide margin layout params.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getBinding().scrollView.getLayoutParams();
        layoutParams.bottomMargin = 0;
        getBinding().scrollView.setLayoutParams(layoutParams);
    }
    // endregion

    // region Analytics
    private void trackShareOrder(String orderUuid, String userName, String email, String phone) {
        prinelioApplication.Companion.getInstance().getAnalytics().track(
                "Action: Share Order",
                new AnalyticsParams()
                        .put("Order UUID", orderUuid)
                        .put("User Name", userName)
                        .put("User Number", phone)
                        .put("Email", email)
                        .put("Language", LocaleHelper.isArabic(requireContext()) ? "Ar" : "En")
                        .put("SourceScreen", "Order Page Details")
        );
    }
    // endregion

    // region Helper Methods
    private void onContactSupportClick(View v) {
        contactSupport();
    }

    private void onRestaurantClick(View v) {
        openPreviousOrders();
    }

    private void onRestaurantDetailsClick(View v) {
        openPreviousOrders();
    }

    private void openPreviousOrders() {
        // restaurant and its data must be non-null; they come from the arguments or from
        // showRestaurant.
        RestaurantActivity.startWithShortCode(
                requireContext(),
                restaurant.getData().getShortCode(),
                null, "Previous Orders");
    }
    // endregion

    // region Callbacks
    public interface OrderDetailsFragmentListener {}
    // endregion
}
