/*
 * Screen contract the add-item presenter drives: availability and error messages, area, zone and
 * restaurant display, and the calls that hand an item to a basket. It extends three interfaces for
 * loading, error and retry behaviour. The presenter calls hideLoading2 after each add call, while
 * startLoading and hideLoading come with its basket-state load.
 */
package com.prinelio.app.layers.presentation.features.items.add;

import com.prinelio.datasource.local.model.Area;
import com.prinelio.datasource.local.model.Zone;
import com.prinelio.datasource.remote.model.others.MenuItem;
import com.prinelio.datasource.remote.model.restaurant.Restaurant;

import app.presenter.LoadingErrorView;

import app.loading.LoadingView;

import app.deeplink.RetryView;

public interface AddItemView extends
    LoadingErrorView, LoadingView, RetryView {
    void refreshItem(MenuItem menuItem);

    void notifyItemAdded();

    void showOnlyAdminCanOrder();

    /**
     * Receives the group uuid, the item uuid, and either the user's profile name or a guest name.
     */
    void addItem(String basketUuid, String selectedItemUuid, String roleOrName);

    void refreshBasketView();

    void showExtrasSummary(String extras);

    void showSizeValidationError();

    void setArea(Area area);

    /**
     * The presenter always passes false as the second argument.
     */
    void addItemWithUuid(String uuid, boolean isOpen);

    void showBranchClosed();

    void showNotAvailableForDelivery();

    void setZone(Zone zone);

    void setRestaurant(Restaurant restaurant);

    void showBasketInAnotherRestaurant(String restaurantName);

    /**
     * The presenter passes false as the first argument and the item uuid as the second.
     */
    void addItemToExistingBasket(Boolean itemUuid, String s);

    void setAddEnabled(boolean b);

    void setAdminState(boolean isAdmin);

    void close();

    void hideLoading2();

    void addItemToGroupBasket(String uuid, String basketUuid);

    void showNotAvailableInBranch();

    void showLoginMessage(String loginMessage);

    void showSizeRequired();

    void showRestaurantClosed();

    void showGroupLocked();

    void showBasketAdded();

    void showSelectBasketFirst();

    void showNotAvailableNow();
}
