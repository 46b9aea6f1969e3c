package app.presenter;

import com.prinelio.datasource.local.model.UserAddress;

import fs.b_2;
import fs.c_2;

import java.util.List;

import app.config.source.ProfileService;
import app.errors.InvalidAddressException;
import app.presentation.RetryUtils;
import rx.schedulers.SubscribeObserveTransformer;

import app.basket.UserAddressesCallable;

/**
 * Lists saved addresses and handles choosing or deleting one. All requests share one container,
 * which is cleared in onDestroy.
 */
public class AddressListPresenter implements AddressSelectionPresenter {

    private final AddressListView2 view;
    private final b_2 disposables;
    private final ProfileService addressRepository;
    private final UserAddressesCallable addressSource;

    public AddressListPresenter(AddressListView2 view, ProfileService addressRepository, UserAddressesCallable userAddressesCallable) {
        this.view = view;
        this.disposables = new b_2();
        this.addressRepository = addressRepository;
        this.addressSource = userAddressesCallable;
    }

    private void showAddresses(List<UserAddress> addresses) {
        // Emptiness is judged on the mapped list, so input that maps to nothing shows the empty
        // state.
        List<UserAddress> addressList = UserAddress.Companion.mapToList(addresses);
        if (addressList.size() > 0) {
            view.showNoAddresses(false);
            view.showAddresses(addressList);
        } else {
            view.showNoAddresses(true);
        }
    }

    private void showLoading(c_2 disposable) throws Exception {
        view.setLoading(true);
    }

    private void hideLoading(List<UserAddress> addresses) throws Exception {
        view.setLoading(false);
    }

    private void hideLoadingOnError(Throwable throwable) throws Exception {
        view.setLoading(false);
    }

    /**
     * Any load failure also shows the empty state, in addition to the error passed to the view.
     */
    private void showEmpty(Throwable throwable) throws Exception {
        view.showNoAddresses(true);
    }

    public void deleteAddress(final UserAddress address) {
        disposables.a(addressRepository.deleteAddress(address.getUuid())
               .j(new SubscribeObserveTransformer<>())
               .F(new zs.a_2() {
                   @Override
                   public void b() {
                       view.showAddressSelected(address);
                   }

                   @Override
                   public void onError(Throwable throwable) {
                       // The error carries the address whose deletion failed.
                       view.showError(new InvalidAddressException(throwable, address));
                   }
               })
        );
    }

    @Override
    public void onDestroy() {
        if (disposables != null) {
            disposables.e();
        }
    }

    @Override
    public void onAddAddressClicked() {
        // showLoading, hideLoading and hideLoadingOnError pair up so loading is cleared on both
        // success and failure. RetryUtils receives the view along with the load.
        disposables.a(RetryUtils.retryOrPropagate(addressSource.call()
                .f(new SubscribeObserveTransformer<>())
                .l(this::showLoading)
                .m(this::hideLoading)
                .k(this::hideLoadingOnError)
                .k(this::showEmpty), view)
                .G(this::showAddresses, view::showError));
    }

    @Override
    public void selectAddress(UserAddress address) {
        // The placeholder Object is never read. Any result just closes the screen.
        cs.p_2<Object> observable = addressRepository.setDefaultAddress(address.getUuid())
                .I()
                .t(new Object())
                .p(new SubscribeObserveTransformer<>())
                .e0();

        disposables.a(observable.q0(new zs.b_2<Object>() {
            @Override
            public void e(Object result) {
                view.finish();
            }

            @Override
            public void onError(Throwable throwable) {
                // The screen closes even when setting the default fails, after the error is shown.
                view.showError(throwable);
                view.finish();
            }

            @Override
            public void b() {

            }
        }));
    }
}
