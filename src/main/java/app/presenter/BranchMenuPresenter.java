package app.presenter;

import com.prinelio.app.models.BranchMenu;

import fs.b_2;

import app.config.source.RestaurantService;

import zs.c_2;

public class BranchMenuPresenter implements BasePresenter {

    private final BranchMenuView view;
    private final b_2 disposables;
    private final RestaurantService branchMenuUseCase;

    public BranchMenuPresenter(BranchMenuView view, RestaurantService branchMenuUseCase) {

        this.view = view;
        this.branchMenuUseCase = branchMenuUseCase;
        disposables = new b_2();
    }

    /**
     * Delegates to the container; onDestroy is the only caller here.
     */
    private void disposeSubscriptions() {
        disposables.e();
    }


    @Override
    public void onDestroy() {

        disposeSubscriptions();
    }

    public void loadBranchMenu(String branchId) {

        // Loading is raised before subscribing and cleared on both outcomes.
        view.setLoading(true);

        disposables.a(branchMenuUseCase.getBranchMenu(branchId)
                .I(ct.a_2.c())
                .A(es.a_2.a())
                .J(new c_2<BranchMenu>() {

                    @Override
                    public void a(BranchMenu response) {
                        view.setLoading(false);
                        view.showBranchMenu(response);
                        // getData() must not be null. An empty list still shows the menu and then
                        // switches on the empty state.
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
