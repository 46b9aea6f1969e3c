/*
 * Edits one basket item in a screen. onCreate reads the item, the group flag and basket or
 * restaurant details from the intent, then hands them to the injected presenter. The presenter
 * answers through the view methods: bindEditItem fills the views and builds the details list. Size
 * and extras callbacks from that list update selectedSize, unitPrice, selectedExtras and the
 * extras count map, and each one recomputes the price shown. saveChanges writes the edits into the
 * basket item and sends them to the presenter only if the extras pass validation. While the
 * progress bar is visible, save, return and up navigation are ignored.
 */
package com.prinelio.app.layers.presentation.features.items.edit;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.basket3.BasketItemDomain;

import app.ui.binding.ActivityItemDetailsBinding;

import com.prinelio.app.R;
import com.prinelio.app.layers.entities.exceptions.GetItemDetailsError;
import com.prinelio.app.layers.presentation.components.ErrorSheetFragment;
import com.prinelio.datasource.remote.model.others.ExtraItemCategory;
import com.prinelio.datasource.remote.model.others.ExtraItemSize;
import com.prinelio.datasource.remote.model.others.ItemSize;
import com.google.android.material.appbar.AppBarLayout;

import io.reactivex.subjects.Subject;


import app.basket.edit.EditItemUiModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import app.menu.item.ItemSizeCallback;

import app.prefs.PhotoUrl;

import kotlin.jvm.functions.Function1;

import app.util2.AppExtensionsKt;
import app.util2.DialogHelper;

public class EditItemActivity extends EditItemBaseActivity<ActivityItemDetailsBinding>
        implements ItemSizeCallback, EditItemView, ErrorSheetFragment.ErrorDismissListener {

    /**
     * Holds this activity; used only as the context for the toast in showLoading.
     */
    private final Context context = this;
    /**
     * Set only by startItemEdit extras, so both are null for group edits; they are sent back
     * unchanged by returnResult.
     */
    private String restaurantName, restaurantUuid;
    /**
     * Current stepper value: seeded from the basket item in updateQuantity and written back to it
     * in saveChanges.
     */
    private int quantity;
    /**
     * Price of the selected size, set in onSizeSelected; until then it is 0, so the total counts
     * only extras.
     */
    private double unitPrice;
    private ProgressDialog loadingDialog;
    /**
     * Stays null until a size is picked, and saveChanges then stores an empty size UUID.
     */
    private ItemSize selectedSize;
    /**
     * Must be non-null before any price update, because updateTotalPrice iterates it; onCreate
     * starts it empty and onSizesChanged replaces it whole.
     */
    private List<ExtraItemSize> selectedExtras;

    /**
     * Set during super.onCreate, when the base class's context listener calls inject(), so it is
     * ready by the presenter call in onCreate.
     */
    @Inject
    EditBasketItemPresenter basketItemPresenter;

    /**
     * Not injected: setupItemController creates a fresh one on each bind, and it owns the extras
     * count map used for validation.
     */
    EditDetailsData itemPresenter;
    private EditItemUiModel itemModel;

    /**
     * Group edits pass the basket UUID and no restaurant extras; request code 2 matches
     * startItemEdit.
     */
    public static void startGroupItemEdit(Fragment fragement, String basketUuid, BasketItemDomain item) {
        Intent intent = new Intent(fragement.getContext(), EditItemActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("item", item);
        intent.putExtra("is group", true);
        intent.putExtra("basket uuid", basketUuid);
        fragement.startActivityForResult(intent, 2);
    }

    /**
     * setupItemController must run before resetExtraCategories, because the reset writes into the
     * map of the itemPresenter it creates.
     */
    private void bindItemDetails() {
        getBinding().tvMenuItemName.setText(itemModel.getBasketItem().getItemName().trim());
        getBinding().tvMenuItemDesc.setVisibility(itemModel.getDescription().isEmpty() ? View.GONE : View.VISIBLE);
        getBinding().tvMenuItemDesc.setText(itemModel.getDescription());
        getBinding().etInstructions.setText(itemModel.getBasketItem().getComment());
        setupItemController();
        resetExtraCategories();
        updateQuantity();
    }

    private void setupToolbar() {
        configureToolbar(getBinding().toolbar, true, R.drawable.icons_navigation_24px_white_back_vd, "");
        getBinding().tvTitle.setText(getString(R.string.action_edit_item));
        // The offset runs from 0 when expanded to minus the total scroll range when collapsed. For
        // example, with a range of 300, an offset of -300 sums to 0 and shows the compact toolbar.
        // The collapsed flag makes the expanded views come back only once, on leaving that state.
        getBinding().appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean collapsed = false;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The range is read once, on the first callback, and then reused.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // The app bar is fully collapsed when the offset cancels out the scroll range
                if (scrollRange + i == 0) {
                    showDefaultToolbar();
                    collapsed = true;
                } else if (collapsed) {
                    getBinding().tvTitle.setVisibility(View.GONE);
                    getBinding().tvMenuItemPrice.setVisibility(View.VISIBLE);
                    // INVISIBLE, not GONE, so the toolbar price keeps its space while hidden.
                    getBinding().tvPriceToolbar.setVisibility(View.INVISIBLE);
                    getSupportActionBar().setHomeAsUpIndicator(R.drawable.icons_navigation_24px_white_back_vd);
                    collapsed = false;
                }
            }
        });
    }

    /**
     * Replaces the count map and gives each category an empty size UUID and a count of 0; it also
     * runs from onCancel to drop unsaved extras choices.
     */
    private void resetExtraCategories() {
        itemPresenter.setExtrasCountMap(new HashMap<>());
        for (ExtraItemCategory category :
                itemModel.getCategories()) {
            category.setSizeUUID("");
            itemPresenter.getExtrasCountMap().put(category, 0);
        }
    }

    /**
     * Wired to the remove-item button; it returns the item's identity with result 102 without
     * calling saveChanges.
     */
    private void onSaveClicked(View view) {
        returnResult();
    }

    private void updateQuantity() {
        quantity = itemModel.getBasketItem().getQuantity();
        setQuantity(quantity);
        // Decrement is enabled only above 1, so the button cannot take the quantity below 1.
        getBinding().btnDecrement.setEnabled(quantity > 1);
    }

    private void onIncrementClicked(View view) {
        increment();
    }

    private void onDecrementClicked(View view) {
        decrement();
    }

    private void bindRestaurantHeader() {
        // With no photo, the app bar is collapsed, the header hidden and the compact toolbar
        // shown; otherwise the image URL is built from the photo path.
        if (itemModel.getBasketItem().getPhotoUrl() == null) {
            getBinding().appBar.setExpanded(false);
            getBinding().layoutHeader.setVisibility(View.GONE);
            showDefaultToolbar();
        } else {
            AppExtensionsKt.loadImage(getBinding().ivItemPhoto, PhotoUrl.Companion.buildDefaultUrl(itemModel.getBasketItem().getPhotoUrl()));

        }
    }

    private void setupItemController() {
        // Starts with an empty count map, which resetExtraCategories replaces right after.
        itemPresenter = new EditDetailsData(itemModel,
                true, new HashMap<>(), true, true);
        EditItemV2Controller controller = new EditItemV2Controller(this,
                this);
        getBinding().rvDetails
                .setController(controller);
        // Categories are expanded before setData hands the controller its data.
        controller.expandAllCategories(itemModel, itemPresenter);
        controller.setData(itemPresenter);

    }

    /**
     * Updates only the field and label; callers handle the decrement button and the total.
     */
    private void setQuantity(int quantity) {
        this.quantity = quantity;
        getBinding().tvQuantityStepper.setText(String.valueOf(quantity));
    }

    private void onConfirmClicked(View view) {
        saveChanges();
    }

    public static void startItemEdit(Fragment fragment, BasketItemDomain item, String restaurantName, String restaurantUuid,
                                     boolean showRemoveItem) {
        Intent intent = new Intent(fragment.getContext(), EditItemActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("item", item);
        intent.putExtra("is group", false);
        intent.putExtra("restaurantName", restaurantName);
        intent.putExtra("restaurantUuid", restaurantUuid);
        // Decides whether the remove button is visible; group starts omit it, and onCreate then
        // defaults to visible.
        intent.putExtra("show_remove_item", showRemoveItem);
        fragment.startActivityForResult(intent, 2);
    }

    @Override
    public void bindEditItem(EditItemUiModel itemModel) {
        this.itemModel = itemModel;
        bindItemDetails();
        // The toolbar is configured before the header, because the header's no-photo branch calls
        // showDefaultToolbar, which changes the support action bar's up icon.
        setupToolbar();
        bindRestaurantHeader();
    }

    @Override
    public void onErrorDismissed(ErrorSheetFragment.ErrorType errorType) {
        // Only the no-longer-active sheet ends the screen, with result 103; other error types just
        // close the sheet.
        if (errorType == ErrorSheetFragment.ErrorType.NO_LONGER_ACTIVE) {
            setResult(103);
            finish();
        }
    }

    @Override
    public void showRetry(Subject<Boolean> subject, Throwable error) {
        DialogHelper.showRetryDialog(this, subject, error);
    }

    @Override
    protected boolean handleGuestError(Throwable error) {
        // Item-detail load errors show their cause and then close the screen with RESULT_OK via
        // hideLoading3. Returning true keeps the base class from handling them too.
        if (error instanceof GetItemDetailsError) {
            showError(error.getCause());
            hideLoading3();
            return true;
        }
        return super.handleGuestError(error);
    }

    @Override
    public void showError() {
        // Re-enables the place-order button that showSuccess disabled.
        getBinding().btnPlaceOrder.setEnabled(true);
    }

    protected void showDefaultToolbar() {
        getBinding().tvTitle.setVisibility(View.VISIBLE);
        getBinding().tvPriceToolbar.setVisibility(View.VISIBLE);
        // The compact state uses a close icon in place of the back arrow.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_clear_black_24dp);
    }

    @Override
    public void showLoading() {
        DialogHelper.showToastResource(context, R.string.message_min_extras, Toast.LENGTH_SHORT);
    }


    /**
     * Computes (unitPrice + sum of extras prices) × quantity: a price of 50 with extras of 10 and
     * 5 at quantity 2 gives 100 + 20 + 10 = 130. The same formatted text goes to the toolbar and
     * the large price. The large price is shown again if startLoading hid it.
     */
    public void updateTotalPrice() {
        double total = unitPrice * quantity;
        for (ExtraItemSize entry :
                selectedExtras) {
            total += entry.getData().getPrice() * quantity;
        }
        String text = String.format(getResources().getString(R.string.label_text_egp), AppExtensionsKt.formatDecimal2(total));
        getBinding().tvPriceToolbar.setText(text);
        if (getBinding().tvMenuItemPrice.getVisibility() == View.GONE) {
            getBinding().tvMenuItemPrice.setVisibility(View.VISIBLE);
        }
        getBinding().tvMenuItemPrice.setText(text);
    }

    @Override
    public Function1<LayoutInflater, ActivityItemDetailsBinding> getBindingInflater() {
        return ActivityItemDetailsBinding::inflate;
    }

    @Override
    public void hideLoading() {
        // Expects startLoading to have run first, because loadingDialog is assigned only there.
        loadingDialog.dismiss();
    }

    public void returnResult() {
        if (isLoading()) {
            return;
        }
        // Result 102 carries the item UUID and name plus the restaurant extras, which are null for
        // group edits.
        setResult(102,
                new Intent().putExtra("uuid", itemModel.getBasketItem().getBasketItemUUID())
                        .putExtra("name", itemModel.getBasketItem().getItemName())
                        .putExtra("restaurantName", this.restaurantName)
                        .putExtra("restaurantUuid", this.restaurantUuid));
        finish();
    }

    @Override
    public boolean isLoading() {
        // Loading is judged by the progress bar's visibility, not by loadingDialog.
        return getBinding().progressBar.getVisibility() == View.VISIBLE;
    }


    public void saveChanges() {
        if (isLoading()) {
            return;
        }
        // The basket item is changed before validation, so these values stay on it even when
        // validateExtraItems rejects the extras.
        itemModel.getBasketItem().setQuantity(quantity);
        itemModel.getBasketItem().setPrice(unitPrice);
        itemModel.getBasketItem().setComment(getBinding().etInstructions.getText().toString().trim());
        itemModel.getBasketItem().setItemSizeUUID(selectedSize == null ? "" : selectedSize.getUuid());
        // Validation uses the model's selected size UUID, the current count map and the chosen
        // extras; editItem is called only when it returns true.
        if (basketItemPresenter.validateExtraItems(itemModel.findSelectedSizeUuid(),
                itemPresenter.getExtrasCountMap(), selectedExtras)) {
            basketItemPresenter.editItem(itemModel.getBasketItem(), selectedExtras);
        }
    }

    @Override
    public void onSizeSelected(ItemSize size) {
        selectedSize = size;
        // The unit price comes from the size's data, not from the basket item.
        unitPrice = size.getData().getPrice();
        updateTotalPrice();
    }

    @Override
    public void onSizesChanged(List<ExtraItemSize> extras, Map<ExtraItemCategory, Integer> map) {
        selectedExtras = extras;
        // The controller's map replaces the one set by resetExtraCategories, and saveChanges
        // validates against it.
        itemPresenter.setExtrasCountMap(map);
        updateTotalPrice();
    }

    public void increment() {
        // There is no upper bound; going above 1 re-enables decrement.
        setQuantity(quantity + 1);
        getBinding().btnDecrement.setEnabled(quantity > 1);
        updateTotalPrice();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getBinding().fabShare.setVisibility(View.GONE);
        getBinding().btnShareItem.setVisibility(View.GONE);
        getBinding().btnPlaceOrder.setText(getString(R.string.action_edit_item));
        // Defaults to true when the extra is absent, as in group starts.
        boolean showRemoveItem = getIntent().getBooleanExtra("show_remove_item", true);
        getBinding().btnRemoveItem.setVisibility(showRemoveItem ?
                View.VISIBLE : View.GONE);
        selectedExtras = new ArrayList<>();
        BasketItemDomain item = getIntent().getParcelableExtra("item");
        String basketUuid = getIntent().getStringExtra("basket uuid");
        boolean isGroup = getIntent().getBooleanExtra("is group", false);
        restaurantName = getIntent().getStringExtra("restaurantName");
        restaurantUuid = getIntent().getStringExtra("restaurantUuid");

        // Starts loading the item; the basket UUID is null for single edits, and the UI model
        // comes back through bindEditItem.
        basketItemPresenter.onExtraSelected(isGroup, basketUuid, item);
        getBinding().btnRemoveItem.setOnClickListener(this::onSaveClicked);
        getBinding().btnIncrement.setOnClickListener(this::onIncrementClicked);
        getBinding().btnDecrement.setOnClickListener(this::onDecrementClicked);
        getBinding().btnPlaceOrder.setOnClickListener(this::onConfirmClicked);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation is refused, returning false, while loading.
        if (!isLoading()) {
            return super.onSupportNavigateUp();
        }
        return false;
    }

    @Override
    public void hideLoading3() {
        // Closes the screen with RESULT_OK; handleGuestError also ends here after an item-detail
        // error.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onCancel() {
        resetExtraCategories();
    }

    @Override
    public void navigateBack() {
        // Shows the locked error sheet with this activity as the dismiss listener.
        DialogHelper.showLockedErrorSheet(getSupportFragmentManager(), this);
    }

    @Override
    public void showSuccess() {
        // Disables the place-order button; showError turns it back on.
        getBinding().btnPlaceOrder.setEnabled(false);
    }

    @Override
    public void startLoading() {
        // The large price is hidden while the dialog shows, and updateTotalPrice shows it again.
        loadingDialog = DialogHelper.showProgressDialogCancelable(this, R.string.message_loading,
                false);
        getBinding().tvMenuItemPrice.setVisibility(View.GONE);
    }

    @Override
    public void refreshItem() {
        // Dismissing this sheet reaches onErrorDismissed, which finishes with result 103.
        DialogHelper.showNoLongerActiveErrorSheet(getSupportFragmentManager(), this);
    }

    public void decrement() {
        setQuantity(quantity - 1);
        // From 2 this goes to 1 and disables the button, so 1 is the lowest reachable quantity.
        getBinding().btnDecrement.setEnabled(quantity > 1);
        updateTotalPrice();
    }
}
