/*
 * Presenter contract for loading the notifications of one item type for an item id.
 */
package app.presenter;

public interface NotificationsPresenterContract extends BasePresenter {

    void loadNotifications(String itemType, String itemId);
}
