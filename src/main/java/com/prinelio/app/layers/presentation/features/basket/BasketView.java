package com.prinelio.app.layers.presentation.features.basket;

import java.util.List;

import app.deeplink.RetryView;
import app.presenter.BasePresenter;

import app.basket3.BasketItemDomain;
import app.basket3.BasketRestaurantDomain;
import app.basket3.BasketSummaryDomain;

import app.presenter.LoadingErrorView;

/**
 * Extends LoadingErrorView, RetryView and BasePresenter, so an implementer supplies their methods
 * as well as those below.
 */
public interface BasketView extends LoadingErrorView, RetryView, BasePresenter {

    void startLoading();

    void hideProgress();

    boolean isLoading();

    void clearBasket();

    void showMessage(String message);

    /**
     * Unavailable and available items arrive as separate lists, with the count of the unavailable
     * ones and the title of the order details.
     */
    void showBasketSummary(boolean replacement, String replacementOrderUuid, List<BasketItemDomain> unavailableItems, List<BasketItemDomain> availableItems, int unavailableOrderCount, boolean showAddItemsButton, boolean showChooseReplacementsButton, int basketSummaryTitleRes, boolean showPriceChangeDialog);

    void showBasketItems(BasketSummaryDomain basket, boolean isReplacementBasket);

    void showItemDetails(BasketItemDomain basketItem, String restaurantName, String restaurantUuid, boolean isReplacement);

    void showGroupInvite(String basketItemUUID, String restaurantName, String restaurantUuid);

    void showGroupDetails(BasketRestaurantDomain restaurant);

    void showGroupError(String basketItemUUID);

    void hideGroupError(String basketItemUUID);

    void showRestaurantName(String orderUuid);

    void showRestaurantInfo(String basketUUID, String groupLink, String restaurantName, String restaurantUUID);

    void showSuggestions(List<String> itemNames);

    void showItemsChangedError();

    void showPriceChangedError();

    void onRestaurantClick(String branchShortCode);

    void onRestaurantRequested(String restaurantUUID);

    void dismissView();
}
