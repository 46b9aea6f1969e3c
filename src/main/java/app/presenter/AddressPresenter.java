package app.presenter;

import com.prinelio.datasource.local.model.UserAddress;

import app.config.source.ProfileService;
import app.errors.InvalidAddressException;
import app.model.LocalDataStore;
import rx.schedulers.SubscribeObserveTransformer;
import cs.p_2;
import fs.b_2;
import userdata.UserDataHelper;

import java.util.ArrayList;
import java.util.List;

public class AddressPresenter implements AddressUpdateView {

  private final AddressListView view;
  private final b_2 disposables;
  private final ProfileService api;

  public AddressPresenter(AddressListView view, ProfileService api) {
    this.view = view;
    this.disposables = new b_2();
    this.api = api;
  }

  /**
   * Only applicable addresses are shown. If none remain, loading stays on and nothing is shown.
   */
  private void handleAddresses(List<UserAddress> addresses, boolean needToFetch) {
    List<UserAddress> filteredAddresses = UserAddress.Companion.filterApplicable(addresses);
    if (filteredAddresses.size() > 0) {
      view.setLoading5(false);
      // needToFetch puts primary addresses first; otherwise the filtered order is kept.
      if (needToFetch) {
        view.showAddresses(prioritizeAddresses(filteredAddresses));
      } else {
        view.showAddresses(filteredAddresses);
      }
    } else {
      view.setLoading5(true);
    }
  }

  public void loadAddresses(boolean needToFetch) {
    List<UserAddress> addresses = LocalDataStore.getAllAddresses();

    handleAddresses(addresses, needToFetch);
  }

  private void clearLocalAddress(UserAddress address) {
    address.remove();
  }

  /**
   * Shows the fetched addresses, then saves the full unfiltered list to local storage. On failure,
   * loading stays on and the error is shown.
   */
  public void fetchAddresses(boolean needToFetch) {
    disposables.a(api.getAddresses().p(new SubscribeObserveTransformer<>())
        .q0(new zs.b_2<List<UserAddress>>() {
          @Override public void b() {
          }

          @Override public void e(List<UserAddress> userAddresses) {

            handleAddresses(userAddresses, needToFetch);

            // update storage.
            UserDataHelper.saveAddresses(UserAddress.Companion.toStorable(userAddresses));
          }

          @Override public void onError(Throwable t) {
            view.setLoading5(true);
            view.showError(t);
          }
        }));
  }

  @Override public void updateAddress(UserAddress address, UserAddress previousAddress) {

    // The same request result feeds two subscribers below: one saves locally and the other updates
    // the view.
    p_2<Object> observable =
        api.setDefaultAddress(address.getUuid()).I().t(new Object()).p(
            new SubscribeObserveTransformer<>()).e0();

    // use result only for updating local
    observable.q0(new zs.b_2<Object>() {
      @Override public void b() {
      }

      @Override
      public void e(Object o) {
        address.save();
        if (previousAddress != null) {
          previousAddress.save();
        }
      }

      // Save failures are not reported here; the UI subscriber below shows the error.
      @Override public void onError(Throwable e) {

      }
    });

    // RESULT for updating UI.
    disposables.a(observable.q0(new zs.b_2<Object>() {
      @Override public void b() {
      }

      @Override
      public void e(Object o) {
        view.onOperationDone();
      }

      @Override public void onError(Throwable e) {
        view.showError(e);
        // onOperationDone runs on success and on error alike.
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
   * Primary addresses come first, then the rest, each group keeping its input order; null entries
   * are dropped. Example: [A, B primary, C] gives [B, A, C].
   */
  private List<UserAddress> prioritizeAddresses(List<UserAddress> addresses) {
    List<UserAddress> prioritizedList = new ArrayList<>();
    List<UserAddress> defaultsList = new ArrayList<>();
    List<UserAddress> restList = new ArrayList<>();
    for (UserAddress addr : addresses) {
      if (addr != null) {
        if (addr.isPrimary()) {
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

  /**
   * As in updateAddress, one subscriber clears the local copy and the other tells the view.
   * Failures reach the view wrapped together with the address.
   */
  public void deleteAddress(final UserAddress address) {
    p_2<Object> observable =
        api.deleteAddress(address.getUuid()).I().t(new Object()).p(
                new SubscribeObserveTransformer<>())
            .e0();

    // use only for  deleting local
    observable.f0(new Object()).J(new zs.c_2<Object>() {
      @Override public void a(Object o) {
        clearLocalAddress(address);
      }

      @Override public void onError(Throwable t) {

      }
    });

    // use result only for updating UI.
    disposables.a(observable.f0(new Object()).J(new zs.c_2<Object>() {
      @Override public void a(Object o) {
        view.onAddressDeleted(address);
      }

      @Override public void onError(Throwable t) {
        view.showError(new InvalidAddressException(t, address));
      }
    }));
  }
}
