/*
 * Contract, extending BasePresenter, for adding menu items to a basket, changing their quantity,
 * and driving per-item loading, toasts and warnings.
 */
package app.presenter;

import com.prinelio.datasource.remote.model.others.MenuItem;
import com.prinelio.datasource.remote.model.restaurant.Restaurant;

public interface MenuItemView extends BasePresenter {

    void addToBasket(Restaurant restaurant, MenuItem menuItem, String basketId);

    void updateItemQuantity(MenuItem menuItem, Boolean aBoolean);

    void showToast(String noteNotUpdated);

    void setItemLoading(String menuItemId, boolean b);

    void hideLoading();

    void showWarning(String text);
}
