/*
 * Validates a password change locally and only then sends it through AuthApi, reporting each
 * outcome to ChangePasswordView. Each validation failure is signalled by its own exception type
 * rather than a message, and a forbidden server reply is turned into ForbiddenException. Only one
 * change request is tracked: a new call or onDestroy disposes the previous one.
 */
package app.presenter;

import com.prinelio.datasource.remote.model.others.ChangePasswordRequestBody;

import io.reactivex.disposables.Disposable;

import app.config.source.AuthApi;
import app.errors.ForbiddenException;
import app.errors.PlainException;
import app.errors.StubException;
import app.errors.UnknownException;
import app.util2.AppExtensionsKt;

import rx.schedulers.SubscribeObserveTransformer;

import io.reactivex.observers.DisposableCompletableObserver;

public class ChangePasswordPresenter implements BasePresenter {

    private final ChangePasswordView view;
    private final AuthApi authRepository;
    /**
     * Latest change request; it is null until the first request passes validation.
     */
    private Disposable pendingChangeRequest;

    public ChangePasswordPresenter(ChangePasswordView view, AuthApi authRepository) {
        this.view = view;
        this.authRepository = authRepository;
    }

    private void disposePendingChange() {

        // The null guard is needed because no request exists before the first valid submission.
        if (pendingChangeRequest != null) {
            pendingChangeRequest.dispose();
        }
    }

    @Override
    public void onDestroy() {
        disposePendingChange();
    }

    public void changePassword(String currentPassword, String newPassword, String confirmPassword) {

        // Cancels any earlier request first, so only the latest submission can call back into the
        // view.
        disposePendingChange();

        // Checks run in order and stop at the first failure: empty current password, then the
        // password rules, then the confirmation match. For example, a blank current password with
        // mismatched new fields reports only UnknownException.
        if (currentPassword.isEmpty()) {
            view.showError(new UnknownException());
        } else if (!AppExtensionsKt.isValidPassword(newPassword)) {
            view.showError(new PlainException());
        } else if (!newPassword.equals(confirmPassword)) {
            view.showError(new StubException());
        } else {

            // Loading turns on only after all checks pass, so a validation error never leaves the
            // indicator showing.
            view.setLoading(true);
            pendingChangeRequest = authRepository
                    .changePassword(new ChangePasswordRequestBody(currentPassword, newPassword))
                    .compose(new SubscribeObserveTransformer<>())
                    .subscribeWith(new DisposableCompletableObserver() {
                        @Override
                        public void onComplete() {
                            view.setLoading(false);
                            view.onPasswordChanged();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Forbidden replies are replaced with a ForbiddenException; any other
                            // error reaches the view unchanged, and loading is hidden after the
                            // error is shown.
                            if (ForbiddenException.Companion.isForbidden(e)) {
                                view.showError(new ForbiddenException());
                            } else {
                                view.showError(e);
                            }
                            view.setLoading(false);
                        }
                    });
        }
    }
}
