/*
 * Runs the two steps of verifying an address's phone number through ProfileService: sending a
 * code, then checking the code the user entered. Both requests share one CompositeDisposable, and
 * both toggle loading and report errors on the AddressEditView. After a successful check, the
 * locally stored copy of the address is marked verified, saved and handed back to the view.
 */
package app.presenter;

import com.prinelio.datasource.local.model.UserAddress;
import com.prinelio.datasource.remote.model.others.VerifyPhoneNumberRequest;

import io.reactivex.disposables.CompositeDisposable;

import app.config.source.ProfileService;
import app.errors.AccessDeniedException;
import app.model.LocalDataStore;
import userdata.UserDataHelper;

import rx.schedulers.SubscribeObserveTransformer;

import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableSingleObserver;

public class PhoneVerificationPresenter implements BasePresenter {

    private final AddressEditView view;
    private final CompositeDisposable disposables;
    private final ProfileService phoneRepository;

    public PhoneVerificationPresenter(AddressEditView view, ProfileService phoneUseCase) {

        this.view = view;
        this.disposables = new CompositeDisposable();
        this.phoneRepository = phoneUseCase;
    }

    @Override
    public void onDestroy() {
        // dispose() rather than clear(): once the presenter is destroyed, any request added later
        // is disposed at once.
        disposables.dispose();
    }


    public void loadAddressPhone(UserAddress address) {

        view.setLoading(true);

        // Only the address UUID is sent; the String the Single emits is used only as a signal of
        // success.
        disposables.add(phoneRepository.sendPhoneVerificationCode(address.getUuid())
                .compose(new SubscribeObserveTransformer<>())
                .subscribeWith(new DisposableSingleObserver<String>() {

                    @Override
                    public void onSuccess(String address) {

                        view.setLoading(false);
                        view.onPhoneVerificationSent();
                    }

                    @Override
                    public void onError(Throwable error) {

                        view.setLoading(false);
                        view.showError(error);
                    }
                }));
    }

    public void verifyPhone(UserAddress address, String code) {

        view.setLoading(true);

        // The stored address is looked up before the request, so the object updated on success is
        // the local record matching the UUID, not the argument.
        UserAddress selectedAddress = LocalDataStore.findAddressByName(address.getUuid());

        disposables.add(phoneRepository
                .verifyPhoneNumber(address.getUuid(), new VerifyPhoneNumberRequest(code))
                .compose(new SubscribeObserveTransformer<>())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {

                        view.setLoading(false);
                        // The record is marked, saved and its phone number passed to
                        // setSessionToken before the view is called, so the view gets the
                        // already-updated record.
                        selectedAddress.setVerified(true);
                        selectedAddress.save();
                        UserDataHelper.setSessionToken(selectedAddress.getPhoneNumber());

                        view.onAddressSaved(selectedAddress);
                    }

                    @Override
                    public void onError(Throwable error) {

                        view.setLoading(false);

                        // Forbidden failures become an AccessDeniedException; other errors reach
                        // the view unchanged.
                        if (AccessDeniedException.Companion.isForbidden(error)) {
                            view.showError(new AccessDeniedException());
                        } else {
                            view.showError(error);
                        }
                    }
                }));
    }
}
