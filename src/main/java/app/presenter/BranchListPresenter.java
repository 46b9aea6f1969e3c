/*
 * Loads a vendor's branches through RestaurantService on an IO thread and hands them to
 * BranchListView on the Android main thread. The loading indicator is switched on before the
 * request and off in every callback. All branch requests are held in one CompositeDisposable,
 * which onDestroy clears.
 */
package app.presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import com.prinelio.app.models.RestaurantBranches;


import app.config.source.RestaurantService;

public class BranchListPresenter implements BasePresenter {

    private final BranchListView view;
    /**
     * Holds every branch request; clear() rather than dispose() is used, so the container stays
     * usable for later loads.
     */
    private final CompositeDisposable disposables;
    private final RestaurantService branchesUseCase;

    public BranchListPresenter(BranchListView view, RestaurantService branchesUseCase) {

        this.view = view;
        this.branchesUseCase = branchesUseCase;
        disposables = new CompositeDisposable();
    }

    private void disposeSubscriptions() {
        disposables.clear();
    }


    @Override
    public void onDestroy() {

        disposeSubscriptions();
    }

    /**
     * Each call starts a new request without cancelling earlier ones, so two quick calls can both
     * deliver results to the view.
     */
    public void loadBranches(String vendorId) {

        view.setLoading(true);

        disposables.add(branchesUseCase.getRestaurantBranches(vendorId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<RestaurantBranches>() {

                    @Override
                    public void onNext(RestaurantBranches branches) {

                        view.setLoading(false);
                        // Only the response's data list reaches the view.
                        view.showBranches(branches.getData());
                    }

                    @Override
                    public void onComplete() {
                        // Loading is set to false again here, so the indicator also turns off if
                        // the stream ends without emitting.
                        view.setLoading(false);
                    }

                    @Override
                    public void onError(Throwable error) {

                        view.setLoading(false);
                        view.showError(error);
                    }
                }));
    }

}
