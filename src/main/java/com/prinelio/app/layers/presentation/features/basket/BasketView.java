package com.prinelio.app.layers.presentation.features.basket;

import java.util.List;

import app.presenter.BasePresenter;

import app.basket3.BasketItemDomain;
import app.basket3.BasketRestaurant2;
import app.basket3.BasketSummary;

import app.presenter.LoadingErrorView;

/**
 * Extends both LoadingErrorView and BasePresenter, so an implementer supplies their methods as
 * well as those below.
 */
public interface BasketView extends LoadingErrorView, BasePresenter {

    void startLoading();

    void hideProgress();

    boolean isLoading();

    void clearBasket();

    void showMessage(String errorMessage);

    /**
     * Available and unavailable items arrive as separate lists. The total and the minimum order
     * are whole ints.
     */
    void showBasketSummary(boolean addOtherItems, String servedBy, List<BasketItemDomain> items, List<BasketItemDomain> unavailableItems, int currentTotal, boolean orderable, boolean noPromo, int minOrder, boolean clearException);

    void showSummary(BasketSummary summary, boolean enabled);

    void refreshBasket();

    void showEmptyState();

    void hideEmptyState();

    void showItemDetails(BasketItemDomain basketItem, String restaurantName, String groupUuid, boolean editable);

    void showGroupInvite(String groupUuid, String hexId, String groupLink);

    void showGroupDetails(BasketRestaurant2 basketRestaurant);

    void showGroupMessage(String message);

    void showGroupError(String message);

    void showPromoError(String promoError);

    void showBranchCode(String branchShortCode);

    void showRestaurantName(String restaurantName);

    void showRestaurantInfo(String restaurantName, String restaurantWebUrl, String coverImage, String restaurantUuid);

    void showSuggestions(List<String> suggestions);
}
