/*
 * Calls a restaurant-menu screen accepts: basket items, an area, a single menu item, an empty
 * state, and adding an item to a basket. The loading and error calls come from LoadingErrorView.
 */
package app.menu.contract;

import com.prinelio.datasource.local.model.Area;
import com.prinelio.datasource.local.model.Basket;
import com.prinelio.datasource.remote.model.basket.BasketItem;
import com.prinelio.datasource.remote.model.others.MenuItem;

import java.util.List;

import app.presenter.BasePresenter;

import app.presenter.LoadingErrorView;

public interface RestaurantMenuView extends LoadingErrorView, BasePresenter {
    void showBasketItems(List<BasketItem> items);

    void showArea(Area area);

    void addToBasket(MenuItem item, Basket basket);

    void showMenuItem(MenuItem item);

    void showEmptyState();
}
