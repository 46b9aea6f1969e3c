/*
 * Drives an address list screen: loads the user's addresses through a retried Single, deletes one
 * address, and marks one as default before closing the screen. Every subscription goes into one
 * CompositeDisposable, so onDestroy cancels all in-flight requests at once. Results reach the view
 * on callbacks whose threads come from SubscribeObserveTransformer. Loading, refreshing and error
 * states are toggled around each request.
 */
package app.presenter;

import com.prinelio.datasource.local.model.UserAddress;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;

import java.util.List;

import app.config.source.ProfileService;
import app.errors.InvalidAddressException;
import app.presentation.RetryUtils;
import rx.schedulers.SubscribeObserveTransformer;

import app.basket.UserAddressesCallable;

public class AddressListPresenter implements AddressSelectionPresenter {

    private final AddressListView2 view;
    /**
     * Holds every request started here. After onDestroy disposes it, any subscription added later
     * is disposed right away.
     */
    private final CompositeDisposable disposables;
    private final ProfileService addressRepository;
    private final UserAddressesCallable addressSource;

    public AddressListPresenter(AddressListView2 view, ProfileService addressRepository, UserAddressesCallable userAddressesCallable) {
        this.view = view;
        this.disposables = new CompositeDisposable();
        this.addressRepository = addressRepository;
        this.addressSource = userAddressesCallable;
    }

    /**
     * A non-empty list clears the refreshing flag and is shown. An empty list only sets
     * setRefreshing2 to true, the same state showEmpty sets on failure.
     */
    private void showAddresses(List<UserAddress> addresses) {
        List<UserAddress> addressList = addresses;
        if (addressList.size() > 0) {
            view.setRefreshing2(false);
            view.showAddresses(addressList);
        } else {
            view.setRefreshing2(true);
        }
    }

    /**
     * The parameter types here and in the next three handlers exist so each can be passed as a
     * method reference to the matching doOn callback.
     */
    private void showLoading(Disposable disposable) throws Exception {
        view.setLoading(true);
    }

    private void hideLoading(List<UserAddress> addresses) throws Exception {
        view.setLoading(false);
    }

    private void hideLoadingOnError(Throwable throwable) throws Exception {
        view.setLoading(false);
    }

    private void showEmpty(Throwable throwable) throws Exception {
        view.setRefreshing2(true);
    }

    public void deleteAddress(final UserAddress address) {
        // Deletes by uuid. On success the view gets the same address object through
        // showAddressSelected. On failure the cause is wrapped together with the address in
        // InvalidAddressException, so the view knows which entry failed.
        disposables.add(addressRepository.deleteAddress(address.getUuid())
               .compose(new SubscribeObserveTransformer<>())
               .subscribeWith(new DisposableCompletableObserver() {
                   @Override
                   public void onComplete() {
                       view.showAddressSelected(address);
                   }

                   @Override
                   public void onError(Throwable throwable) {
                       view.showError(new InvalidAddressException(throwable, address));
                   }
               })
        );
    }

    @Override
    public void onDestroy() {
        if (disposables != null) {
            disposables.dispose();
        }
    }

    @Override
    public void onAddAddressClicked() {
        // Step order matters: loading turns on at subscription and off on success or error, and on
        // error showEmpty runs after hideLoadingOnError. The whole chain is handed to
        // RetryUtils.retrySingle with the view, and an error that gets out of it reaches
        // view.showError.
        disposables.add(RetryUtils.retrySingle(addressSource.call()
                .compose(new SubscribeObserveTransformer<>())
                .doOnSubscribe(this::showLoading)
                .doOnSuccess(this::hideLoading)
                .doOnError(this::hideLoadingOnError)
                .doOnError(this::showEmpty), view)
                .subscribe(this::showAddresses, view::showError));
    }

    @Override
    public void selectAddress(UserAddress address) {
        // If the converted source completes with no item, defaultIfEmpty emits a placeholder
        // object, so onNext still runs and finishes the screen.
        Observable<Object> observable = addressRepository.setDefaultAddress(address.getUuid())
                .toObservable()
                .defaultIfEmpty(new Object())
                .compose(new SubscribeObserveTransformer<>())
                .share();

        disposables.add(observable.subscribeWith(new DisposableObserver<Object>() {
            @Override
            public void onNext(Object result) {
                view.finish();
            }

            @Override
            public void onError(Throwable throwable) {
                view.showError(throwable);
                view.finish();
            }

            @Override
            public void onComplete() {

            }
        }));
    }
}
