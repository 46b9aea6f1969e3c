/*
 * Fetches one branch's menu as a Single on an IO thread and delivers it on the main thread to
 * BranchMenuView. Loading is turned on before the call and off on either outcome. Pending requests
 * live in a CompositeDisposable, which onDestroy clears.
 */
package app.presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import com.prinelio.app.models.BranchMenu;


import app.config.source.RestaurantService;


public class BranchMenuPresenter implements BasePresenter {

    private final BranchMenuView view;
    private final CompositeDisposable disposables;
    private final RestaurantService branchMenuUseCase;

    public BranchMenuPresenter(BranchMenuView view, RestaurantService branchMenuUseCase) {

        this.view = view;
        this.branchMenuUseCase = branchMenuUseCase;
        disposables = new CompositeDisposable();
    }

    private void disposeSubscriptions() {
        // clear() disposes pending requests but keeps the container open for new ones.
        disposables.clear();
    }


    @Override
    public void onDestroy() {

        disposeSubscriptions();
    }

    public void loadBranchMenu(String branchId) {

        view.setLoading(true);

        disposables.add(branchMenuUseCase.getBranchMenu(branchId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<BranchMenu>() {

                    @Override
                    public void onSuccess(BranchMenu response) {
                        view.setLoading(false);
                        view.showBranchMenu(response);
                        // The empty state comes from the size of the menu's data: 0 items gives
                        // showEmptyState(true) and 3 items gives false. The menu itself is shown
                        // in both cases.
                        view.showEmptyState(response.getData().size() == 0);
                    }

                    @Override
                    public void onError(Throwable error) {
                        view.setLoading(false);
                        view.showError(error);
                    }
                }));
    }

}
