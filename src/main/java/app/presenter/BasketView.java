/*
 * Declares the callbacks a basket screen implements, on top of the loading, error, retry and
 * deeplink calls it inherits from its five parent interfaces. The methods cover showing basket,
 * restaurant, location, coupon, delivery and group-basket state, opening further screens, and a
 * set of track methods that hand analytics fields to the view. The interface holds no state and
 * fixes no call order, so each implementer decides how these calls map onto its screen and in what
 * sequence it can accept them.
 */
package app.presenter;

import com.prinelio.app.layers.entities.UserBasketState;
import com.prinelio.app.layers.entities.basket.domain.BasketCompact;
import com.prinelio.app.layers.entities.delivery.CvmIneligibleResponse;
import com.prinelio.app.models.RestaurantSearchResponse;
import com.prinelio.datasource.local.model.Area;
import com.prinelio.datasource.local.model.BasketItem;
import com.prinelio.datasource.local.model.City;
import com.prinelio.datasource.local.model.Zone;
import com.prinelio.datasource.remote.model.basket.BasketSummaryApiModel;
import com.prinelio.datasource.remote.model.basket.GroupBasketSummaryResponse;
import com.prinelio.datasource.remote.model.basket.PromoError;
import com.prinelio.datasource.remote.model.lastorder.LastOrder;
import com.prinelio.datasource.remote.model.others.MenuItem;
import com.prinelio.datasource.remote.model.others.RestaurantResponse;
import com.prinelio.datasource.remote.model.restaurant.Restaurant;

import app.deeplink.DeeplinkView;
import app.deeplink.RetryView;
import app.loading.LoadingStateView;
import app.loading.LoadingView;

import io.reactivex.subjects.Subject;

import java.util.List;

public interface BasketView
        extends LoadingErrorView, LoadingStateView, LoadingView, RetryView, DeeplinkView {

    void onGroupBasketFailed();

    void onBasketCompact(BasketCompact basket);

    void showLastOrders(List<LastOrder> data);

    void clearCoupon();

    void onBasketStateLoaded(String code);

    void setItemMarked(boolean b);

    void openItem(MenuItem currentItem, boolean status);

    void onItemAdded(BasketItem basketItem);

    /**
     * The note and serviceCharge arrive as plain strings, together with the item and the current
     * BasketCompact.
     */
    void openItemDetails(MenuItem item, BasketCompact result, String note, String serviceCharge);

    void onLocationResolved(City currentCity, Area currentArea, Zone currentZone);

    void setDeliveryOptions(boolean deliveryYn, boolean selfPickUp,
                            String isSelfPickUp, String deliveryYn2);

    void trackOpenBasket(String code, String msg);

    void showCouponError(String message);

    /**
     * A Subject is both an Observable and an Observer, so the implementer gets a channel it can
     * read from and push Boolean values into, alongside the items and a Throwable in the same
     * call.
     */
    void onBasketItemsResolved(Subject<Boolean> isClosed, List<BasketItem> basketItems, Throwable error);

    void setBasketCompact(BasketCompact result);

    void openCheckout(String basketState);

    void showGroupAdminMode();

    void showSearchResults(RestaurantResponse<RestaurantSearchResponse> response);

    void showTimeSlot(String name, String time);

    void showPendingBasketState();

    void showCvmIneligible(CvmIneligibleResponse error);

    void trackGroupBasketStarted(String name, String area);

    void showCheckoutBlocked();

    /**
     * One call delivers everything for the bar: a PromoError with its dialog id, the two amounts
     * subTotal and misOrderPrice as doubles, the delivery flag and a phone number.
     */
    void showBasketBar(PromoError error, int promoDialogId, double subTotal, double misOrderPrice,
                          boolean isDelivery, String restaurantPhoneNumber);

    void showPromoMessage(String msg, String nameTitle);

    void hideEmptyState();

    void showBasketWarning(String error);

    /**
     * The Throwable itself is passed rather than a message, so the implementer chooses which part
     * of the error to report.
     */
    void trackAddItemError(String action, String restaurantId, String restaurantName, Throwable error);

    /**
     * The three flags after the cart id are all plain booleans, so callers must keep the declared
     * order; the compiler cannot catch two of them being swapped.
     */
    void openBasket(String cartId, boolean basketClosed,
                         boolean updateCartName, boolean menuUnavailable);

    void showRestaurant(Restaurant restaurant, boolean isOpen, boolean showDeliveryOption);

    void onBasketSummary(BasketSummaryApiModel result);

    void showRestaurantName(String name);

    void onUserBasketState(UserBasketState basketState);

    void setLinkTag(String cartId);

    void setGroupMemberMode(boolean b);

    void showDeliveryNote(String note);

    void showNoBasket();

    void trackAddToBasket(Restaurant restaurant, MenuItem menuItem);

    void showExistingBasketDialog();

    void hideKeyboard();

    void stopLoading();

    void showRestaurantLoading(boolean loading);

    void onBasketDetailsError(Throwable error);

    void shareLink(String link);

    /**
     * Unlike shareLink, this call also carries a sourceScreen string with the link.
     */
    void showGroupLink(String link, String sourceScreen);

    void openGroupJoin(String flowName, String itemName);

    void showBasketNotFound();

    void showBasketPlaced();

    void showGroupLocked();

    void showGroupNotFound();

    void showMemberInOtherGroupDialog();

    /**
     * showToast is a boxed Boolean, so unlike the other three arguments it may be null.
     */
    void trackBasketSummary(Boolean showToast, boolean isGroup, String userType, String sourceScreen);

    void trackBasketRefreshed(String restaurantName, String restaurantUuid);

    void trackCheckoutClicked();

    void trackGroupCreated(String restaurantName, String restaurantUuid, String sourceScreen);

    void trackGroupJoin(String flowName);

    void trackItemClicked();

    void trackJoinGroupError(String errorReason);

    void onGroupBasketSummary(GroupBasketSummaryResponse groupSummary);
}
