/*
 * Drives a basket screen. It loads the user's basket state and compact basket, creates or joins
 * group baskets, adds items to individual or group baskets, loads restaurant details, toggles an
 * item mark, and resolves the user's location. State is shared across calls in mutable fields:
 * basketState, compactBasket, pendingItem, the pendingItems queue, addItemState, groupLink and
 * restaurantUuid. The main path runs from loadMemberBasket, which fetches a UserBasketState, to
 * loadBasketState, which either shows NoBasket or fetches the compact basket and hands it to
 * updateBasketCompact. loadItem must set pendingItem before any add action is dispatched; while a
 * basket-creating request is in flight, further items wait in pendingItems and are sent as one
 * batch after it succeeds. Nearly every subscription is held in disposables, and results are
 * observed on the computation scheduler.
 */
package app.presenter;

import app.basket.BasketByUuidFetcher;
import app.basket.BasketCallable;
import app.basket.BasketCompactFetcher;
import app.basket.BasketItemUpdater;
import app.basket.BasketSummaryByItemLoader;
import app.basket.BasketSummaryCreator;
import app.basket.GroupBasketCreator2;
import app.basket.GroupBasketSummaryFetcher;
import app.basket.GroupSummaryLoader;
import app.basket.JoinGroupBasketLoader;
import app.basket.PromoCodeBasketLoader;
import app.basket.UserBasketStateLoader;
import app.basket.mapper.BasketMapper;
import app.base.AppConfig;
import app.config.source.MoshiProvider;
import app.config.source.RestaurantService;
import app.di5.DataSources;
import app.errors.BareException;
import app.errors.BasketLockedException;
import app.errors.BasketNotFoundException;
import app.errors.BasketPlacedException;
import app.errors.ConflictException;
import app.errors.NoLocationException;
import app.errors.NestedException;
import app.errors.WrappedException;
import app.errors.WrappedException2;
import app.gallery.RestaurantHolder;
import domain2.LocateMeUseCase;
import app.model.DataStoreHelper;
import app.model.LocalDataStore;
import app.order.OrderToBasketFunction;
import app.prefs.PrinelioPreferences;
import app.presentation.LoadUseCaseCallable;
import app.presentation.RetryUtils;
import app.providers.DeliveryLocationProvider;
import app.providers.LastOrdersByRestaurantProvider;
import app.providers.RestaurantSearchProvider;
import app.schedulers.SchedulerProvider;
import app.support.BranchLinkLoader;
import rx.schedulers.SubscribeObserveTransformer;
import app.validation.ValidatorsKt;
import restaurant.fetch.CvmIneligibilityFetcher;
import userdata.UserDataHelper;

import com.prinelio.app.layers.entities.UserBasketState;
import com.prinelio.app.layers.entities.basket.domain.BasketCompact;
import com.prinelio.app.layers.entities.basket.domain.BasketCompactData;
import com.prinelio.app.layers.entities.basket.domain.NoBasket;
import com.prinelio.app.layers.entities.delivery.CvmIneligibleResponse;
import com.prinelio.app.layers.presentation.features.items.add.ItemDetailsErrorEvent;
import com.prinelio.app.layers.presentation.features.items.add.ItemDetailsEvent;
import com.prinelio.app.layers.presentation.features.items.add.ItemDetailsIdleEvent;
import com.prinelio.app.layers.presentation.features.items.add.ItemDetailsLoadingEvent;
import com.prinelio.app.layers.presentation.features.items.add.ItemDetailsSuccessEvent;
import com.prinelio.app.models.LocateMeResponse;
import com.prinelio.app.models.RestaurantSearchResponse;
import com.prinelio.datasource.local.model.BasketItem;
import com.prinelio.datasource.local.model.UserInfo;
import com.prinelio.datasource.local.model.Zone;
import com.prinelio.datasource.remote.model.basket.AdminOfGroup;
import com.prinelio.datasource.remote.model.basket.BasketDetailsResponse;
import com.prinelio.datasource.remote.model.basket.BasketSummaryApiModel;
import com.prinelio.datasource.remote.model.basket.GroupBasketSummary;
import com.prinelio.datasource.remote.model.basket.GroupBasketSummaryKt;
import com.prinelio.datasource.remote.model.basket.GroupBasketSummaryResponse;
import com.prinelio.datasource.remote.model.basket.HasBasketInOtherRestaurant;
import com.prinelio.datasource.remote.model.basket.HasBasketInThisRestaurant;
import com.prinelio.datasource.remote.model.basket.MemberInOtherGroup;
import com.prinelio.datasource.remote.model.others.MenuItem;
import com.prinelio.datasource.remote.model.others.RestaurantResponse;
import com.prinelio.datasource.remote.model.others.Tracking;
import com.prinelio.datasource.remote.model.others.WorkingDay;
import com.prinelio.datasource.remote.model.restaurant.Restaurant;
import com.prinelio.datasource.user.model.UserIsGuestError;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import retrofit2.HttpException;

/**
 * Implements MenuItemView; its overrides send checkout, item, mark, and branch-link events from
 * the screen to the view or router, often with a tracking call first.
 */
public class BasketPresenter2 implements MenuItemView {

    /**
     * The two flow labels returned by getFlowName, which maps true to ITEM_NOT_AVAILABLE and false
     * to NORMAL.
     */
    private static final String NORMAL = "Normal flow";
    private static final String ITEM_NOT_AVAILABLE = "Item unavailability";

    /**
     * Keys matched by the switch in dispatchAction. An action string matching none of them does
     * nothing, and a null action makes the String switch throw NullPointerException.
     */
    private static final String ACTION_JOIN_GROUP = "action join group";
    private static final String ACTION_ADD_TO_GROUP = "action add to group";
    private static final String ACTION_CREATE = "action create";
    private static final String ACTION_ADD = "action add";

    /**
     * Items added while the first add request is still running. loadPendingSummaries sends them as
     * one batch, each entry is removed when its own request succeeds, and the whole queue is
     * cleared in doFinally of addItemToBasketRequest.
     */
    private final LinkedList<BasketItem> pendingItems = new LinkedList<>();
    /**
     * Holds nearly every subscription so that onDestroy can end them together; after dispose,
     * RxJava's CompositeDisposable disposes anything added later at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final BasketView view;
    private final BranchLinkLoader router;
    /**
     * Receives stream errors; the public constructor passes Timber.e, and the package-private one
     * accepts any consumer.
     */
    private final io.reactivex.functions.Consumer<Throwable> errorConsumer;
    private final BasketSummaryByItemLoader itemRequestMapper;
    private final BasketCompactFetcher locationProvider;
    private final GroupBasketSummaryFetcher basketLookup;
    private final GroupBasketCreator2 basketSummaryProvider;
    private final BasketSummaryCreator basketRequestFactory;
    private final JoinGroupBasketLoader groupBasketService;
    private final BasketCallable userService;
    private final PromoCodeBasketLoader restaurantLookup;
    private final GroupBasketSummaryFetcher groupInfoService;
    private final GroupSummaryLoader currentUserProvider;
    private final BasketByUuidFetcher basketDetailsService;
    private final DeliveryLocationProvider zoneLocator;
    private final CvmIneligibilityFetcher cvmService;
    private final SchedulerProvider schedulers;
    private final DataSources locationService;
    private final BasketItemUpdater basketSaver;
    private final UserBasketStateLoader basketStateService;
    private final LocateMeUseCase locateMeService;
    private final LastOrdersByRestaurantProvider menuService;
    private final RestaurantSearchProvider restaurantMenuService;
    private final RestaurantService restaurantApi;
    private final OrderToBasketFunction orderToBasket;

    /**
     * Read and written only through setFlagged and isFlagged; being a Boolean, it can be set to
     * null.
     */
    Boolean flagged = false;

    /**
     * Only the most recent compact-basket subscription started by loadBasketState. It is kept
     * outside disposables, so onDestroy does not end it; only cancelSubscription does.
     */
    private Disposable basketSubscription;
    /**
     * Starts as NO_BASKET and is replaced by setStateOnly, setBasketStateAndNotify and
     * setGroupStateAndNotify; its getState() value is passed to checkout and item details.
     */
    private UserBasketState basketState = UserBasketState.NO_BASKET;
    /**
     * Cached group share link. It is filled from a group summary or from basketDetailsService, and
     * loadDeliveryInfo reuses it instead of fetching again; showDetailsReceipt treats a non-null
     * link as a group basket.
     */
    private String groupLink;
    /**
     * The item chosen by loadItem. It is read by every add path, by joinGroup and addItemToGroup,
     * and by onAddToGroupError for its name.
     */
    private BasketItem pendingItem;
    /**
     * State of the add flow. It starts as Success, becomes Loading on subscribe to the create
     * request, Idle on its error, and Error after its first summary arrives. addItemByAction
     * queues on Loading, uses addItemToBasket on Error, and sends a new create request otherwise.
     */
    private ItemDetailsEvent addItemState = ItemDetailsSuccessEvent.INSTANCE;
    /**
     * Defaults to true. It is set from the group summary's admin uuid, from the existing-basket
     * dialog cases, or by setGroupAdmin.
     */
    private boolean groupAdmin = true;
    /**
     * Last known compact basket, either NoBasket or BasketCompactData; it is null until the first
     * load, which fails every instanceof check below.
     */
    private BasketCompact compactBasket;
    /**
     * Set by loadMemberBasket. While non-null, updateBasketCompact shows the pending state instead
     * of the basket bar; onCompactUpdated clears it once the loaded basket's uuid matches it.
     */
    private String restaurantUuid;

    /**
     * Production entry point; it delegates to the package-private constructor with Timber.e as the
     * error consumer.
     */
    public BasketPresenter2(
            BasketView view,
            BasketSummaryByItemLoader itemRequestMapper,
            BranchLinkLoader router,
            BasketCompactFetcher locationProvider,
            GroupBasketSummaryFetcher basketLookup,
            GroupBasketCreator2 basketSummaryProvider,
            BasketSummaryCreator basketRequestFactory,
            JoinGroupBasketLoader groupBasketService,
            BasketCallable userService,
            PromoCodeBasketLoader restaurantLookup,
            GroupBasketSummaryFetcher groupInfoService,
            GroupSummaryLoader currentUserProvider,
            BasketByUuidFetcher basketDetailsService,
            DeliveryLocationProvider zoneLocator,
            DataSources locationService,
            CvmIneligibilityFetcher cvmService,
            SchedulerProvider schedulers,
            BasketItemUpdater basketSaver,
            UserBasketStateLoader basketStateService,
            LocateMeUseCase locateMeService,
            LastOrdersByRestaurantProvider menuService,
            RestaurantSearchProvider restaurantMenuService,
            RestaurantService restaurantApi,
            OrderToBasketFunction orderToBasket
    ) {
        this(
                view,
                itemRequestMapper,
                router,
                locationProvider,
                basketLookup,
                basketSummaryProvider,
                basketRequestFactory,
                groupBasketService,
                userService,
                restaurantLookup,
                groupInfoService,
                currentUserProvider,
                basketDetailsService,
                zoneLocator,
                locationService,
                cvmService,
                schedulers,
                basketSaver,
                basketStateService,
                locateMeService,
                menuService,
                restaurantMenuService,
                restaurantApi,
                orderToBasket,
                timber.log.Timber::e
        );
    }

    /**
     * Lets callers in the same package supply their own error consumer; it only stores
     * dependencies and starts no work.
     */
    BasketPresenter2(
            BasketView view,
            BasketSummaryByItemLoader itemRequestMapper,
            BranchLinkLoader router,
            BasketCompactFetcher locationProvider,
            GroupBasketSummaryFetcher basketLookup,
            GroupBasketCreator2 basketSummaryProvider,
            BasketSummaryCreator basketRequestFactory,
            JoinGroupBasketLoader groupBasketService,
            BasketCallable userService,
            PromoCodeBasketLoader restaurantLookup,
            GroupBasketSummaryFetcher groupInfoService,
            GroupSummaryLoader currentUserProvider,
            BasketByUuidFetcher basketDetailsService,
            DeliveryLocationProvider zoneLocator,
            DataSources locationService,
            CvmIneligibilityFetcher cvmService,
            SchedulerProvider schedulers,
            BasketItemUpdater basketSaver,
            UserBasketStateLoader basketStateService,
            LocateMeUseCase locateMeService,
            LastOrdersByRestaurantProvider menuService,
            RestaurantSearchProvider restaurantMenuService,
            RestaurantService restaurantApi,
            OrderToBasketFunction orderToBasket,
            io.reactivex.functions.Consumer<Throwable> errorConsumer
    ) {
        this.view = view;
        this.router = router;
        this.errorConsumer = errorConsumer;
        this.itemRequestMapper = itemRequestMapper;
        this.locationProvider = locationProvider;
        this.basketLookup = basketLookup;
        this.basketSummaryProvider = basketSummaryProvider;
        this.basketRequestFactory = basketRequestFactory;
        this.groupBasketService = groupBasketService;
        this.userService = userService;
        this.restaurantLookup = restaurantLookup;
        this.groupInfoService = groupInfoService;
        this.currentUserProvider = currentUserProvider;
        this.basketDetailsService = basketDetailsService;
        this.zoneLocator = zoneLocator;
        this.cvmService = cvmService;
        this.schedulers = schedulers;
        this.locationService = locationService;
        this.basketSaver = basketSaver;
        this.basketStateService = basketStateService;
        this.locateMeService = locateMeService;
        this.menuService = menuService;
        this.restaurantMenuService = restaurantMenuService;
        this.restaurantApi = restaurantApi;
        this.orderToBasket = orderToBasket;
    }

    /**
     * Runs a single-item add against an existing basket. Each error goes to singleItemError, which
     * hands the view the failed item and the subject; the request is resubscribed whenever the
     * view emits on that subject. The subject is completed in doFinally, a success shows the
     * individual summary, and a final error is only tracked.
     */
    private Disposable subscribeAddItem(Boolean showToast, BasketItem item, io.reactivex.Single<BasketSummaryApiModel> basketSummaryApiModelSingle, io.reactivex.subjects.PublishSubject<Boolean> disposable, String communityShareWithMember) {

        return basketSummaryApiModelSingle.doOnError(errorConsumer)
                .toObservable()
                .retryWhen(subject -> addItemWithRetry(disposable, item, subject))
                .singleOrError()
                .doFinally(disposable::onComplete)
                .subscribe(
                        model -> onSummaryLoaded(showToast, communityShareWithMember, model),
                        throwable -> onItemError(item, throwable)
                );
    }

    /**
     * doOnSubscribe hook for the create request; from here on, addItemByAction queues new items
     * instead of sending them.
     */
    private void markAddingItem(Disposable disposable) throws Exception {
        addItemState = ItemDetailsLoadingEvent.INSTANCE;
    }

    /**
     * Gives the view the failed item first, followed by a copy of the queue, so pending [B, C]
     * with failed item A yields [A, B, C]; the returned subject drives the retry.
     */
    private io.reactivex.ObservableSource<? extends Boolean> restoreItemsOnError(BasketItem item, io.reactivex.subjects.PublishSubject<Boolean> disposable, Throwable throwable) {
        List<BasketItem> pendingItems2 = new ArrayList<>(pendingItems);
        pendingItems2.add(0, item);
        view.onBasketItemsResolved(disposable, pendingItems2, throwable);
        return disposable;
    }

    /**
     * After a failed create, Idle sends the next add through addItemToBasketRequest again.
     */
    private void onAddItemError(Throwable e) throws Exception {
        addItemState = ItemDetailsIdleEvent.INSTANCE;
    }

    /**
     * Used for the batch of queued items, so only the queue is listed; the first item has already
     * succeeded by this point.
     */
    private io.reactivex.ObservableSource<? extends Boolean> restoreAllOnError(io.reactivex.subjects.PublishSubject<Boolean> resultSubject, Throwable e) {
        List<BasketItem> pendingItems2 = new ArrayList<>(pendingItems);
        view.onBasketItemsResolved(resultSubject, pendingItems2, e);
        return resultSubject;
    }

    /**
     * Shows only the error's simple class name, for example "HttpException", through
     * showRestaurantName.
     */
    private void reportAddError(Throwable throwable) throws Exception {
        view.showRestaurantName(throwable.getClass().getSimpleName());
    }

    /**
     * Runs once the create request succeeds. The resulting Error state makes addItemByAction send
     * later items through addItemToBasket into the basket that now exists.
     */
    private void onAddSummaryReceived(BasketSummaryApiModel model) throws Exception {
        addItemState = ItemDetailsErrorEvent.INSTANCE;
    }

    /**
     * A group can be started only when all three hold: the user is not a member of this group, the
     * restaurant delivers to the user, and no group link is given. Any other combination turns
     * group creation off.
     */
    private void showBasketStatus(UserBasketState basketState, String communityShareWithMember) {
        boolean isMember = basketState == UserBasketState.MEMBER_IN_THIS_GROUP;
        boolean isDelivery = isDeliveryToUser();
        // Any non-null link counts as given, so an empty string also turns group creation off.
        boolean groupLinkExist = isNotNull(communityShareWithMember);
        if (!isMember && isDelivery && !groupLinkExist) {
            view.hideKeyboard();
        } else {
            view.showCheckoutBlocked();
        }
    }

    /**
     * Untyped bridge so that recoverSummaryError can pass its errors to restoreAllOnError.
     */
    private io.reactivex.ObservableSource restoreBasketOnError(io.reactivex.subjects.PublishSubject disposable, Throwable throwable) throws Exception {
        return restoreAllOnError(disposable, throwable);
    }

    /**
     * Reloads the group summary with RetryUtils, which also receives the view, and applies it
     * through onGroupJoined; it is used when the user already has a basket at this restaurant.
     */
    private void refreshBasketForRestaurant(String communityShareWithMember) {
        disposables.add(
                RetryUtils.retrySingle(currentUserProvider.call(), view)
                        .subscribeOn(schedulers.io())
                        .observeOn(schedulers.computation())
                        .subscribe(basketDetails -> onGroupJoined(communityShareWithMember, basketDetails))
        );
    }

    /**
     * retryWhen handler for the queued batch: each error is shown with the queue, and the batch is
     * retried when the view emits on the subject.
     */
    private io.reactivex.ObservableSource recoverSummaryError(io.reactivex.subjects.PublishSubject disposable, io.reactivex.Observable errors) throws Exception {
        return errors.flatMap((io.reactivex.functions.Function<Throwable, io.reactivex.ObservableSource>) throwable -> restoreBasketOnError(disposable, throwable));
    }

    /**
     * Pushes the full summary, then maps it to a compact basket for the current user's uuid. The
     * assignment inside the argument stores compactBasket before updateBasketCompact runs.
     */
    private void applyBasketSummary(BasketSummaryApiModel basket) {
        view.onBasketSummary(basket);
        updateBasketCompact(compactBasket = BasketMapper.INSTANCE.toCompactData(basket, UserDataHelper.currentUserInfo().getUuid()));
    }

    /**
     * Sends the queued items after the create request succeeds. A retry resubscribes the zipped
     * batch that was built when this method ran.
     */
    private io.reactivex.SingleSource<BasketSummaryApiModel> loadItemsBeforeAdd(io.reactivex.subjects.PublishSubject disposable, BasketSummaryApiModel model) throws Exception {
        return loadPendingSummaries(model)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.computation())
                .toObservable()
                .retryWhen(subject -> recoverSummaryError(disposable, subject))
                .singleOrError();
    }

    /**
     * Checks in order: a pending restaurantUuid overrides everything, then NoBasket, then data for
     * the bar. Whatever branch is taken, including a null compact, both view callbacks at the end
     * receive the compact.
     */
    private void updateBasketCompact(BasketCompact compact) {
        if (isNotNull(restaurantUuid)) {
            view.showPendingBasketState();
        } else if (compact instanceof NoBasket) {
            view.showNoBasket();
        } else if (compact instanceof BasketCompactData) {
            BasketCompactData compactData = (BasketCompactData) compact;
            view.showBasketBar(compactData.getPromoError(),
                    compactData.getItemCount(),
                    compactData.getSubTotal(),
                    compactData.getTotalPrice(),
                    compactData.isGroup(),
                    compactData.getRestaurantName());
        }
        view.onBasketCompact(compact);
        view.setBasketCompact(compact);
    }

    /**
     * Creates the basket with the first item, using the stored delivery address uuid (default
     * null) from preferences. The hooks run after singleOrError, so they see only the final
     * outcome after retries. Success flows into the queued batch and then into the optional
     * details fetch, and doFinally completes the subject and clears the queue.
     */
    private void addItemToBasketRequest(
            String communityShareAmongFriends,
            String communityShareWithMember,
            String restaurantUUID,
            BasketItem item,
            String restaurantName) {
        String address = PrinelioPreferences.getStringWithDefault("prinelio_delivery_address_uuid", null, AppConfig.getContext());
        io.reactivex.Single<BasketSummaryApiModel> basketSummaryApiModelSingle = basketRequestFactory.invoke(communityShareAmongFriends,
                communityShareWithMember,
                restaurantUUID,
                item,
                address);
        io.reactivex.subjects.PublishSubject<Boolean> disposable = io.reactivex.subjects.PublishSubject.create();
        disposables.add(
                basketSummaryApiModelSingle.subscribeOn(schedulers.io())
                        .observeOn(schedulers.computation())
                        .toObservable()
                        .retryWhen(subject -> addWithRecovery(item, disposable, subject))
                        .singleOrError()
                        .doOnSubscribe(this::markAddingItem)
                        .doOnError(this::onAddItemError)
                        .doOnError(this::reportAddError)
                        .doOnSuccess(this::onAddSummaryReceived)
                        .flatMap(model -> loadItemsBeforeAdd(disposable, model))
                        .flatMap(model -> this.loadBasketRestaurant(restaurantName, model))
                        .doFinally(disposable::onComplete)
                        .doFinally(pendingItems::clear)
                        .subscribe(
                                model -> applyItemSummary(item, model),
                                errorConsumer
                        )
        );
    }

    /**
     * Reports a details failure but keeps the summary already received, so the add still
     * completes.
     */
    private io.reactivex.SingleSource handleBasketSummaryError(BasketSummaryApiModel model, Throwable e) throws Exception {
        view.onBasketDetailsError(e);
        return io.reactivex.Single.just(model);
    }

    private void addItemByAction(String communityShareAmongFriends, String communityShareWithMember, String restaurantUUID, Boolean showToast, String restaurantName, String action) {
        // while the basket is still being created, further items wait in the queue
        if (addItemState == ItemDetailsLoadingEvent.INSTANCE) {
            // The queue stores the pendingItem object as it stands now, so a later loadItem does
            // not change what was queued.
            pendingItems.add(pendingItem);
        } else if (addItemState == ItemDetailsErrorEvent.INSTANCE) {
            // In this branch the action string is passed as addItemToBasket's
            // communityShareWithMember argument.
            addItemToBasket(showToast, action);
        } else {
            // Reached in the Success and Idle states, so a new create request is sent.
            addItemToBasketRequest(communityShareAmongFriends, communityShareWithMember, restaurantUUID, pendingItem, restaurantName);
        }
    }

    /**
     * With a non-null key, fetches basket details and maps them to a summary; otherwise it returns
     * the given summary as is.
     */
    private io.reactivex.SingleSource<BasketSummaryApiModel> loadBasketRestaurant(String communityShareWithMember, BasketSummaryApiModel model) throws Exception {
        if (communityShareWithMember == null) {
            return io.reactivex.Single.just(model);
        }
        return restaurantLookup.apply(communityShareWithMember)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.computation())
                .map(BasketMapper.INSTANCE::toBasketSummary)
                .onErrorResumeNext(throwable -> handleBasketSummaryError(model, throwable));
    }

    /**
     * Builds one request per queued item; each request removes its own item from the queue when it
     * succeeds. Nothing is subscribed here, because the list goes to Single.zip.
     */
    private List<io.reactivex.Single<BasketSummaryApiModel>> buildItemUpdates(List<BasketItem> pendingItems) {
        List<io.reactivex.Single<BasketSummaryApiModel>> requests = new ArrayList<>();
        for (BasketItem pendingItem : pendingItems) {
            requests.add(
                    itemRequestMapper.apply(pendingItem)
                            .doOnSuccess(basketSummaryApiModel -> removePendingItem(pendingItem, basketSummaryApiModel))
            );
        }
        return requests;
    }

    private void applyItemSummary(BasketItem item, BasketSummaryApiModel model) throws Exception {
        applyItemToBasket(item, model);
    }

    private void removePendingItem(BasketItem pendingItem, BasketSummaryApiModel basketSummaryApiModel) throws Exception {
        pendingItems.remove(pendingItem);
    }

    /**
     * Requires RestaurantHolder to hold a restaurant whose current branch has delivery details; it
     * is set in onRestaurantLoaded and addToBasket.
     */
    private boolean isDeliveryToUser() {
        return RestaurantHolder.getInstance().getRestaurant()
                .getData()
                .getCurrentBranch()
                .getData()
                .getDeliveryDetails()
                .getDeliverToUser();
    }

    /**
     * zip combiner that drops the completion flag and keeps the state; zip still waits for both
     * sources.
     */
    private static UserBasketState mergeBasketState(Boolean items, UserBasketState state) throws Exception {
        return state;
    }

    /**
     * Zips every queued request. The last summary in list order becomes the result, so a queue [B,
     * C] yields C's summary, and any failure fails the whole batch. An empty queue returns the
     * create request's summary.
     */
    private io.reactivex.Single<BasketSummaryApiModel> loadPendingSummaries(BasketSummaryApiModel model) {
        if (pendingItems.size() > 0) {
            return io.reactivex.Single.zip(
                    buildItemUpdates(pendingItems),
                    summaries -> lastSummary(summaries)
            );
        }
        return io.reactivex.Single.just(model);
    }

    /**
     * Stores the state, reloads the compact basket for it, and then tells the view which link the
     * state belongs to.
     */
    private void setBasketStateAndNotify(String communityShareWithMember, UserBasketState state) throws Exception {
        basketState = state;
        loadBasketState(basketState);
        view.onBasketStateLoaded(communityShareWithMember);
    }

    /**
     * zip hands results as Object[] in source order. The array is never empty, because
     * loadPendingSummaries only zips when the queue has entries.
     */
    private static BasketSummaryApiModel lastSummary(Object[] summaries) throws Exception {
        return (BasketSummaryApiModel) summaries[summaries.length - 1];
    }

    /**
     * The view is told only when the response's isCVMRestaurant() is false.
     */
    private void onCvmResponse(CvmIneligibleResponse response) throws Exception {
        if (!response.isCVMRestaurant()) {
            view.showCvmIneligible(response);
        }
    }

    /**
     * doOnError handler for loadOrder. It maps the two basket exceptions to their own screens and
     * sends every other error to showError.
     */
    private void onCheckoutError(Throwable error) throws Exception {
        if (error instanceof BasketNotFoundException) {
            view.showBasketNotFound();
        } else if (error instanceof BasketPlacedException) {
            view.showBasketPlaced();
        } else {
            view.showError(error);
        }
    }

    /**
     * An empty list shows nothing.
     */
    private void showItemsList(List list) throws Exception {
        if (!list.isEmpty()) {
            view.showLastOrders(list);
        }
    }

    /**
     * Casts the payload to RestaurantSearchResponse; a payload of another type throws
     * ClassCastException inside the stream.
     */
    private static boolean hasSearchResults(RestaurantResponse param) throws Exception {
        return !((RestaurantSearchResponse) param.getData()).getData().isEmpty();
    }

    /**
     * Forwards the arguments by position to getRestaurant.
     */
    private io.reactivex.SingleSource<Restaurant> fetchRestaurantByLocation(String trackingJSON, String restaurantUUID, String userAddress, String zone, Double lat, Double lon, String tracking, UserInfo userInfo) throws Exception {
        return restaurantApi.getRestaurant(
                trackingJSON,
                restaurantUUID,
                userAddress,
                zone,
                lat,
                lon,
                tracking
        );
    }

    /**
     * Forwards five arguments to getBranch. In fetchRestaurantByUuidWithTracking, pickupSubtitle
     * fills userAddress, lat fills zone and lon fills tracking.
     */
    private io.reactivex.SingleSource<Restaurant> fetchRestaurantByUuid(String trackingJSON, String restaurantUUID, String userAddress, String zone, String tracking, UserInfo userInfo) throws Exception {
        return restaurantApi.getBranch(
                trackingJSON,
                restaurantUUID,
                userAddress,
                zone,
                tracking
        );
    }

    /**
     * joinGroup's callback; its restaurantName is passed on as the link argument.
     */
    private void onGroupSummaryLoaded(String communityShareWithMember, GroupBasketSummaryResponse summary) throws Exception {
        showGroupSummary(summary, communityShareWithMember);
    }

    /**
     * Tracks the error's simple class name, then picks a locked or not-found screen, falling back
     * to the generic error.
     */
    private void onJoinGroupError(Throwable error) throws Exception {
        view.trackJoinGroupError(error.getClass().getSimpleName());
        if (error instanceof BasketLockedException) {
            view.showGroupLocked();
        } else if (error instanceof BasketNotFoundException) {
            view.showGroupNotFound();
        } else {
            view.showError(error);
        }
    }

    /**
     * zip combiner that keeps only the state; the group summary fetch still has to succeed.
     */
    private static UserBasketState mergeGroupState(GroupBasketSummaryResponse summary, UserBasketState state) throws Exception {
        return state;
    }

    /**
     * Stores the state, reloads the compact basket, and notifies the view.
     */
    private void setGroupStateAndNotify(String communityShareWithMember, UserBasketState state) throws Exception {
        basketState = state;
        loadBasketState(basketState);
        view.onBasketStateLoaded(communityShareWithMember);
    }

    /**
     * isFetch is passed as the showToast argument and false as isFetch; the status label is
     * "Individual".
     */
    private void showIndividualSummary(BasketSummaryApiModel summary, boolean isFetch, String communityShareWithMember) {
        applyBasketSummary(summary);
        showBasketSummary(isFetch, false, "Individual", communityShareWithMember);
    }

    /**
     * The group flag comes from groupLink being non-null, not from the response.
     */
    private void showDetailsReceipt(BasketDetailsResponse response) throws Exception {
        view.showBasketBar(
                response.getData().getPromoError(),
                response.getItemCount(),
                response.getData().getReceipt().getSubTotal(),
                response.getData().getReceipt().getTotal(),
                groupLink != null,
                response.getRef().getRestaurant().getName()
        );
    }

    /**
     * groupAdmin is derived from the summary's admin uuid and picks the "Admin" or "Member" label;
     * the bar is always drawn as a group.
     */
    private void showGroupSummary(GroupBasketSummaryResponse summary, String communityShareWithMember) {
        groupAdmin = UserDataHelper.isCurrentUser(summary.getRef().getAdminUserUUID());
        showBasketSummary(false, true, groupAdmin ? "Admin" : "Member", communityShareWithMember);
        view.showBasketBar(summary.getData().getPromoError(), GroupBasketSummaryKt.getItemsQuantity(summary), summary.getData().getReceipt().getSubTotal(), summary.getData().getReceipt().getTotal(), true, summary.getRef().getRestaurant().getName());
        view.onGroupBasketSummary(summary);
    }

    private void onGroupSummaryForAction(String communityShareWithMember, GroupBasketSummaryResponse summary) throws Exception {
        showGroupSummary(summary, communityShareWithMember);
    }

    /**
     * Applies the summary first, so the view sees the updated basket before it is told the item
     * was added.
     */
    private void applyItemToBasket(BasketItem item, BasketSummaryApiModel model) {
        applyBasketSummary(model);
        view.onItemAdded(item);
    }

    /**
     * Requires pendingItem to be set, since its name is tracked. Errors other than locked or
     * not-found are wrapped in WrappedException.
     */
    private void onAddToGroupError(Throwable error) throws Exception {
        view.trackAddItemError(RestaurantHolder.getInstance().getRestaurant().getData().getName(), RestaurantHolder.getInstance().getRestaurant().getUuid(), pendingItem.getName(), error);
        if (error instanceof BasketLockedException) {
            view.showGroupLocked();
        } else if (error instanceof BasketNotFoundException) {
            view.showGroupNotFound();
        } else {
            view.showError(new WrappedException(error));
        }
    }

    /**
     * loadMemberBasket(null) clears restaurantUuid and reloads the basket state before the link is
     * shown.
     */
    private void applyGroupSummary(GroupBasketSummaryResponse summary, String communityShareWithMember) {
        groupLink = summary.getData().getLink();
        loadMemberBasket(null);
        view.trackGroupCreated(summary.getRef().getRestaurant().getName(), summary.getRef().getRestaurant().getUuid(), communityShareWithMember);
        view.showGroupLink(groupLink, communityShareWithMember);
    }

    /**
     * doOnSubscribe hook for the compact-basket fetch.
     */
    private void onBasketLoading(Disposable disposable) throws Exception {
        view.startLoading();
    }

    /**
     * Hides the restaurant spinner and shows the error wrapped in NestedException.
     */
    private void onRestaurantError(Throwable e) {
        view.showRestaurantLoading(false);
        view.showError(new NestedException(e));
    }

    /**
     * Stops loading when the compact-basket stream fails.
     */
    private void onLoadFailed(Throwable error) throws Exception {
        view.stopLoading();
    }

    /**
     * Stores the restaurant globally first, so that isDeliveryToUser and the error trackers can
     * read it; today's hours decide the open and gap flags.
     */
    private void onRestaurantLoaded(Restaurant restaurant) {
        RestaurantHolder.getInstance().setRestaurant(restaurant);
        view.showRestaurantLoading(false);

        // May be null; isOpenNow and isGapNow both return false for a null day.
        final WorkingDay workingDay = restaurant.getData().getCurrentBranch().getData().getTodaysWorkingHours();
        view.showRestaurant(restaurant, isOpenNow(workingDay), isGapNow(workingDay));
    }

    /**
     * Runs for every emitted compact basket and stops the spinner started in onBasketLoading.
     */
    private void onCompactLoadFailed(BasketCompact basketCompact) throws Exception {
        view.stopLoading();
    }

    /**
     * LoadUseCaseCallable can return null, in which case nothing is subscribed. The request
     * carries pendingItem.
     */
    private void joinGroup(String communityShareAmongFriends, String restaurantUUID, String restaurantName) {
        io.reactivex.Single<GroupBasketSummaryResponse> summarySingle = new LoadUseCaseCallable<>(
                groupBasketService.apply(communityShareAmongFriends, restaurantUUID, pendingItem),
                view,
                schedulers
        ).call();
        if (summarySingle != null) {
            disposables.add(
                    summarySingle.doOnError(errorConsumer)
                            .subscribe(
                                    summary -> onGroupSummaryLoaded(restaurantName, summary),
                                    this::onJoinGroupError
                            )
            );
        }
    }

    /**
     * Stores each emitted compact before onCompactUpdated reads it.
     */
    private void setCompact(BasketCompact compact) throws Exception {
        compactBasket = compact;
    }

    /**
     * True only for group basket data, a MEMBER_IN_THIS_GROUP state, and an admin uuid equal to
     * the current user's.
     */
    private boolean isGroupAdminMember() {
        return compactBasket instanceof BasketCompactData &&
                ((BasketCompactData) compactBasket).isGroup() &&
                basketState.equals(UserBasketState.MEMBER_IN_THIS_GROUP) &&
                ((BasketCompactData) compactBasket).getAdminUserUUID().equals(UserDataHelper.currentUserInfo().getUuid());
    }

    /**
     * Runs in doOnNext, before the subscriber's updateBasketCompact. Clearing restaurantUuid here
     * therefore lets that call draw the real bar instead of the pending state. Member mode and
     * admin mode exclude each other through the admin uuid check.
     */
    private void onCompactUpdated(BasketCompact basketCompact) throws Exception {
        if (isSameRestaurantBasket()) {
            restaurantUuid = null;
        }
        if (isGroupMember()) {
            view.setGroupMemberMode(true);
        } else if (isGroupAdminMember()) {
            view.showGroupAdminMode();
        }
    }

    private void setGroupLink(String link) throws Exception {
        groupLink = link;
    }

    /**
     * Needs a non-null day that is not closed, a time inside the working hours, and no gap. For
     * hours 10:00–22:00 with a gap of 15:00–17:00, 16:00 gives false.
     */
    private boolean isOpenNow(WorkingDay currentBranchWorkingDays) {
        if (currentBranchWorkingDays != null && !currentBranchWorkingDays.getClosed()) {
            final Calendar cal = Calendar.getInstance();

            return ValidatorsKt.isTimeInRange(
                    cal, currentBranchWorkingDays.getWorkingHours().getStart(), currentBranchWorkingDays.getWorkingHours().getEnd()
            ) && !isGapNow(currentBranchWorkingDays);
        }
        return false;
    }

    /**
     * Tags the share with the given name before sharing the link.
     */
    private void showLink(String communityShareWithMember, String deliveryLink) throws Exception {
        view.setLinkTag(communityShareWithMember);
        view.shareLink(deliveryLink);
    }

    /**
     * Same checks as isGroupAdminMember, except the admin uuid must differ from the current
     * user's.
     */
    private boolean isGroupMember() {
        return compactBasket instanceof BasketCompactData &&
                ((BasketCompactData) compactBasket).isGroup() &&
                basketState.equals(UserBasketState.MEMBER_IN_THIS_GROUP) &&
                !((BasketCompactData) compactBasket).getAdminUserUUID().equals(UserDataHelper.currentUserInfo().getUuid());
    }

    /**
     * doOnSubscribe hook for the basket-state request.
     */
    private void onLoadingStarted(Disposable disposable) throws Exception {
        view.startLoading();
    }

    private boolean isNotNull(String communityShare) {
        return communityShare != null;
    }

    /**
     * Stops loading when the basket-state request fails.
     */
    private void onAddError(Throwable e) throws Exception {
        view.stopLoading();
    }

    /**
     * False for a null day or missing gap hours; otherwise true when the current time falls within
     * the gap.
     */
    private boolean isGapNow(WorkingDay currentBranchWorkingDays) {
        if (currentBranchWorkingDays == null) {
            return false;
        }

        final Calendar cal = Calendar.getInstance();

        return currentBranchWorkingDays.getGapHours() != null &&
                ValidatorsKt.isTimeInRange(cal, currentBranchWorkingDays.getGapHours().getStart(), currentBranchWorkingDays.getGapHours().getEnd());
    }

    /**
     * doOnSuccess hook that stops the spinner once the state arrives.
     */
    private void onStateError(UserBasketState basketState) throws Exception {
        view.stopLoading();
    }

    /**
     * True when restaurantUuid is set and equals the uuid of the loaded BasketCompactData.
     */
    private boolean isSameRestaurantBasket() {
        return isNotNull(restaurantUuid) && compactBasket instanceof BasketCompactData && restaurantUuid.equals(((BasketCompactData) compactBasket).getUuid());
    }

    private void setStateOnly(UserBasketState userBasketState) throws Exception {
        basketState = userBasketState;
    }

    /**
     * Decides whether group creation is offered for the new state.
     */
    private void handleStateChange(String communityShareWithMember, UserBasketState newState) throws Exception {
        showBasketStatus(newState, communityShareWithMember);
    }

    /**
     * Gives the view a one-item list for the failed item; the returned subject drives the retry.
     */
    private io.reactivex.ObservableSource singleItemError(io.reactivex.subjects.PublishSubject disposable, BasketItem item, Throwable throwable) throws Exception {
        view.onBasketItemsResolved(disposable, new ArrayList<>(Collections.singletonList(item)), throwable);
        return disposable;
    }

    /**
     * Member mode is on only when the user is not in this group and a link is given: for example,
     * NO_BASKET with a link gives true, MEMBER_IN_THIS_GROUP gives false.
     */
    private void updateGroupFlow(String communityShareWithMember, UserBasketState state) throws Exception {
        view.setGroupMemberMode(state != UserBasketState.MEMBER_IN_THIS_GROUP && isNotNull(communityShareWithMember));
    }

    /**
     * retryWhen handler for single adds; each error becomes a wait on the view's subject.
     */
    private io.reactivex.ObservableSource addItemWithRetry(io.reactivex.subjects.PublishSubject disposable, BasketItem item, io.reactivex.Observable errors) throws Exception {
        return errors.flatMap((io.reactivex.functions.Function<Throwable, io.reactivex.ObservableSource>) throwable -> singleItemError(disposable, item, throwable));
    }

    /**
     * Any state except Loading resets to Success, so the next add creates a basket again; a create
     * still in flight keeps queueing later items.
     */
    private void resetAddState(UserBasketState userBasketState) throws Exception {
        if (addItemState != ItemDetailsLoadingEvent.INSTANCE) {
            addItemState = ItemDetailsSuccessEvent.INSTANCE;
        }
    }

    private void onSummaryLoaded(Boolean showToast, String communityShareWithMember, BasketSummaryApiModel summary) throws Exception {
        showIndividualSummary(summary, showToast, communityShareWithMember);
    }

    /**
     * Tracks the failure with restaurant and item names; no error is shown here.
     */
    private void onItemError(BasketItem item, Throwable error) throws Exception {
        view.trackAddItemError(RestaurantHolder.getInstance().getRestaurant().getData().getName(), RestaurantHolder.getInstance().getRestaurant().getUuid(), item.getName(), error);
    }

    /**
     * Tracking only; nothing on screen changes.
     */
    private void showBasketSummary(Boolean showToast, boolean isFetch, String status, String communityShareWithMember) {
        view.trackBasketSummary(showToast, isFetch, status, communityShareWithMember);
    }

    /**
     * Tracks the refresh, then stores the link and reloads the basket state.
     */
    private void onGroupJoined(String communityShareWithMember, GroupBasketSummaryResponse summary) throws Exception {
        view.trackBasketRefreshed(
                summary.getRef().getRestaurant().getName(),
                summary.getRef().getRestaurant().getUuid()
        );
        applyGroupSummary(summary, communityShareWithMember);
    }

    /**
     * Predicate for RetryUtils.retrySingleWith: true when the error is not a conflict.
     */
    private static Boolean isNotAuthError(Throwable throwable) {
        return !ConflictException.Companion.isConflict(throwable);
    }

    private void onSummaryFailed(Throwable error) throws Exception {
        view.onGroupBasketFailed();
    }

    /**
     * Keeps the group summary and drops the details; the details fetch only matters if it fails.
     */
    private static GroupBasketSummary pickSummary(GroupBasketSummary summary, BasketDetailsResponse response) throws Exception {
        return summary;
    }

    /**
     * Reports a failed details fetch but keeps the group summary.
     */
    private io.reactivex.SingleSource summaryErrorRecover(GroupBasketSummary summary, Throwable throwable) throws Exception {
        view.onBasketDetailsError(throwable);
        return io.reactivex.Single.just(summary);
    }

    /**
     * With no link, passes the summary through; otherwise fetches basket details first.
     */
    private io.reactivex.SingleSource<GroupBasketSummary> loadGroupSummary(String communityShareWithMember, GroupBasketSummary summary) throws Exception {
        if (communityShareWithMember == null) {
            return io.reactivex.Single.just(summary);
        }
        return restaurantLookup.apply(communityShareWithMember)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.computation())
                .map(basketDetailsResponse -> pickSummary(summary, basketDetailsResponse))
                .onErrorResumeNext(throwable -> summaryErrorRecover(summary, throwable));
    }

    /**
     * Adds pendingItem to the existing basket, with a fresh subject for each call; a null Single
     * from LoadUseCaseCallable skips the call.
     */
    private void addItemToBasket(Boolean showToast, String communityShareWithMember) {
        io.reactivex.Single<BasketSummaryApiModel> basketSummaryApiModelSingle = new LoadUseCaseCallable<>(
                itemRequestMapper.apply(pendingItem),
                view,
                schedulers
        ).call();
        if (basketSummaryApiModelSingle != null) {
            disposables.add(
                    subscribeAddItem(showToast, pendingItem, basketSummaryApiModelSingle, io.reactivex.subjects.PublishSubject.create(), communityShareWithMember)
            );
        }
    }

    /**
     * A new group stores its link and is tracked. A basket elsewhere, admin of a group, or member
     * of another group each open a dialog and set groupAdmin where known. A basket at this
     * restaurant is refreshed. Any other subtype does nothing.
     */
    private void onGroupSummaryResult(String communityShareWithMember, GroupBasketSummary summary) throws Exception {
        if (summary instanceof GroupBasketSummaryResponse) {
            GroupBasketSummaryResponse response = (GroupBasketSummaryResponse) summary;
            applyGroupSummary(response, communityShareWithMember);
            view.trackGroupBasketStarted(response.getRef().getRestaurant().getName(), response.getRef().getRestaurant().getUuid());
        } else if (summary instanceof HasBasketInOtherRestaurant) {
            view.showExistingBasketDialog();
        } else if (summary instanceof AdminOfGroup) {
            groupAdmin = true;
            view.showExistingBasketDialog();
        } else if (summary instanceof MemberInOtherGroup) {
            groupAdmin = false;
            view.showMemberInOtherGroupDialog();
        } else if (summary instanceof HasBasketInThisRestaurant) {
            refreshBasketForRestaurant(communityShareWithMember);
        }
    }

    /**
     * Sends pendingItem to the group behind the given link; kotlin.Unit fills the third argument.
     */
    private void addItemToGroup(String communityShareAmongFriends, String communityShareWithMember) {
        io.reactivex.Single<GroupBasketSummaryResponse> groupBasketSummarySingle = new LoadUseCaseCallable<>(
                basketSaver.apply(communityShareAmongFriends, pendingItem, kotlin.Unit.INSTANCE),
                view,
                schedulers
        ).call();
        if (groupBasketSummarySingle != null) {
            disposables.add(
                    groupBasketSummarySingle.doOnError(errorConsumer)
                            .subscribe(
                                    summary -> onGroupSummaryForAction(communityShareWithMember, summary),
                                    this::onAddToGroupError
                            )
            );
        }
    }

    /**
     * Untyped bridge from addWithRecovery to restoreItemsOnError.
     */
    private io.reactivex.ObservableSource recoverItemError(BasketItem item, io.reactivex.subjects.PublishSubject disposable, Throwable throwable) throws Exception {
        return restoreItemsOnError(item, disposable, throwable);
    }

    /**
     * retryWhen handler for the create request; each error lists the item plus the queue.
     */
    private io.reactivex.ObservableSource addWithRecovery(BasketItem item, io.reactivex.subjects.PublishSubject disposable, io.reactivex.Observable errors) throws Exception {
        return errors.flatMap((io.reactivex.functions.Function<Throwable, io.reactivex.ObservableSource>) throwable -> recoverItemError(item, disposable, throwable));
    }

    @Override
    public void setItemLoading(String itemId, boolean isLoading) {
        // Guests see an error and no request is sent.
        if (UserDataHelper.isGuestUser()) {
            view.showError(new WrappedException2(new UserIsGuestError()));
            return;
        }
        io.reactivex.Observable observable;
        // true calls favoriteRestaurant with the id and false calls unfavoriteRestaurant; share()
        // lets both subscriptions below use one upstream subscription while it is active.
        if (isLoading) {
            observable = restaurantApi.favoriteRestaurant(itemId)
                    .compose(new SubscribeObserveTransformer<>()).share();
        } else {
            observable = restaurantApi.unfavoriteRestaurant(itemId)
                    .compose(new SubscribeObserveTransformer<>()).share();
        }

        disposables.add(
                (Disposable) observable
                        .subscribeWith(
                                new io.reactivex.observers.DisposableObserver<retrofit2.Response>() {
                                    @Override
                                    public void onNext(retrofit2.Response value) {
                                        // A 200 means the item is now marked and a 204 that it is
                                        // not. Any other code shows an HttpException only when
                                        // value.isSuccessful() is false.
                                        int code = value.code();
                                        if (code == 200) {
                                            view.setItemMarked(true);
                                        } else if (code == 204) {
                                            view.setItemMarked(false);
                                        } else if (!value.isSuccessful()) {
                                            view.showError(
                                                    new WrappedException2(
                                                            new HttpException(value)
                                                    )
                                            );
                                        }
                                    }

                                    @Override
                                    public void onComplete() {

                                    }

                                    @Override
                                    public void onError(Throwable t) {
                                        // Transport failures are wrapped in WrappedException2 the
                                        // same way as HTTP failures.
                                        view.showError(new WrappedException2(t));
                                    }
                                }
                        )
        );

        // This second subscriber ignores every signal and is not added to disposables.
        observable.subscribe(
                new io.reactivex.observers.DisposableObserver<retrofit2.Response<String>>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(retrofit2.Response<String> value) {

                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                }
        );
    }

    /**
     * Disposes the composite; basketSubscription is separate and is ended by cancelSubscription.
     */
    @Override
    public void onDestroy() {
        if (disposables != null) {
            disposables.dispose();
        }
    }

    /**
     * Does nothing unless a BasketCompactData is loaded. It zips the group summary with the
     * restaurant's basket state, keeps the state, and reloads the compact basket for it.
     */
    public void updatePendingBasket(String communityShareWithMember) {
        boolean hasBasket = compactBasket instanceof BasketCompactData;
        if (hasBasket) {
            disposables.add(
                    groupInfoService.apply(((BasketCompactData) compactBasket).getUuid())
                            .zipWith(basketStateService.getUserBasketState(RestaurantHolder.getInstance().getRestaurant().getUuid(), null), BasketPresenter2::mergeGroupState)
                            .subscribeOn(schedulers.io())
                            .observeOn(schedulers.computation())
                            .doOnError(errorConsumer)
                            .subscribe(state -> setGroupStateAndNotify(communityShareWithMember, state))
            );
        }
    }

    /**
     * Despite its name, tracks the checkout click and opens checkout with the state string.
     */
    @Override
    public void hideLoading() {
        view.trackCheckoutClicked();
        view.openCheckout(basketState.getState());
    }

    /**
     * Tracks the click and opens the item, passing showToast through.
     */
    @Override
    public void updateItemQuantity(MenuItem menuItem, Boolean showToast) {
        view.trackItemClicked();
        view.openItem(menuItem, showToast);
    }

    /**
     * Arguments are regrouped by position. Join sends restaurantName, deliveryLink and
     * communityShareWithMember3 as friends-link, restaurantUUID and name. Add-to-group sends
     * restaurantName as the link. Create sends communityShareWithMember2 as restaurantName and
     * communityShareWithMember3 as action. loadItem must have set pendingItem first.
     */
    public void dispatchAction(String communityShareAmongFriends, String communityShareWithMember, String restaurantUUID, String action, String restaurantName, GroupBasketSummaryResponse response, Boolean showToast, String communityShareWithMember2, String deliveryLink, String communityShareWithMember3) {
        switch (action) {
            case ACTION_JOIN_GROUP:
                joinGroup(restaurantName, deliveryLink, communityShareWithMember3);
                break;
            case ACTION_ADD_TO_GROUP:
                addItemToGroup(restaurantName, communityShareWithMember3);
                break;
            case ACTION_CREATE:
                addItemByAction(communityShareAmongFriends, communityShareWithMember, restaurantUUID, showToast, communityShareWithMember2, communityShareWithMember3);
                break;
            case ACTION_ADD:
                addItemToBasket(showToast, communityShareWithMember3);
                break;
        }
    }

    /**
     * Fetches basket details and draws the bar from them; failures go to the view through
     * doOnError.
     */
    public void loadBasket(String basketUuid) {
        disposables.add(
                restaurantLookup.apply(basketUuid)
                        .subscribeOn(schedulers.io())
                        .observeOn(schedulers.computation())
                        .doOnError(view::onBasketDetailsError)
                        .doOnSuccess(this::showDetailsReceipt)
                        .subscribe()
        );
    }

    /**
     * The replaced order's items become the user's basket, and the basket state is then loaded
     * again for this restaurant.
     */
    public void loadReplacementOrder(String orderUuid, String sourceScreen) {
        // The no-argument lambda runs when the conversion completes; loadMemberBasket(null) also
        // clears restaurantUuid.
        disposables.add(
                orderToBasket.invoke(orderUuid, null)
                        .subscribeOn(schedulers.io())
                        .observeOn(schedulers.computation())
                        .subscribe(() -> loadMemberBasket(null), view::showError)
        );
    }

    /**
     * Ends only the latest compact-basket subscription.
     */
    public void cancelSubscription() {
        if (basketSubscription != null) {
            basketSubscription.dispose();
        }
    }

    /**
     * Tracks the flow name before opening the join screen.
     */
    public void showGroupJoin(String flowName, String itemName) {
        view.trackGroupJoin(flowName);
        view.openGroupJoin(flowName, itemName);
    }

    /**
     * A given uuid opens with the fixed flags true, false, true. Without one, the compact basket
     * supplies the group flag and the admin check, with false last. No basket at all shows
     * BareException.
     */
    public void openBasketRestaurant(String uuid) {
        if (uuid != null) {
            view.openBasket(uuid, true, false, true);
        } else if (compactBasket instanceof BasketCompactData) {
            view.trackOpenBasket(
                    ((BasketCompactData) compactBasket).getRestaurantName(),
                    ((BasketCompactData) compactBasket).getRestaurantUUID()
            );
            view.openBasket(
                    ((BasketCompactData) compactBasket).getUuid(),
                    ((BasketCompactData) compactBasket).isGroup(),
                    UserDataHelper.isCurrentUser(((BasketCompactData) compactBasket).getAdminUserUUID()),
                    false
            );
        } else {
            view.showError(new BareException());
        }
    }

    /**
     * NO_BASKET is drawn first, and compactBasket is stored afterwards. Any other state fetches
     * the compact stream, where each emission stops loading, is stored, updates the modes and then
     * redraws the bar.
     */
    public void loadBasketState(UserBasketState userBasketState) {
        if (UserBasketState.NO_BASKET.equals(userBasketState)) {
            NoBasket noBasket = NoBasket.INSTANCE;
            updateBasketCompact(noBasket);
            compactBasket = noBasket;
        } else {
            basketSubscription = locationProvider.call()
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.computation())
                    .doOnSubscribe(this::onBasketLoading)
                    .doOnError(this::onLoadFailed)
                    .doOnNext(this::onCompactLoadFailed)
                    .doOnNext(this::setCompact)
                    .doOnNext(this::onCompactUpdated)
                    .subscribe(this::updateBasketCompact, errorConsumer);
        }
    }

    /**
     * Reuses the cached link when present. Otherwise compactBasket must be BasketCompactData,
     * since the cast is unchecked; the fetched link is cached before it is shared.
     */
    public void loadDeliveryInfo(String tagName) {
        if (groupLink != null) {
            view.setLinkTag(tagName);
            view.shareLink(groupLink);
        } else {
            disposables.add(
                    basketDetailsService
                            .apply(((BasketCompactData) compactBasket).getUuid())
                            .subscribeOn(schedulers.io())
                            .observeOn(schedulers.computation())
                            .doOnSuccess(this::setGroupLink)
                            .subscribe(link -> showLink(tagName, link), errorConsumer)
            );
        }
    }

    /**
     * name is stored in restaurantUuid before the request, so the bar shows the pending state
     * until a matching basket arrives. On success, hooks run in order: stop loading, store state,
     * group-creation check, member mode, add-state reset, view notice, then compact reload.
     */
    public void loadMemberBasket(String name) {
        restaurantUuid = name;
        disposables.add(
                basketStateService.getUserBasketState(RestaurantHolder.getInstance().getRestaurant().getUuid(), name)
                        .subscribeOn(schedulers.io())
                        .observeOn(schedulers.computation())
                        .doOnSubscribe(this::onLoadingStarted)
                        .doOnError(this::onAddError)
                        .doOnSuccess(this::onStateError)
                        .doOnSuccess(this::setStateOnly)
                        .doOnSuccess(state -> handleStateChange(name, state))
                        .doOnSuccess(state -> updateGroupFlow(name, state))
                        .doOnSuccess(this::resetAddState)
                        .doOnSuccess(view::onUserBasketState)
                        .subscribe(this::loadBasketState, errorConsumer)
        );
    }

    /**
     * Reads the current user's zone target; identical to getCurrentZone.
     */
    public Zone getZone() {
        return UserDataHelper.currentUserInfo().getZone().getTarget();
    }

    public void loadItem(String communityShareWithMember) {
        // Must run before any add or join action, because those read pendingItem.
        pendingItem = LocalDataStore.findBasketItemByName(communityShareWithMember);
    }

    /**
     * For example, getFlowName(true) returns "Item unavailability".
     */
    public String getFlowName(boolean isAvailable) {
        return isAvailable ? ITEM_NOT_AVAILABLE : NORMAL;
    }

    public void setGroupAdmin(boolean groupAdmin) {
        this.groupAdmin = groupAdmin;
    }

    public void setFlagged(Boolean data) {
        flagged = data;
    }

    /**
     * Guests see an error. Otherwise a group basket summary is created from the current state and
     * compact basket. doOnError sits before the details step, so only creation failures call
     * onGroupBasketFailed. The result is routed with communityShareAmongFriends.
     */
    public void loadBasketSummary(String communityShare, String restaurantUUID, Zone zone, String communityShareWithMember, String communityShareAmongFriends) {
        if (UserDataHelper.isGuestUser()) {
            view.showError(new UserIsGuestError());
        } else {
            disposables.add(
                    RetryUtils.retrySingleWith(
                                    basketSummaryProvider.create(basketState, compactBasket, communityShare, restaurantUUID, zone),
                                    view,
                                    io.reactivex.subjects.PublishSubject.create(),
                                    throwable -> isNotAuthError(throwable))
                            .subscribeOn(schedulers.io())
                            .observeOn(schedulers.computation())
                            .doOnError(this::onSummaryFailed)
                            .flatMap(summary -> this.loadGroupSummary(communityShareWithMember, summary))
                            .subscribe(
                                    summary -> onGroupSummaryResult(communityShareAmongFriends, summary),
                                    errorConsumer
                            )
            );
        }
    }

    @Override
    public void showToast(String communityShareAmongFriends) {
        // Forwards the link to the router's loadBranch.
        router.loadBranch(communityShareAmongFriends);
    }

    /**
     * toSingleDefault turns userService's completion into true so it can be zipped with the basket
     * state; a failure of either source fails the zip.
     */
    public void loadSelectedBasketState(String communityShareAmongFriends) {
        disposables.add(
                userService.call()
                        .toSingleDefault(true)
                        .zipWith(basketStateService.getUserBasketState(RestaurantHolder.getInstance().getRestaurant().getUuid(), null), BasketPresenter2::mergeBasketState)
                        .subscribeOn(schedulers.io())
                        .observeOn(schedulers.computation())
                        .doOnError(errorConsumer)
                        .subscribe(state -> setBasketStateAndNotify(communityShareAmongFriends, state))
        );
    }

    /**
     * Only non-eligible responses reach the view, through onCvmResponse.
     */
    public void loadCvmState(String restaurantUUID) {
        disposables.add(
                cvmService.getCvmIneligibility(restaurantUUID)
                        .subscribeOn(schedulers.io())
                        .observeOn(schedulers.computation())
                        .subscribe(this::onCvmResponse)
        );
    }

    public UserBasketState getBasketState() {
        return basketState;
    }

    /**
     * The result is discarded; only errors reach the view, through onCheckoutError.
     */
    public void loadOrder(String basketUUID) {
        disposables.add(
                basketLookup
                        .apply(basketUUID)
                        .subscribeOn(schedulers.io())
                        .observeOn(schedulers.computation())
                        .doOnError(this::onCheckoutError)
                        .subscribe()
        );
    }

    @Override
    public void addToBasket(Restaurant restaurant, MenuItem menuItem, String source) {
        // Stored globally before details open; compactBasket may still be null here.
        RestaurantHolder.getInstance().setRestaurant(restaurant);
        view.trackAddToBasket(restaurant, menuItem);
        view.openItemDetails(menuItem, compactBasket, source, basketState.getState());
    }

    public Boolean isFlagged() {
        return flagged;
    }

    /**
     * Shows the last orders for the given key, or nothing when the list is empty.
     */
    public void loadBasketItems(String pickupSubtitle) {
        disposables.add(
                menuService
                        .getLastOrdersForRestaurant(pickupSubtitle)
                        .subscribeOn(schedulers.io())
                        .observeOn(schedulers.computation())
                        .subscribe(this::showItemsList)
        );
    }

    /**
     * Resolves delivery coordinates from the app's shared preferences.
     */
    public kotlin.Pair<Double, Double> getLocation() {
        return zoneLocator.getDeliveryCoordinates(PrinelioPreferences.getPreferences(AppConfig.getContext()));
    }

    /**
     * filter drops responses with an empty result list, so the view is not called for them.
     */
    public void fetchRestaurant(
            String tracking,
            String restaurantUUID,
            String lat,
            String lon,
            int pageSize,
            int curPage
    ) {
        disposables.add(
                restaurantMenuService
                        .searchRestaurants(tracking, restaurantUUID, lat, lon, pageSize, curPage)
                        .compose(new SubscribeObserveTransformer<>())
                        .filter(BasketPresenter2::hasSearchResults)
                        .subscribe(view::showSearchResults)
        );
    }

    public void fetchRestaurantWithTracking(
            String restaurantUUID,
            String userAddress,
            String zone,
            Double lat,
            Double lon,
            Tracking trackingObject,
            String tracking
    ) {
        view.showRestaurantLoading(true);
        // Tracking is serialised to JSON with Moshi only when given; otherwise null is sent.
        String trackingJSON = null;
        if (trackingObject != null) {
            trackingJSON = MoshiProvider.INSTANCE.createMoshi().adapter(Tracking.class).toJson(trackingObject);
        }
        final String finalTrackingJSON = trackingJSON;
        // The first user info is awaited before the restaurant request; an empty user stream fails
        // through firstOrError.
        disposables.add(
                locationService.getUserInfo()
                        .firstOrError().flatMap(
                                userInfo -> fetchRestaurantByLocation(
                                        finalTrackingJSON,
                                        restaurantUUID,
                                        userAddress,
                                        zone,
                                        lat,
                                        lon,
                                        tracking,
                                        userInfo)
                        )
                        .subscribeOn(schedulers.io())
                        .observeOn(schedulers.computation())
                        .subscribe(
                                this::onRestaurantLoaded,
                                this::onRestaurantError
                        )
        );
    }

    public void fetchRestaurantByUuidWithTracking(
            String restaurantUUID,
            Tracking trackingObject,
            String pickupSubtitle,
            String lat,
            String lon
    ) {
        view.showRestaurantLoading(true);
        String trackingJSON = null;
        // Tracking is serialised to JSON with Moshi only when given; otherwise null is sent.
        if (trackingObject != null) {
            trackingJSON = MoshiProvider.INSTANCE.createMoshi().adapter(Tracking.class).toJson(trackingObject);
        }
        final String finalTrackingJSON = trackingJSON;
        // Same gating on the first user info as fetchRestaurantWithTracking, but it goes through
        // getBranch.
        disposables.add(
                locationService.getUserInfo()
                        .firstOrError().flatMap(
                                userInfo -> fetchRestaurantByUuid(
                                        finalTrackingJSON,
                                        restaurantUUID,
                                        pickupSubtitle,
                                        lat,
                                        lon,
                                        userInfo)
                        )
                        .subscribeOn(schedulers.io())
                        .observeOn(schedulers.computation())
                        .subscribe(
                                this::onRestaurantLoaded,
                                this::onRestaurantError
                        )
        );
    }

    public Zone getCurrentZone() {
        return UserDataHelper.currentUserInfo().getZone().getTarget();
    }

    /**
     * Looks the zone up through DataStoreHelper.
     */
    public Zone parseZone(String data) {
        return DataStoreHelper.findZone(data);
    }

    public void locateUser(double lat, double lng, boolean shouldLoad) {
        disposables.add(
                locateMeService.locateMe(lat, lng, shouldLoad)
                        .compose(new SubscribeObserveTransformer<>())
                        .subscribeWith(
                                new io.reactivex.observers.DisposableSingleObserver<LocateMeResponse>() {
                                    @Override
                                    public void onSuccess(LocateMeResponse value) {
                                        // City, area and zone must all be non-null; otherwise
                                        // NoLocationException is shown.
                                        if (value.getCity() != null
                                                && value.getArea() != null
                                                && value.getZone() != null) {
                                            view.onLocationResolved(
                                                    value.getCity(),
                                                    value.getArea(),
                                                    value.getZone()
                                            );
                                            return;
                                        }
                                        view.showError(NoLocationException.INSTANCE);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        view.showError(e);
                                    }
                                }
                        )
        );
    }

    @Override
    public void showWarning(String communityShareAmongFriends) {
        // Forwards the link to the router's refreshBranch.
        router.refreshBranch(communityShareAmongFriends);
    }

    public boolean isGroupAdminFlag() {
        return groupAdmin;
    }

    /**
     * Returns true in every case.
     */
    public boolean canRetry() {
        return true;
    }
}
