/*
 * Drives the add-item screen. It loads the user's basket situation for the current restaurant into
 * basketState and basketCompact, then uses them to decide how a chosen item and its extras are
 * handed to the view. buildBasketFlow is the shared loader: it stores the state, fetches the
 * compact basket unless there is none, and shows loading on the view around the work.
 * restoreBasketState and submitSizeSelection run it when either field is null, and onNewLogin
 * always runs it. addItem, updateAddButtonState and handleLoginResult read the cached fields, so
 * they depend on an earlier load or restore. Subscriptions added to disposables are released by
 * onDestroy.
 */
package com.prinelio.app.layers.presentation.features.items.add;

import com.prinelio.app.layers.entities.UserBasketState;
import com.prinelio.app.layers.entities.basket.domain.BasketCompact;
import com.prinelio.app.layers.entities.basket.domain.BasketCompactData;
import com.prinelio.app.layers.entities.basket.domain.NoBasket;
import com.prinelio.app.layers.entities.exceptions.UpdateBasketStateError;
import com.prinelio.datasource.local.model.Area;
import com.prinelio.datasource.local.model.BasketExtraItem;
import com.prinelio.datasource.local.model.BasketItem;
import com.prinelio.datasource.local.model.ModelSaveMapper;
import com.prinelio.datasource.local.model.UserInfo;
import com.prinelio.datasource.local.model.Zone;
import com.prinelio.datasource.remote.model.basket.GroupBasketSummaryResponse;
import com.prinelio.datasource.remote.model.others.ExtraItemCategory;
import com.prinelio.datasource.remote.model.others.ExtraItemSize;
import com.prinelio.datasource.remote.model.others.ItemSize;
import com.prinelio.datasource.remote.model.others.MenuCategory;
import com.prinelio.datasource.remote.model.others.MenuItem;
import com.prinelio.datasource.remote.model.restaurant.Restaurant;
import com.prinelio.datasource.user.model.UserIsGuestError;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;
import timber.log.Timber;

import app.basket.BasketCompactCallable;
import app.basket.BasketCallable;
import app.basket.UserBasketStateLoader;
import app.basket.JoinGroupBasketLoader;
import app.basket.GroupBasketSummaryLoader;

import app.model.DataStoreHelper;
import app.model.LocalDataStore;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.presentation.LoadUseCaseCallable;
import app.presentation.RetryUtils;

import app.config.source.RestaurantService;

import app.presenter.BasePresenter;

import app.support.BasketExtrasMapper;
import app.gallery.RestaurantHolder;
import app.schedulers.DefaultSchedulerProvider;
import app.schedulers.SchedulerProvider;
import app.userinfo.UserInfoProvider;
import rx.schedulers.SubscribeObserveTransformer;
import userdata.UserDataHelper;
import app.user.UserInfoTask;

public class AddItemPresenter implements BasePresenter {
    private final AddItemView view;

    /**
     * Set by continueAddingItem and read by onGuestLogin, so onGuestLogin needs an earlier group
     * add to have stored an item.
     */
    private BasketItem selectedItem;
    private final boolean loggedIn = false;
    /**
     * Shown to the view by continueAddingItem and onGuestLogin; onGuestLogin and onNewLogin
     * replace the starting text.
     */
    private String loginMessage = "Already Logged in";
    /**
     * Null until buildBasketFlow succeeds or restoreBasketState gets non-null values;
     * resetBasketState forces it to NO_BASKET. With null, addItem still replaces the item's extras
     * but runs none of its state branches.
     */
    private UserBasketState basketState;
    /**
     * NoBasket.INSTANCE when the loaded state is NO_BASKET, otherwise whatever
     * basketCompactProvider emits. Several methods cast it to BasketCompactData without a check,
     * in paths taken for other states.
     */
    private BasketCompact basketCompact;
    /**
     * Written only by restoreBasketState. It is passed to the state loader and to view.addItem;
     * null means the add is not tied to a group.
     */
    private String groupUuid;
    /**
     * Read once from RestaurantHolder at construction and stays null when no restaurant is held,
     * in which case buildBasketFlow passes null to the loader.
     */
    private String restaurantUuid;

    /**
     * Logs a failure through Timber.e without informing the view.
     */
    private final Consumer<Throwable> errorConsumer;
    private final CompositeDisposable disposables;
    private final BasketCompactCallable basketCompactProvider;
    private final UserBasketStateLoader basketStateUseCase;
    private final JoinGroupBasketLoader basketLookup;
    private final GroupBasketSummaryLoader groupSummaryFunction;
    private final BasketCallable retryingUserInfoSource;
    private final UserInfoTask userInfoProvider;
    private final RestaurantService likeService;
    private final ModelSaveMapper itemUpdater;
    private final LocalDataStore basketClearer;
    private final UserInfoProvider sessionManager;
    private final BasketExtrasMapper extrasMapper;
    private final SchedulerProvider schedulers;

    AddItemPresenter(
            AddItemView view,
            BasketCompactCallable basketCompactProvider,
            UserBasketStateLoader basketStateUseCase,
            JoinGroupBasketLoader basketLookup,
            GroupBasketSummaryLoader groupSummaryFunction,
            BasketCallable retryingUserInfoSource,
            UserInfoTask userInfoProvider,
            RestaurantService likeService,
            ModelSaveMapper itemUpdater,
            LocalDataStore basketClearer,
            UserInfoProvider sessionManager,
            BasketExtrasMapper extrasMapper
    ) {
        this.view = view;
        this.errorConsumer = Timber::e;
        this.disposables = new CompositeDisposable();
        this.basketCompactProvider = basketCompactProvider;
        this.basketStateUseCase = basketStateUseCase;
        this.basketLookup = basketLookup;
        this.groupSummaryFunction = groupSummaryFunction;
        this.retryingUserInfoSource = retryingUserInfoSource;
        this.userInfoProvider = userInfoProvider;
        this.likeService = likeService;
        this.itemUpdater = itemUpdater;
        this.basketClearer = basketClearer;
        this.sessionManager = sessionManager;
        this.extrasMapper = extrasMapper;
        // Schedulers are not injected; every instance uses DefaultSchedulerProvider for the io and
        // computation hops in loadAdminState and for LoadUseCaseCallable.
        this.schedulers = new DefaultSchedulerProvider();

        Restaurant restaurant = RestaurantHolder.getInstance().getRestaurant();
        // The view is closed from inside the constructor, before any caller can use the presenter.
        if (restaurant == null) {
            view.close();
        } else {
            this.restaurantUuid = restaurant.getUuid();
        }
    }

    public void addItem(
            BasketItem item,
            List<ExtraItemSize> extras,
            MenuCategory category,
            Restaurant restaurant,
            Area area,
            Zone zone,
            boolean isOrderFastMode
    ) {
        // Only for a non-group add. With no basket, a branch that does not deliver to the user
        // stops here with showError(null). With a basket, the user's saved zone is updated when
        // the chosen area matches the saved area; the zone is looked up by passing its uuid to
        // findZoneByName.
        if (groupUuid == null) {
            if (basketState == UserBasketState.NO_BASKET) {
                if (!restaurant.getData().getCurrentBranch().getData().getDeliveryDetails().getDeliverToUser()) {
                    view.showError(null);
                    return;
                }
            } else {
                Area of = sessionManager.getUserInfo().getArea().getTarget();
                if (area.getUuid().equals(of.getUuid())) {
                    Zone targetZone = DataStoreHelper.findZoneByName(zone.getUuid());
                    sessionManager.getUserInfo().withZone(targetZone).save();
                }
            }
        }

        boolean isItemAvailableForDeliveryNow = restaurant.getData().getCurrentBranch().getData().isBranchOpenForDeliveryNow();
        // A closed branch blocks the add unless fast-order mode is on.
        if (!isItemAvailableForDeliveryNow && !isOrderFastMode) {
            view.showBranchClosed();
            return;
        }

        // Mapped extras replace the item's current extras, not merge with them. The item is then
        // saved before any state check, so it is persisted even when a later branch reports a
        // conflict.
        List<BasketExtraItem> basketExtraItems = extrasMapper.toBasketExtraItems(extras);
        item.getExtras().clear();
        item.getExtras().addAll(basketExtraItems);
        applyItemChanges(item);

        // There is no return here. The later checks do not match these two states, so each one
        // ends with just this message or the admin reload.
        if (basketState == UserBasketState.HAS_BASKET_IN_ANOTHER_RESTAURANT) {
            view.showBasketInAnotherRestaurant(((BasketCompactData) basketCompact).getRestaurantName());
        }

        if (basketState == UserBasketState.MEMBER_IN_ANOTHER_GROUP) {
            loadAdminState();
        }

        if (basketState == UserBasketState.NO_BASKET) {
            // Without a group the view adds by item uuid directly. With a group,
            // continueAddingItem either waits for a guest name or submits at once.
            if (groupUuid == null) {
                view.addItemWithUuid(item.getUuid(), false);
                view.hideLoading2();
            } else {
                continueAddingItem(item);
            }
        }

        if (basketState == UserBasketState.MEMBER_IN_THIS_GROUP || basketState == UserBasketState.HAS_BASKET_IN_THIS_RESTAURANT) {
            // Stops without adding when the given group differs from the cached basket's uuid. For
            // example, groupUuid "g1" against a basket uuid "g2" reloads the admin flag for a
            // group member, or shows the other-restaurant message for an owned basket.
            if (groupUuid != null && basketCompact instanceof BasketCompactData) {
                boolean isInDifferentGroup = !groupUuid.equals(((BasketCompactData) basketCompact).getUuid());

                if (isInDifferentGroup) {
                    if (basketState == UserBasketState.MEMBER_IN_THIS_GROUP) {
                        loadAdminState();
                    } else if (basketState == UserBasketState.HAS_BASKET_IN_THIS_RESTAURANT) {
                        view.showBasketInAnotherRestaurant(((BasketCompactData) basketCompact).getRestaurantName());
                    }
                    return;
                }
            }
        }

        // Reached for these two states when no group was given or the group matches the cached
        // basket; the group add targets the cached basket's uuid.
        if (basketState == UserBasketState.HAS_BASKET_IN_THIS_RESTAURANT) {
            view.addItemToExistingBasket(false, item.getUuid());
            view.hideLoading2();
        } else if (basketState == UserBasketState.MEMBER_IN_THIS_GROUP) {
            view.addItemToGroupBasket(item.getUuid(), ((BasketCompactData) basketCompact).getUuid());
            view.hideLoading2();
        }
    }

    public void updateAddButtonState(
            Restaurant restaurant,
            MenuItem menuItem,
            boolean isAdmin
    ) {
        // The button is enabled only when the branch is open, the user may order, the item is not
        // unavailable and there is no locked group for this restaurant. The following chain then
        // shows at most one reason, in priority order. For example, a locked group at a closed
        // branch shows only showGroupLocked.
        boolean isOpenForDelivery = restaurant.getData().getCurrentBranch().getData().isBranchOpenForDeliveryNow();

        boolean isInLockedGroup = basketCompact instanceof BasketCompactData
                && ((BasketCompactData) basketCompact).isGroup()
                && ((BasketCompactData) basketCompact).getRestaurantUUID().equals(restaurant.getUuid())
                && ((BasketCompactData) basketCompact).isLocked();

        boolean canOrder = isAdmin || !isGroupMemberNotAdmin();

        boolean isEnabled = isOpenForDelivery
                && canOrder
                && !menuItem.isUnavailable()
                && !isInLockedGroup;

        view.setAddEnabled(isEnabled);

        if (isInLockedGroup) {
            view.showGroupLocked();
        } else if (!isOpenForDelivery) {
            view.showRestaurantClosed();
        } else if (!menuItem.getData().getAvailableNow()) {
            view.showNotAvailableNow();
        } else if (!canOrder) {
            view.showOnlyAdminCanOrder();
        } else if (!menuItem.getData().getAvailableInBranch()) {
            view.showNotAvailableInBranch();
        } else if (!menuItem.getData().getAvailableForDelivery()) {
            view.showNotAvailableForDelivery();
        }
    }

    /**
     * Guests get UserIsGuestError's stream and no request is sent. Otherwise the current liked
     * flag picks the call: true sends likeItem, false sends unlikeItem. createLikeRequest's error
     * handler inverts that same flag.
     */
    public Observable<Object> toggleLiked(MenuItem menuItem) {
        if (UserDataHelper.isGuestUser()) {
            return UserIsGuestError.Companion.guestError();
        }
        return subscribeSilently(menuItem.getData().getLiked()
                ? likeService.likeItem(menuItem.getUuid())
                : likeService.unlikeItem(menuItem.getUuid()));
    }

    public void createLikeRequest(MenuItem menuItem) {
        disposables.add(
                toggleLiked(menuItem)
                        .subscribeWith(new DisposableObserver<Object>() {
                            @Override
                            public void onComplete() {
                            }

                            @Override
                            public void onNext(Object item) {
                                view.refreshItem(menuItem);
                            }

                            @Override
                            public void onError(Throwable error) {
                                // On failure the liked flag is inverted and the item is redrawn
                                // before the error is shown.
                                menuItem.getData().setLiked(!menuItem.getData().getLiked());
                                view.refreshItem(menuItem);
                                view.showError(error);
                            }
                        })
        );
    }

    /**
     * Runs three gates in order: a size must be chosen, the selection must pass validation, and
     * basket data must be loaded. When data is missing it loads with RetryUtils' retry around it
     * and only refreshes the basket view. The summary is shown only on a call made once both
     * fields are set.
     */
    public void submitSizeSelection(
            ItemSize size,
            Map<ExtraItemCategory, Integer> selectedMap,
            List<ExtraItemSize> selectedSizes
    ) {
        if (size == null) {
            view.showSizeRequired();
            return;
        }

        // The size's uuid is passed in validateSizeSelection's restaurantId slot.
        if (!validateSizeSelection(size.getSizeUUID(), selectedMap, selectedSizes)) {
            return;
        }

        if (basketState == null || basketCompact == null) {
            Completable loadTask = buildBasketFlow();

            disposables.add(
                    RetryUtils.retryCompletable(loadTask, view)
                            .subscribe(
                                    view::refreshBasketView,
                                    e -> onStateError(e)
                            )
            );
            return;
        }

        // Only a guest with no group and no basket is sent to basket selection. For example, that
        // guest with groupUuid "g1" gets the summary instead.
        if (!UserDataHelper.isGuestUser() || groupUuid != null || UserBasketState.NO_BASKET != basketState) {
            view.showExtrasSummary(buildExtrasSummary(selectedSizes));
            view.notifyItemAdded();
        } else {
            view.showSelectBasketFirst();
        }
    }

    public void reloadBasketSession() {
        checkBasketSession();
    }

    public void handleLoginResult(boolean isNewLogin) {
        if (isNewLogin) {
            checkBasketSession();
        } else {
            // Casts basketCompact, so a returning login needs a loaded basket of data type.
            String targetBasketUuid = ((BasketCompactData) basketCompact).getUuid();
            loadGroupSummary(targetBasketUuid);
        }
    }

    public void onGuestLogin(String guestName) {
        loginMessage = "Guest";

        view.showLoginMessage(loginMessage);

        // The guest name takes the place of the profile name passed for signed-in users.
        submitItemToBasket(groupUuid, selectedItem.getUuid(), guestName);
    }

    public void onNewLogin() {
        this.loginMessage = "New Login";

        // Unlike submitSizeSelection, this reload has no retry wrapper; failures reach the view
        // wrapped in UpdateBasketStateError.
        Completable loadTask = buildBasketFlow();

        disposables.add(
                loadTask
                        .subscribe(
                                view::refreshBasketView,
                                this::onNewLoginError
                        )
        );
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
    }

    public void restoreBasketState(
            UserBasketState basketState,
            BasketCompact basketCompact,
            String groupUuid,
            String area,
            String zone
    ) {
        // Stored before loading so buildBasketFlow sends the group to the state loader.
        this.groupUuid = groupUuid;

        if (basketState == null || basketCompact == null) {
            Completable loadTask = buildBasketFlow();

            disposables.add(
                    loadTask
                            .doOnError(error -> onErrorFallback(area, zone, error))
                            .subscribe(
                                    () -> onCompleteFallback(area, zone),
                                    e -> onStateFailure(e)
                            )
            );
        } else {
            this.basketState = basketState;
            this.basketCompact = basketCompact;
            applyBasketSelection(area, zone);
        }
    }

    public boolean validateSizeSelection(
            String restaurantId,
            Map<ExtraItemCategory, Integer> selectedCounts,
            List<ExtraItemSize> selectedExtras
    ) {
        // Delegates to the static BasketExtrasMapper check and only adds the view's error message;
        // callers still get the boolean.
        boolean isValid = BasketExtrasMapper.isSelectionValid(restaurantId, selectedCounts, selectedExtras);

        if (!isValid) {
            view.showSizeValidationError();
        }

        return isValid;
    }

    private void loadAdminState() {
        // The user lookup runs on io, and updateAdminFlag compares the user's uuid with the cached
        // basket's admin uuid on the computation scheduler.
        disposables.add(
                userInfoProvider.call()
                        .subscribeOn(schedulers.io())
                        .observeOn(schedulers.computation())
                        .subscribe(this::updateAdminFlag, errorConsumer)
        );
    }

    private void checkBasketSession() {
        // The completable becomes a Single that emits 1 on completion so LoadUseCaseCallable can
        // run it. A null result means nothing is subscribed. Success resets the state to NO_BASKET
        // and ignores the value.
        Single<Long> flow = new LoadUseCaseCallable<>(retryingUserInfoSource.call().toSingleDefault(1L), view, schedulers).call();

        if (flow != null) {
            disposables.add(
                    flow.subscribe(
                            this::onBasketCheckRetry,
                            errorConsumer
                    )
            );
        }
    }

    /**
     * The observer attached here ignores completion and passes errors to Timber.e, separately from
     * any subscriber of the returned stream.
     */
    private Observable<Object> subscribeSilently(Completable completable) {
        // defaultIfEmpty turns plain completion into one emitted Object, so subscribers get
        // onNext. share() multicasts one upstream subscription to concurrent subscribers such as
        // the logger below and the caller.
        Observable<Object> obs = completable.toObservable()
                .defaultIfEmpty(new Object())
                .compose(new SubscribeObserveTransformer<>())
                .share();

        obs.ignoreElements().subscribe(new DisposableCompletableObserver() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e);
            }
        });

        return obs;
    }

    private void updateViewRestaurant() {
        Restaurant savedRestaurant = RestaurantHolder.getInstance().getRestaurant();
        if (savedRestaurant != null) {
            view.setRestaurant(savedRestaurant);
        }
    }

    /**
     * Groups selected extra names under their category name. For example, Garlic and Chili in
     * Sauce plus Large in Size give "[Sauce=[Garlic, Chili], Size=[Large]]". HashSet and HashMap
     * leave the category order unspecified, and the final replace swaps every brace, including any
     * inside names.
     */
    private String buildExtrasSummary(List<ExtraItemSize> selectedSizes) {
        List<ExtraItemSize> copy = new ArrayList<>(selectedSizes);

        List<ExtraItemSize> currentSubList = new ArrayList<>();

        Set<String> extraTypeSet = new HashSet<>();
        List<String> extraItemNamesList = new ArrayList<>();
        Map<String, String> resultExtraList = new HashMap<>();

        for (ExtraItemSize selectedExtraItem : selectedSizes) {
            extraTypeSet.add(selectedExtraItem.extraItem.extraCategory.getData().getName());
        }

        for (String extraType : extraTypeSet) {
            extraItemNamesList.clear();
            for (ExtraItemSize selectedExtraItem : copy) {
                if (selectedExtraItem.extraItem.extraCategory.getData().getName().equals(extraType)) {
                    extraItemNamesList.add(selectedExtraItem.extraItem.getData().getName());
                    currentSubList.add(selectedExtraItem);
                }
            }
            // toString snapshots the names before the list is cleared for the next category.
            // removeAll drops already grouped extras so later scans are shorter; repeating
            // removals from currentSubList has no effect.
            resultExtraList.put(extraType, extraItemNamesList.toString());
            copy.removeAll(currentSubList);
        }
        return resultExtraList.toString().replace("{", "[").replace("}", "]");
    }

    private void onBasketCheckRetry(Long retryCount) {
        resetBasketState();
    }

    private void continueAddingItem(BasketItem selectedItem) {
        this.selectedItem = selectedItem;

        // A guest is only told the basket was added; submission waits for onGuestLogin to supply a
        // name. A signed-in user submits at once under the profile name.
        if (UserDataHelper.isGuestUser()) {
            view.showBasketAdded();
        } else {
            view.showLoginMessage(loginMessage);
            submitItemToBasket(groupUuid, selectedItem.getUuid(), sessionManager.getUserInfo().getName());
        }
    }

    private void loadGroupSummary(String basketUuid) {
        // singleOrError fails when the summary source emits no item or more than one; the response
        // is not read, and success only resets the state.
        Single<GroupBasketSummaryResponse> flow = new LoadUseCaseCallable<>(groupSummaryFunction.apply(basketUuid).singleOrError(), view, schedulers).call();

        if (flow != null) {
            disposables.add(
                    flow.subscribe(
                            this::onGroupSummaryReceived,
                            errorConsumer
                    )
            );
        }
    }

    private void onGroupSummaryReceived(GroupBasketSummaryResponse response) {
        resetBasketState();
    }

    private void resetBasketState() {
        // Leaves basketCompact as it was, so it can disagree with the NO_BASKET state until the
        // next load.
        this.basketState = UserBasketState.NO_BASKET;
        view.refreshBasketView();
    }

    /**
     * Area and zone are looked up by name and pushed to the view even when a lookup finds nothing.
     * The restaurant is pushed only if the holder still has one.
     */
    private void applyBasketSelection(String area, String zone) {
        Area targetArea = findArea(area);
        view.setArea(targetArea);

        Zone targetZone = findZone(zone);
        view.setZone(targetZone);

        updateViewRestaurant();
    }

    private Area findArea(String area) {
        return DataStoreHelper.findAreaByName(area);
    }

    private void submitItemToBasket(String basketUuid, String selectedItemUuid, String roleOrName) {
        view.addItem(basketUuid, selectedItemUuid, roleOrName);
        // Every add path ends with hideLoading2 right after handing the item to the view.
        view.hideLoading2();
    }

    private boolean isGroupMemberNotAdmin() {
        // True only for group basket data in state MEMBER_IN_THIS_GROUP whose admin uuid equals
        // the current user's uuid.
        return basketCompact instanceof BasketCompactData && ((BasketCompactData) basketCompact).isGroup()
                && basketState.equals(UserBasketState.MEMBER_IN_THIS_GROUP)
                && ((BasketCompactData) basketCompact).getAdminUserUUID().equals(sessionManager.getUserInfo().getUuid());
    }

    private Zone findZone(String zone) {
        return DataStoreHelper.findZoneByName(zone);
    }

    private void updateAdminFlag(UserInfo info) throws Exception {
        boolean isAdmin = info.getUuid().equals(((BasketCompactData) basketCompact).getAdminUserUUID());

        view.setAdminState(isAdmin);
    }

    private void onStateError(Throwable e) throws Exception {
        view.showError(
                new UpdateBasketStateError(e)
        );
    }

    private void onNewLoginError(Throwable e) throws Exception {
        view.showError(new UpdateBasketStateError(e));
    }

    private void applyItemChanges(BasketItem basketItem) {
        // Clears all locally stored basket items before saving this one; the save's subscription
        // is not tracked in disposables.
        basketClearer.clearBasketItems();
        itemUpdater.apply(basketItem).subscribe();
    }

    private Completable buildBasketFlow() {
        // The result is cold: nothing runs until subscribed, and each subscription repeats the
        // load. Order: startLoading on subscribe, store the state, fetch the compact basket, then
        // hideLoading on completion. On error it logs and hides loading. Because the state is
        // stored before the basket fetch, a failed fetch leaves the new state next to the old
        // basketCompact.
        return basketStateUseCase.getUserBasketState(
                restaurantUuid,
                groupUuid
        )
                .compose(new SubscribeObserveTransformer<>())
                .doOnSuccess(
                        this::setBasketState
                )
                .flatMapCompletable(
                        this::fetchBasketCompact
                )
                .doOnSubscribe(
                        this::onStartLoading
                )
                .doOnError(
                        errorConsumer
                )
                .doOnComplete(view::hideLoading)
                .doOnError(
                        this::onLoadingFailure
                );
    }

    private void onStartLoading(Disposable disposable) throws Exception {
        view.startLoading();
    }

    private void onLoadingFailure(Throwable e) throws Exception {
        view.hideLoading();
    }

    private void setBasketState(UserBasketState basketState) throws Exception {
        this.basketState = basketState;
    }

    private CompletableSource fetchBasketCompact(UserBasketState basketState) throws Exception {
        // No basket needs no remote call; the shared NoBasket singleton is cached and the step
        // completes at once.
        if (UserBasketState.NO_BASKET == basketState) {
            basketCompact = NoBasket.INSTANCE;

            return Completable.complete();
        }

        return basketCompactProvider.call()
                .compose(new SubscribeObserveTransformer<>())
                .doOnSuccess(
                        this::setBasketCompact
                )
                .ignoreElement();
    }

    private void setBasketCompact(BasketCompact basketCompact) throws Exception {
        this.basketCompact = basketCompact;
    }

    private void onErrorFallback(String area, String zone, Throwable error) throws Exception {
        applyBasketSelection(area, zone);
    }

    private void onStateFailure(Throwable error) throws Exception {
        view.showError(new UpdateBasketStateError(error));
    }

    private void onCompleteFallback(String area, String zone) throws Exception {
        applyBasketSelection(area, zone);
    }
}
