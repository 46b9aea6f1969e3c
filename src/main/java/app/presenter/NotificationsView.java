/*
 * View contract that displays a notifications response, plus loading and error callbacks.
 */
package app.presenter;

import com.prinelio.app.models.NotificationsResponse;

public interface NotificationsView extends LoadingErrorView {

    void showNotifications(NotificationsResponse response);
}
