/*
 * Shows one menu item from the restaurant's current branch and lets the user pick a size, extras
 * and quantity, then hands the choice to the injected AddItemPresenter to be added to a basket.
 * onCreate passes the intent's basket, area and zone extras to the presenter. The presenter calls
 * back setArea, setZone and setRestaurant. setRestaurant looks up the item and binds the whole
 * screen. Size and extra changes arrive through the ItemSizeCallback methods and update the shared
 * itemState, selectedSize, selectedExtras and the shown total. The add button sends the selection
 * to the presenter for validation, and the presenter reports the outcome by setting an OK result
 * intent whose "action key" tells the caller what to do next.
 */
package com.prinelio.app.layers.presentation.features.items.add;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.prinelio.app.R;
import com.prinelio.app.prinelioApplication;
import com.prinelio.app.layers.entities.UserBasketState;
import com.prinelio.app.layers.entities.basket.domain.BasketCompact;
import com.prinelio.app.layers.entities.exceptions.UpdateBasketStateError;
import com.prinelio.app.layers.presentation.components.ErrorSheetFragment;
import com.prinelio.app.layers.presentation.components.GuestLoginSheetActivity;
import com.prinelio.app.layers.presentation.features.auth.guestName.GuestNameActivity;
import com.prinelio.datasource.local.model.Area;
import com.prinelio.datasource.local.model.BasketItem;
import com.prinelio.datasource.local.model.Zone;
import com.prinelio.datasource.remote.model.others.ExtraItemCategory;
import com.prinelio.datasource.remote.model.others.ExtraItemSize;
import com.prinelio.datasource.remote.model.others.ItemSize;
import com.prinelio.datasource.remote.model.others.MenuCategory;
import com.prinelio.datasource.remote.model.others.MenuItem;
import com.prinelio.datasource.remote.model.restaurant.Restaurant;
import com.google.android.material.appbar.AppBarLayout;

import app.analytics.AnalyticsParams;
import app.ui.binding.ActivityItemDetailsBinding;
import app.menu.item.ItemShareHelper;
import app.menu.item.ItemSizeCallback;
import app.prefs.PhotoUrl;
import app.prefs.ShareHelper;
import app.prefs.ShareOptions;
import app.util2.AppExtensionsKt;
import app.util2.BranchUiHelper;
import app.util2.DialogHelper;

import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import kotlin.jvm.functions.Function1;

import userdata.UserDataHelper;

import logging.Logger;

public class ItemDetailsActivity extends ItemDetailsBaseActivity<ActivityItemDetailsBinding> implements
        ItemSizeCallback,
        AddItemView,
        ErrorSheetFragment.ErrorDismissListener {

    /**
     * The activity itself, kept in a field for the dialog and toast helpers.
     */
    private final Context context = this;
    /**
     * Holds the item and the per-category extras count map that the details controller and the
     * presenter both read. It is created in setupItemController.
     */
    ItemDetailsData itemState;
    /**
     * Starts at 1 and changes only through setQuantityText, so it stays put while the add layout
     * is disabled.
     */
    private int quantity = 1;
    /**
     * Set by the base class's inject(), which runs inside super.onCreate, so it is ready before
     * onCreate reads it.
     */
    @Inject AddItemPresenter basketPresenter;
    /**
     * Read from the "branch_delivers" extra, defaulting to false, and passed to the presenter when
     * it decides the add button state.
     */
    private boolean branchDelivers;
    private boolean orderingEnabled;
    private boolean itemAvailable;
    /**
     * Becomes true once the user accepts the branch-closed dialog, and is then passed on every
     * later add.
     */
    private boolean zonePromptSkipped;
    /**
     * Returned as the canceled result so the caller gets the item back. Liking the item also flags
     * it as changed here.
     */
    private Intent resultIntent;
    private MenuItem menuItem;
    /**
     * Unit price of the chosen size, or of the first size until one is chosen. Extras are added on
     * top in updateTotalPrice.
     */
    private double itemPrice;
    private ItemSize selectedSize;
    /**
     * Replaced wholesale by onSizesChanged. It starts empty so price totals work before any extra
     * is picked.
     */
    private List<ExtraItemSize> selectedExtras;
    private Restaurant restaurant;
    private ProgressDialog loadingDialog;
    private MenuCategory menuCategory;
    private String categoryName;
    private Area area;
    private Zone zone;
    private String flow;

    @Override
    public void onErrorDismissed(ErrorSheetFragment.ErrorType type) {
        // Every error type closes the screen.
        finish();
    }

    @Override
    public void showRetry(Subject<Boolean> subject, Throwable throwable) {
        DialogHelper.showRetryDialog(this, subject, throwable);
    }

    @Override
    public void refreshItem(MenuItem menuItem) {
        // Ignores the passed item and rebinds the like button from the field menuItem.
        bindLikeState();
    }

    @Override
    public void notifyItemAdded() {
        // Reuses the stored flag, so an add made after accepting the branch-closed dialog still
        // skips the zone prompt.
        addItemToBasket(zonePromptSkipped);
    }

    @Override
    protected boolean handleGuestError(Throwable error) {
        // Basket state update failures are shown through their cause and reported as handled. Any
        // other error falls back to the base handling.
        if (error instanceof UpdateBasketStateError) {
            showError(error.getCause());
            return true;
        }
        return super.handleGuestError(error);
    }

    @Override
    public void showOnlyAdminCanOrder() {
        // Needs both restaurant and zone to be set already, because their names fill the banner
        // text.
        showBannerMessage(true, String.format(getString(R.string.message_not_deliver_area), restaurant.getData().getName(), zone.getName()));
    }

    @Override
    public void addItem(String uuid, String itemUuid, String userName) {
        // The join-group outcome goes to the caller with the basket uuid and the user name. The
        // caller is expected to act on the "action key" extra.
        Intent intent = new Intent()
                .putExtra("action key", "action join group")
                .putExtra("item", itemUuid)
                .putExtra("basket uuid", uuid)
                .putExtra("user_name", userName)
                .putExtra("category", categoryName);
        setResult(RESULT_OK, intent);
    }

    @Override
    public void refreshBasketView() {
        // Runs the same size and extras validation as the add button, using the current
        // selections.
        basketPresenter.submitSizeSelection(selectedSize, itemState.getExtrasCountMap(), selectedExtras);
    }

    @Override
    public void showExtrasSummary(String extras) {
        // Analytics only. The order value comes from the selected size, so this expects a size to
        // have been chosen.
        prinelioApplication.Companion.getApplicationInstance().getAnalytics().trackEvent("Action: Add Item to Basket", new AnalyticsParams()
                .put("Restaurant Name", restaurant.getData().getName())
                .put("Restaurant UUID", restaurant.getUuid())
                .put("Item Name", menuItem.getData().getName())
                .put("Item Id", menuItem.getUuid())
                .put("Order Value", selectedSize.getData().getPrice())
                .put("Extras", extras)
                .put("Category", categoryName)
                .put("FLOW", flow)
                .put("Guest Flag", UserDataHelper.isGuestUser() ? "Yes" : "No"));
    }

    @Override
    public void showSizeValidationError() {
        prinelioApplication.Companion.getApplicationInstance().getAnalytics().trackEvent("Error: Extras are below/above required",
                new AnalyticsParams().put("Restaurant Name", restaurant.getData().getName()).put("Item Name", menuItem.getData().getName()));
        // A duration of 0 matches Toast.LENGTH_SHORT.
        DialogHelper.showToastResource(context, R.string.message_min_extras, 0);
    }

    @Override
    public void setArea(Area area) {
        this.area = area;
    }

    @Override
    public void addItemWithUuid(String itemUuid, boolean zonePrompt) {
        // The create-basket outcome carries the zone uuid, so the zone must be set, plus whether
        // the zone prompt was skipped.
        Intent intent = new Intent()
                .putExtra("action key", "action create")
                .putExtra("item", itemUuid)
                .putExtra("zone uuid", zone.getUuid())
                .putExtra("category", categoryName)
                .putExtra("zone prompt", zonePrompt);
        setResult(RESULT_OK, intent);
    }

    @Override
    public void showBranchClosed() {
        // Proceed adds the item with the zone prompt skipped. Cancel has no handler of its own.
        DialogHelper.showDialogTwoButtons(context, String.format(getString(R.string.title_no_delivery_now), restaurant.getData().getName()), null, R.string.action_proceed, R.string.action_cancel, (dialog, which) -> onNoDeliveryAccepted(dialog, which), null);
    }

    @Override
    public void showNotAvailableForDelivery() {
        showBannerMessage(true, getString(R.string.label_s_not_available_for_delivery, menuItem.getData().getName()));
    }

    @Override
    public void setZone(Zone zone) {
        this.zone = zone;
    }

    @Override
    public void setRestaurant(Restaurant restaurant) {
        // Order matters here: the item must be loaded first, so the canceled result intent built
        // next carries the resolved item.
        this.restaurant = restaurant;

        loadItemFromRestaurant();
        prepareResultIntent();
    }

    @Override
    public void showBasketInAnotherRestaurant(String name) {
        // Confirming asks the presenter to reload the basket session. The name fills the title.
        DialogHelper.showDialogTwoButtons(context, String.format(getString(R.string.title_confirm_leaving_basket), name), getString(R.string.body_confirm_leaving_basket), R.string.action_leave_basket, R.string.action_cancel, (dialog, which) -> onLeaveBasketConfirmed(dialog, which), null);
    }

    @Override
    public void addItemToExistingBasket(Boolean zonePrompt, String itemUuid) {
        // A null item uuid leaves whatever result was set before unchanged.
        if (itemUuid != null) {
            Intent intent = new Intent()
                    .putExtra("action key", "action add")
                    .putExtra("item", itemUuid)
                    .putExtra("zone prompt", zonePrompt)
                    .putExtra("category", categoryName);
            setResult(RESULT_OK, intent);
        }
    }

    private void onLeaveBasketConfirmed(DialogInterface dialog, int which) {
        basketPresenter.reloadBasketSession();
    }

    @Override
    public void setAddEnabled(boolean enable) {
        // Always hides the banner first. The enabled state of layoutAddToBasket also gates
        // quantity changes and price updates.
        showBannerMessage(false, null);
        getBinding().layoutAddToBasket.setEnabled(enable);
        getBinding().layoutAddToBasket.setClickable(enable);
        getBinding().btnPlaceOrder.setEnabled(enable);
        getBinding().btnPlaceOrder.setClickable(enable);
    }

    @Override
    public void setAdminState(boolean admin) {
        // The admin flag picks the title, body and confirm label, and is passed on to
        // handleLoginResult when confirmed.
        DialogHelper.showDialogTwoButtons(
                context,
                getString(admin ? R.string.title_admin_confirm_leaving_group : R.string.title_confirm_leaving_group),
                getString(admin ? R.string.body_admin_confirm_leaving_group : R.string.body_confirm_leaving_group),
                admin ? R.string.action_admin_leave_group : R.string.action_leave_group,
                R.string.action_cancel,
                (dialog, which) -> onLeaveGroupConfirmed(admin, dialog, which),
                null
        );
    }

    private void onLeaveGroupConfirmed(boolean admin, DialogInterface dialog, int which) {
        basketPresenter.handleLoginResult(admin);
    }

    @Override
    public void close() {
        finish();
    }

    private void onLikeClicked(View v) {
        likeItem();
    }

    /**
     * Copies the button's current checked state into the item, rebinds the button from the item,
     * then sends the like request. The order keeps the shown count and checked state in line with
     * the item data.
     */
    public void likeItem() {
        prinelioApplication.Companion.getApplicationInstance().getAnalytics().trackAction("Action: Like Item");
        toggleLikeState();
        bindLikeState();
        basketPresenter.createLikeRequest(menuItem);
    }

    private void bindLikeState() {
        getBinding().btnLike.setChecked(menuItem.getData().getLiked());
        // Shows the like count through the branch formatter.
        getBinding().btnLike.setText(BranchUiHelper.formatCount(menuItem.getData().getLikesCount()));
    }

    private void toggleLikeState() {
        menuItem.getData().setLiked(getBinding().btnLike.isChecked());
        resultIntent.putExtra("item_status_changed", true);
    }

    private void prepareResultIntent() {
        // Canceled is the default result, so backing out still returns the item and any like
        // change.
        resultIntent = new Intent().putExtra("item", menuItem);
        setResult(Activity.RESULT_CANCELED, resultIntent);
    }

    private void loadItemFromRestaurant() {
        // The "item" extra is the item uuid. If the current branch has no such item, the screen
        // closes and no binding happens.
        menuItem = restaurant.getData().getCurrentBranch().getData().getMenuItem(getIntent().getStringExtra("item"));
        if (menuItem == null) {
            finish();
            return;
        }
        // The category is found by the same item uuid, giving the category that holds this item.
        menuCategory = restaurant.getData().getCurrentBranch().getData().getMenuCategory(getIntent().getStringExtra("item"));
        orderingEnabled = restaurant.getData().getCurrentBranch().getData().getOrderingEnabled(area);
        itemAvailable = !menuItem.isUnavailable();
        // A "category" extra from the caller takes priority over the branch's own category name.
        if (getIntent().getStringExtra("category") != null) {
            categoryName = getIntent().getStringExtra("category");
        } else {
            categoryName = restaurant.getData().getCurrentBranch().getData().getMenuCategory(getIntent().getStringExtra("item")).getData().getName();
        }

        // The toolbar and header image come first, then the details. showAvailabilityMessage runs
        // last because it checks header and add layout visibility, which those steps set.
        setupToolbar();
        loadHeaderImage();
        bindItemDetails();

        showAvailabilityMessage(menuItem, orderingEnabled);
    }

    /**
     * When ordering is disabled, that message wins. Otherwise later checks overwrite earlier ones.
     * For example, an item that is both unavailable and not available now shows the
     * currently-unavailable message.
     */
    private void showAvailabilityMessage(MenuItem menuItem, boolean orderingEnabled) {
        String message;
        if (!orderingEnabled) {
            message = getString(R.string.message_no_online_ordering);
        } else {
            message = menuItem.isUnavailable() ? getString(R.string.message_item_not_available) : "";
            if (!menuItem.isAvailableForDelivery()) {
                message = getString(R.string.message_item_not_available_for_delivery);
            }
            if (!menuItem.getData().getAvailableInBranch()) {
                message = getString(R.string.message_item_not_available_in_branch);
            }
            if (!menuItem.getData().getAvailableNow()) {
                message = getString(R.string.message_item_currently_unavailable);
            }
        }

        getBinding().viewImgOverlay.setText(message);
        // An empty message hides the overlay.
        getBinding().viewImgOverlay.setVisibility(message.isEmpty() ? View.GONE : View.VISIBLE);
        // Fall back to a toast when neither the add controls nor the header is visible
        if (getBinding().layoutAddToBasket.getVisibility() == View.GONE
                && getBinding().layoutHeader.getVisibility() == View.GONE
                && !message.isEmpty()) {
            DialogHelper.showBoldToast(this, message, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void showNotAvailableNow() {
        // Shows the category's formatted availability window, so menuCategory must have been
        // resolved.
        showBannerMessage(true,
                getString(R.string.available_from_to,
                        menuCategory.getData().getFormattedAvailableFrom(),
                        menuCategory.getData().getFormattedAvailableTo()));
    }

    @Override
    public void showLoginMessage(String joinType) {
        // Analytics only. Needs area and restaurant to be set.
        prinelioApplication.Companion.getApplicationInstance().getAnalytics().trackEvent("Action: Join Group", new AnalyticsParams()
                .put("Join Type", joinType)
                .put("Area", area.getName())
                .put("Restaurant Name", restaurant.getData().getName())
                .put("Restaurant UUID", restaurant.getUuid()));
    }

    @Override
    public void showNotAvailableInBranch() {
        // Uses the area name, so area must be non-null here.
        showBannerMessage(true, getString(R.string.label_s_not_available_in_branch, menuItem.getData().getName(), area.getName()));
    }

    private void showBannerMessage(boolean show, String msg) {
        // Passing false hides the banner and clears its text with null.
        getBinding().tvError.setVisibility(show ? View.VISIBLE : View.GONE);
        getBinding().tvError.setText(msg);
    }

    @Override
    public void hideLoading2() {
        // This variant of hiding the loading state closes the screen.
        finish();
    }

    /**
     * The extra keys must match the ones read in onCreate and loadItemFromRestaurant.
     * userBasketState must be the exact name of a UserBasketState constant, since onCreate passes
     * it to valueOf, which throws on an unknown or null name. Request code 14.
     */
    public static void startForAddToBasket(Activity activity, String itemUuid, String category, boolean branchDelivers,
                                           String userUuid, String area, String zone, BasketCompact basketCompact, String basketUuid,
                                           String userBasketState, String flow) {
        Intent intent = new Intent(activity, ItemDetailsActivity.class);
        intent.putExtra("item", itemUuid);
        intent.putExtra("category", category);
        intent.putExtra("branch_delivers", branchDelivers);
        intent.putExtra("area", area);
        intent.putExtra("basket", basketCompact);
        intent.putExtra("basket uuid", basketUuid);
        intent.putExtra("zone", zone);
        intent.putExtra("user basket state", userBasketState);
        intent.putExtra("userUuid", userUuid);
        intent.putExtra("flow", flow);
        activity.startActivityForResult(intent, 14);
    }

    /**
     * Same extras as startForAddToBasket, but started from the fragment, so the result is
     * delivered to the fragment.
     */
    public static void startFromFragment(Fragment fragment, String itemUuid, String category, boolean branchDelivers,
                                         String userUuid, String area, String zone, BasketCompact basketCompact, String basketUuid,
                                         String userBasketState, String flow) {
        Intent intent = new Intent(fragment.getContext(), ItemDetailsActivity.class);
        intent.putExtra("item", itemUuid);
        intent.putExtra("category", category);
        intent.putExtra("branch_delivers", branchDelivers);
        intent.putExtra("area", area);
        intent.putExtra("basket", basketCompact);
        intent.putExtra("basket uuid", basketUuid);
        intent.putExtra("zone", zone);
        intent.putExtra("user basket state", userBasketState);
        intent.putExtra("userUuid", userUuid);
        intent.putExtra("flow", flow);
        fragment.startActivityForResult(intent, 14);
    }

    private void addItemToBasket(boolean zonePromptSkipped) {
        // With no size chosen, both the size uuid and the size name are empty strings.
        String sizeUuid = selectedSize == null ? "" : selectedSize.getUuid();
        String sizeName = selectedSize != null ? selectedSize.getData().getName() : "";
        // Id 0 and the trimmed special instructions. The unit price comes from the chosen size and
        // does not include extras, which are passed separately.
        BasketItem item = new BasketItem(
                0L,
                menuItem.getUuid(),
                menuItem.getData().getName(),
                itemPrice,
                getBinding().etInstructions.getText().toString().trim(),
                sizeUuid,
                sizeName,
                quantity,
                menuItem.getData().getPhotoUrl(),
                menuCategory.getUuid(),
                null);

        // The presenter receives the extras, category, restaurant, area and zone alongside the
        // item, and decides which basket flow follows.
        basketPresenter.addItem(item, selectedExtras, menuCategory, restaurant, area, zone, zonePromptSkipped);
    }

    @Override
    public void showGroupLocked() {
        showBannerMessage(true, getString(R.string.msg_basket_locked_add));
    }

    @Override
    public void showRestaurantClosed() {
        showBannerMessage(true, String.format(getString(R.string.message_delivery_closed), restaurant.getData().getName()));
    }

    @Override
    public void showBasketAdded() {
        GuestNameActivity.open(this);
    }

    @Override
    public void showSelectBasketFirst() {
        GuestLoginSheetActivity.start(this);
    }

    @Override
    public void showSizeRequired() {
        prinelioApplication.Companion.getApplicationInstance().getAnalytics().trackEvent("Error: Extras are below/above required",
                new AnalyticsParams().put("Restaurant Name", restaurant.getData().getName()).put("Item Name", menuItem.getData().getName()));
        DialogHelper.showToastResource(context, R.string.message_choose_size, 0);
    }

    @Override
    public void addItemToGroupBasket(String itemUuid, String groupBasketUuid) {
        Intent intent = new Intent()
                .putExtra("action key", "action add to group")
                .putExtra("basket uuid", groupBasketUuid)
                .putExtra("category", categoryName)
                .putExtra("item", itemUuid);
        setResult(RESULT_OK, intent);
    }

    @Override
    public void startLoading() {
        // Replaces any earlier dialog reference. hideLoading dismisses only the latest one.
        loadingDialog = DialogHelper.showProgressDialogCancelable(this, R.string.message_loading, false);
    }

    @Override
    public void hideLoading() {
        // Guards against hideLoading running before any startLoading.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public boolean isLoading() {
        return loadingDialog != null && loadingDialog.isShowing();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must stay first: the base class injects the presenter when the context becomes available
        // during super.onCreate.
        super.onCreate(savedInstanceState);

        // Initialised before any callback can read it.
        selectedExtras = new ArrayList<>();
        branchDelivers = getIntent().getBooleanExtra("branch_delivers", false);
        flow = getIntent().getStringExtra("flow");

        BasketCompact basketCompact = getIntent().getParcelableExtra("basket");
        String basketUuid = getIntent().getStringExtra("basket uuid");
        String basketState = getIntent().getStringExtra("user basket state");
        String area = getIntent().getStringExtra("area");
        String zone = getIntent().getStringExtra("zone");

        // This call is what later triggers setArea, setZone and setRestaurant, so the UI is bound
        // afterwards rather than here.
        basketPresenter.restoreBasketState(UserBasketState.valueOf(basketState), basketCompact, basketUuid, area, zone);

        // Listeners are set once here. Their actions depend on state filled later by
        // setRestaurant.
        getBinding().btnLike.setOnClickListener(this::onLikeClicked);
        getBinding().btnIncrement.setOnClickListener(this::onIncreaseClicked);
        getBinding().btnDecrement.setOnClickListener(this::onDecreaseClicked);
        getBinding().btnPlaceOrder.setOnClickListener(this::onAddToBasketClicked);
    }

    private void bindItemDetails() {
        // The name is trimmed, and the description is used as is. The description is expected to
        // be non-null.
        getBinding().tvMenuItemName.setText(menuItem.getData().getName().trim());

        // Hide description when empty
        getBinding().tvMenuItemDesc.setVisibility(menuItem.getData().getDescription().isEmpty() ? View.GONE : View.VISIBLE);
        getBinding().tvMenuItemDesc.setText(menuItem.getData().getDescription());

        bindLikeState();

        // One size shows its exact price and sets itemPrice. Several sizes show the first and last
        // prices as a range, for example 50 and 80 giving a from-50-to-80 label. No sizes shows 0.
        if (menuItem.getData().getSizes().size() == 1) {
            // Single size item - set price directly
            itemPrice = menuItem.getData().getSizes().get(0).getData().getPrice();
            setPriceText(String.valueOf(menuItem.getData().getSizes().get(0).getData().getPrice()));
        } else if (menuItem.getData().getSizes().size() > 1) {
            // Multiple sizes - show price range
            int index = menuItem.getData().getSizes().size() - 1;

            setPriceText(String.format(getString(R.string.label_start_end_f),
                    menuItem.getData().getSizes().get(0).getData().getPrice(),
                    menuItem.getData().getSizes().get(index).getData().getPrice()));
        } else {
            // No sizes - show 0 as default
            setPriceText(String.valueOf(0));
        }

        // The controller must exist before initExtraCategories, which writes into the itemState it
        // creates.
        setupItemController();

        initExtraCategories();
        bindAddButtonVisibility();
        // Then bindOrderingState may set itemPrice to the first size and redraw the total.
        resetQuantity();

        bindOrderingState();
        bindShareButtons();
    }

    private void setPriceText(String text) {
        // The same currency-formatted text goes to both the body label and the toolbar label.
        getBinding().tvMenuItemPrice.setText(String.format(getResources().getString(R.string.label_text_egp), text));
        getBinding().tvPriceToolbar.setText(String.format(getResources().getString(R.string.label_text_egp), text));
    }

    private void setupToolbar() {
        configureToolbar(getBinding().toolbar, true, R.drawable.icons_navigation_24px_white_back_vd, "");
        getBinding().tvTitle.setText(restaurant.getData().getName());

        // The scroll range is captured once, at the first offset event. The bar counts as fully
        // collapsed when the offset equals its negative, for example range 400 and offset -400.
        // wasCollapsed makes the restore step run only once per move away from collapse.
        getBinding().appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean wasCollapsed = false;
            int totalScrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (totalScrollRange == -1)
                    totalScrollRange = appBarLayout.getTotalScrollRange();

                if (totalScrollRange + verticalOffset == 0) {
                    onAppBarCollapsed(ItemDetailsActivity.this);
                    wasCollapsed = true;
                } else if (wasCollapsed) {
                    // Undoes showToolbarExpandedState: the title and toolbar price are hidden
                    // again, the body price returns and the back arrow replaces the close icon.
                    getBinding().tvTitle.setVisibility(View.GONE);
                    getBinding().tvMenuItemPrice.setVisibility(View.VISIBLE);
                    getBinding().tvPriceToolbar.setVisibility(View.INVISIBLE);
                    getBinding().btnShareItem.setVisibility(View.GONE);
                    getSupportActionBar().setHomeAsUpIndicator(R.drawable.icons_navigation_24px_white_back_vd);
                    wasCollapsed = false;
                }
            }
        });
    }

    /**
     * Despite its name, this shows the collapsed-bar look. It runs when the bar collapses or when
     * there is no header image.
     */
    private void showToolbarExpandedState() {
        getBinding().tvTitle.setVisibility(View.VISIBLE);
        getBinding().tvMenuItemPrice.setVisibility(View.INVISIBLE);
        getBinding().tvPriceToolbar.setVisibility(View.VISIBLE);
        // The share button is skipped in builds where isHuaweiProd is true.
        if (!AppExtensionsKt.isHuaweiProd()) getBinding().btnShareItem.setVisibility(View.VISIBLE);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_clear_black_24dp);
    }

    static void onAppBarCollapsed(ItemDetailsActivity activity) {
        activity.showToolbarExpandedState();
    }

    private void bindOrderingState() {
        // The add controls are shown only when the branch allows online ordering in this area.
        getBinding().layoutAddToBasket.setVisibility(orderingEnabled ? View.VISIBLE : View.GONE);

        // Starts the unit price at the first size and redraws the total. Nothing changes if the
        // add layout is disabled.
        if (menuItem.getData().getSizes().size() > 0) {
            itemPrice = menuItem.getData().getSizes().get(0).getData().getPrice();
            updateTotalPrice();
        }
        if (orderingEnabled) {
            // The presenter then decides whether adding is allowed and reports back through the
            // view methods.
            basketPresenter.updateAddButtonState(restaurant, menuItem, branchDelivers);
        }
    }

    private void bindAddButtonVisibility() {
        // Special instructions need both ordering enabled and the item available.
        getBinding().groupInstructions.setVisibility(orderingEnabled && itemAvailable ? View.VISIBLE : View.GONE);
    }

    private void initExtraCategories() {
        // Builds a fresh map with each extra category at count 0 and clears each category's size
        // uuid. onCancel reuses this to reset all extras.
        itemState.setExtrasCountMap(new HashMap<>());
        for (ExtraItemCategory category : menuItem.getData().getExtraCategories()) {
            category.setSizeUUID("");
            itemState.getExtrasCountMap().put(category, 0);
        }
    }

    private void resetQuantity() {
        // Shows the current quantity without changing it, and disables decrement because a fresh
        // screen starts at 1.
        setQuantityText(quantity);
        getBinding().btnDecrement.setEnabled(false);
    }

    private void loadHeaderImage() {
        // A null or empty photo collapses the app bar and hides the header, which lets
        // showAvailabilityMessage fall back to a toast.
        if (menuItem.getData().getPhotoUrl() == null || menuItem.getData().getPhotoUrl().isEmpty()) {
            getBinding().appBar.setExpanded(false);
            getBinding().layoutHeader.setVisibility(View.GONE);
            showToolbarExpandedState();
        } else {
            AppExtensionsKt.loadImage(getBinding().ivItemPhoto, PhotoUrl.Companion.buildDefaultUrl(menuItem.getData().getPhotoUrl()));
        }
    }

    private void setupItemController() {
        itemState = new ItemDetailsData(menuItem, orderingEnabled, new HashMap<>(), true, true);
        ItemDetailsV2Controller itemDetailsV2Controller = new ItemDetailsV2Controller(this, this);
        getBinding().rvDetails.setController(itemDetailsV2Controller);
        // The categories are expanded before the data is set, so the first render shows them open.
        itemDetailsV2Controller.expandAllCategories(itemState);
        itemDetailsV2Controller.setData(itemState);
    }

    private void bindShareButtons() {
        String text = ItemShareHelper.INSTANCE.buildShareText(this, menuItem, restaurant.getData().getName());
        String image = ItemShareHelper.INSTANCE.getItemImageUrl(menuItem.getData().getPhotoUrl(), restaurant.getData().getLogo());
        Map<String, String> map = new HashMap<>();
        // The item uuid is sent as the "dishUUID" link parameter.
        map.put("dishUUID", menuItem.getUuid());
        getBinding().btnShareItem.setOnClickListener(v -> onShareSheetFirstAction(text, image, map, v));
        getBinding().fabShare.setOnClickListener(v -> onShareSheetSecondAction(text, image, map, v));
        // The floating share button is hidden in builds where isHuaweiProd is true.
        getBinding().fabShare.setVisibility(AppExtensionsKt.isHuaweiProd() ? View.GONE : View.VISIBLE);
    }

    private void onShareSheetSecondAction(String text, String image, Map<String, String> map, View v) {
        showShareSheet(text, image, map);
    }

    private void onShareSheetFirstAction(String text, String image, Map<String, String> map, View v) {
        showShareSheet(text, image, map);
    }

    private void showShareSheet(String text, String image, Map<String, String> map) {
        ShareOptions shareLabels = new ShareOptions(
                getString(R.string.visit_website),
                getString(R.string.check_app),
                getString(R.string.action_share)
        );
        // The shared link is the restaurant's share path appended to a fixed site prefix. It is
        // shared together with the item's name, description, image and text.
        ShareHelper.INSTANCE.shareLink(this,
                "https://www.dining.example" + restaurant.getData().getShareLink(), true, map, image,
                menuItem.getData().getName(),
                menuItem.getData().getDescription(),
                text, null, ShareHelper.INSTANCE.getDefaultParams(), shareLabels);
        prinelioApplication.Companion.getApplicationInstance().getAnalytics().trackEvent("Action: Share Dish", new AnalyticsParams()
                .put("Restaurant Name", restaurant.getData().getName())
                .put("Restaurant UUID", restaurant.getUuid())
                .put("Item Name", menuItem.getData().getName()));
    }

    private void onIncreaseClicked(View view) {
        increaseQuantity();
    }

    private void onDecreaseClicked(View view) {
        decreaseQuantity();
    }

    private void onAddToBasketClicked(View view) {
        submitBasketItem();
    }

    public void increaseQuantity() {
        // The quantity is updated first so the decrement check uses the new value. While the add
        // layout is disabled, neither the count nor the price changes.
        setQuantityText(quantity + 1);
        getBinding().btnDecrement.setEnabled(quantity > 1);
        updateTotalPrice();
    }

    public void decreaseQuantity() {
        // There is no floor here. The disabled decrement button stops it at 1, for example 2 goes
        // to 1 and then decrement turns off.
        setQuantityText(quantity - 1);
        getBinding().btnDecrement.setEnabled(quantity > 1);
        updateTotalPrice();
    }

    private void setQuantityText(int count) {
        // Ignores changes while adding is disabled, keeping the field and the label in step.
        if (getBinding().layoutAddToBasket.isEnabled()) {
            quantity = count;
            getBinding().tvQuantityStepper.setText(String.valueOf(quantity));
        }
    }

    private void updateTotalPrice() {
        if (getBinding().layoutAddToBasket.isEnabled()) {
            // The total is (unit price + each extra's price) × quantity. For example 50 with
            // extras 5 and 10 at quantity 2 gives 100 + 10 + 20 = 130, shown with two decimals.
            double overall = itemPrice * quantity;

            // calculate the total price of the extras
            for (ExtraItemSize extra : selectedExtras)
                overall += extra.getData().getPrice() * quantity;
            // show the current value
            setPriceText(AppExtensionsKt.formatDecimal2(overall));
        }
    }

    public void submitBasketItem() {
        // The presenter validates the size and extras counts. On success it is expected to call
        // back notifyItemAdded.
        basketPresenter.submitSizeSelection(selectedSize, itemState.getExtrasCountMap(), selectedExtras);
    }

    private void onNoDeliveryAccepted(DialogInterface dialog, int which) {
        // Sets the flag before adding, so later adds through notifyItemAdded also skip the zone
        // prompt.
        zonePromptSkipped = true;
        addItemToBasket(true);
    }

    @Override
    public void onSizesChanged(List<ExtraItemSize> extraItemSizes, Map<ExtraItemCategory, Integer> map) {
        // The controller sends the full current extras list and count map. Both replace the old
        // ones before the total is recomputed.
        selectedExtras = extraItemSizes;

        itemState.setExtrasCountMap(map);
        Logger.d("EXTRA_COUNT" + itemState.getExtrasCountMap().size() + ", " + selectedExtras.size());

        updateTotalPrice();
    }

    @Override
    public void onCancel() {
        // Resets every extra count to 0.
        initExtraCategories();
    }

    @Override
    public void onSizeSelected(ItemSize selectedSize) {
        this.selectedSize = selectedSize;
        // The new size's price becomes the unit price, and the total is recomputed with the
        // current extras and quantity.
        itemPrice = selectedSize.getData().getPrice();
        updateTotalPrice();
    }

    @Override
    public Function1<LayoutInflater, ActivityItemDetailsBinding> getBindingInflater() {
        // The base class uses this to inflate the view binding.
        return ActivityItemDetailsBinding::inflate;
    }

    private void onAddItemActivityResult(int resultCode, Intent data) {
        // Request code 9: OK continues the add as a new login, and canceled shows a won't-be-added
        // toast. Other codes are ignored.
        if (RESULT_OK == resultCode) {
            // proceed with the basket add
            basketPresenter.onNewLogin();
        } else if (RESULT_CANCELED == resultCode) {
            DialogHelper.showToastResource(this, R.string.message_item_wont_be_added, 0);
        }
    }

    private void onGuestNameResult(int resultCode, Intent data) {
        // OK hands the entered guest name to the presenter. The custom code -101 continues as a
        // new login instead.
        if (RESULT_OK == resultCode) {
            basketPresenter.onGuestLogin(data.getStringExtra("guest name"));
        } else if (resultCode == -101) {
            basketPresenter.onNewLogin();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request codes 9 and 15 are handled. Any other code is left to the superclass call
        // above.
        switch (requestCode) {
            case 9:
                onAddItemActivityResult(resultCode, data);
                break;
            case 15:
                onGuestNameResult(resultCode, data);
                break;
        }
    }

}
