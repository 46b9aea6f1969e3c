/*
 * Loads the user's addresses from local storage or the remote profile service, keeps only those
 * with a location, and shows them on the address view, with primary ones first when asked. A
 * remote fetch also writes the list, made distinct by uuid, back to local storage. Setting a
 * default address and deleting an address each share one cached request between a local-storage
 * subscriber and a UI subscriber, so the network call runs once. UI subscriptions sit in one
 * composite disposable, which onDestroy disposes.
 */
package app.presenter;

import com.prinelio.datasource.local.model.UserAddress;

import app.config.source.ProfileService;
import app.errors.InvalidAddressException;
import app.model.LocalDataStore;
import rx.schedulers.SubscribeObserveTransformer;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import userdata.UserDataHelper;

import java.util.ArrayList;
import java.util.List;

public class AddressPresenter implements AddressUpdateView {

  private final AddressListView view;
  private final CompositeDisposable disposables;
  private final ProfileService api;

  public AddressPresenter(AddressListView view, ProfileService api) {
    this.view = view;
    this.disposables = new CompositeDisposable();
    this.api = api;
  }

  /**
   * Filtering comes first, so a list whose addresses all lack a location counts as empty: nothing
   * is shown and loading5 is set to true. needToFetch only decides whether primary addresses are
   * moved to the front.
   */
  private void handleAddresses(List<UserAddress> addresses, boolean needToFetch) {
    List<UserAddress> filteredAddresses = UserAddress.Companion.filterWithLocation(addresses);
    if (filteredAddresses.size() > 0) {
      view.setLoading5(false);
      if (needToFetch) {
        view.showAddresses(prioritizeAddresses(filteredAddresses));
      } else {
        view.showAddresses(filteredAddresses);
      }
    } else {
      view.setLoading5(true);
    }
  }

  /**
   * Reads the stored addresses synchronously, with no network call.
   */
  public void loadAddresses(boolean needToFetch) {
    List<UserAddress> addresses = LocalDataStore.getAllAddresses();

    handleAddresses(addresses, needToFetch);
  }

  private void clearLocalAddress(UserAddress address) {
    address.remove();
  }

  /**
   * Each emitted list is shown before it is saved, so the view updates before storage is written.
   * On error the view gets loading5 true and then the error.
   */
  public void fetchAddresses(boolean needToFetch) {
    disposables.add(api.getAddresses().compose(new SubscribeObserveTransformer<>())
        .subscribeWith(new DisposableObserver<List<UserAddress>>() {
          @Override public void onComplete() {
          }

          @Override public void onNext(List<UserAddress> userAddresses) {

            handleAddresses(userAddresses, needToFetch);

            // update storage.
            UserDataHelper.saveAddresses(UserAddress.Companion.distinctByUuid(userAddresses));
          }

          @Override public void onError(Throwable t) {
            view.setLoading5(true);
            view.showError(t);
          }
        }));
  }

  @Override public void updateAddress(UserAddress address, UserAddress previousAddress) {

    // cache() makes the two subscriptions below share a single setDefaultAddress call, and
    // toSingleDefault turns the Completable's completion into one emitted Object so that onNext
    // fires.
    Observable<Object> observable =
        api.setDefaultAddress(address.getUuid()).cache().toSingleDefault(new Object()).compose(
            new SubscribeObserveTransformer<>()).toObservable();

    // use result only for updating local
    observable.subscribeWith(new DisposableObserver<Object>() {
      @Override public void onComplete() {
      }

      @Override
      public void onNext(Object o) {
        address.save();
        if (previousAddress != null) {
          previousAddress.save();
        }
      }

      @Override public void onError(Throwable e) {

      }
    });

    // RESULT for updating UI.
    disposables.add(observable.subscribeWith(new DisposableObserver<Object>() {
      @Override public void onComplete() {
      }

      @Override
      public void onNext(Object o) {
        view.onOperationDone();
      }

      @Override public void onError(Throwable e) {
        view.showError(e);
        view.onOperationDone();
      }
    }));
  }

  @Override public void onDestroy() {

    if (disposables != null) {
      disposables.dispose();
    }
  }

  /**
   * Stable partition that drops null entries: primary addresses keep their relative order and come
   * first, and the rest follow in input order. For example [A, B(primary), C] becomes [B, A, C].
   */
  private List<UserAddress> prioritizeAddresses(List<UserAddress> addresses) {
    List<UserAddress> prioritizedList = new ArrayList<>();
    List<UserAddress> defaultsList = new ArrayList<>();
    List<UserAddress> restList = new ArrayList<>();
    for (UserAddress addr : addresses) {
      if (addr != null) {
        if (addr.getPrimary()) {
          prioritizedList.add(addr);
        } else {
          restList.add(addr);
        }
      }
    }
    defaultsList.addAll(restList);
    prioritizedList.addAll(defaultsList);
    return prioritizedList;
  }

  public void deleteAddress(final UserAddress address) {
    // Same cached shape as updateAddress. first(new Object()) turns each subscriber into a Single,
    // so the local record is removed only after the server delete succeeds.
    Observable<Object> observable =
        api.deleteAddress(address.getUuid()).cache().toSingleDefault(new Object()).compose(
                new SubscribeObserveTransformer<>())
            .toObservable();

    // use only for  deleting local
    observable.first(new Object()).subscribeWith(new DisposableSingleObserver<Object>() {
      @Override public void onSuccess(Object o) {
        clearLocalAddress(address);
      }

      @Override public void onError(Throwable t) {

      }
    });

    // use result only for updating UI.
    disposables.add(observable.first(new Object()).subscribeWith(new DisposableSingleObserver<Object>() {
      @Override public void onSuccess(Object o) {
        view.onAddressDeleted(address);
      }

      @Override public void onError(Throwable t) {
        // The error carries the address so the view can tell which deletion failed.
        view.showError(new InvalidAddressException(t, address));
      }
    }));
  }
}
