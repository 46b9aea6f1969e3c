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
import app.loading.LoadingStateView;

import io.reactivex.subjects.Subject;

import java.util.List;

/**
 * Basket screen contract. It also inherits loading state and deep link handling, so one screen
 * class must implement all three.
 */
public interface BasketView
        extends LoadingErrorView, LoadingStateView, DeeplinkView {

    void showEmptyBasket();

    void hideCouponField();

    void showGroupSummary(GroupBasketSummaryResponse basket);

    void showBasketSummary(BasketCompact basket);

    void showLastOrders(List<LastOrder> data);

    void clearCoupon();

    void showPromoCode(String code);

    void setCheckoutEnabled(boolean b);

    void updateItemAvailability(MenuItem currentItem, boolean status);

    void removeBasketItem(BasketItem basketItem);

    void showItemAdded(MenuItem item, BasketCompact result, String note, String serviceCharge);

    void setDeliveryLocation(City currentCity, Area currentArea, Zone currentZone);

    /**
     * Delivery and pickup arrive both as booleans and as strings; implementers receive both forms
     * in one call.
     */
    void setDeliveryOptions(boolean deliveryYn, boolean selfPickUp,
                            String isSelfPickUp, String deliveryYn2);

    void showPromoApplied(String code, String msg);

    void showCouponError(String message);

    /**
     * Closed state, resolved items and any failure arrive together in a single call.
     */
    void onBasketItemsResolved(Subject<Boolean> isClosed, List<BasketItem> basketItems, Throwable error);

    void showAddressChanged(String address, String area);

    void clearBasket();

    void updateBasket(BasketCompact result);

    void openCheckout();

    void showMinimumOrder();

    void showSuggestedRestaurants(RestaurantResponse<RestaurantSearchResponse> response);

    void showTimeSlot(String name, String time);

    void showRetry();

    void showCvmIneligible(CvmIneligibleResponse error);

    void showAddressDetails(String name, String area);

    void showCheckoutBlocked();

    void showNoRestaurant();

    /**
     * The promo error comes with the subtotal, the minimum order price, the delivery mode and the
     * restaurant phone number in one call.
     */
    void showPromoFailure(PromoError error, int promoDialogId, double subTotal, double misOrderPrice,
                          boolean isDelivery, String restaurantPhoneNumber);

    void showPromoMessage(String msg, String nameTitle);

    void hideEmptyState();

    void showBasketWarning(String error);

    void showRestaurantHeader(String restName, String logoUrl, String areaName);

    /**
     * Basket errors are logged through the view with the action and restaurant identity attached.
     */
    void logBasketError(String action, String restaurantId, String restaurantName, Throwable error);

    /**
     * Cart id and three state flags are delivered together, so implementers update them in one
     * pass.
     */
    void showItemSummary(String cartId, boolean basketClosed,
                         boolean updateCartName, boolean menuUnavailable);

    void setRestaurantOpen(Restaurant restaurant, boolean isOpen, boolean showDeliveryOption);

    void showNoticeImage(String message);

    void showBasketSummaryApi(BasketSummaryApiModel result);

    void showRestaurantName(String name);

    void showBasketState(UserBasketState basketState);

    void showBasketId(String cartId);

    void setLoading2(boolean b);

    void showDeliveryNote(String note);

    void hideBasketLoading();

    void showItemOptions(Restaurant restaurant, MenuItem menuItem);

    void showLoading();

    void showBasketError(Throwable error);

    void onBasketCleared();

    void onBasketUpdated();
}
