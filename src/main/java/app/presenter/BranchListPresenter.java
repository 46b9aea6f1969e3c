package app.presenter;

import com.prinelio.app.models.RestaurantBranches;

import fs.b_2;

import app.config.source.RestaurantService;

public class BranchListPresenter implements BasePresenter {

    private final BranchListView view;
    private final b_2 disposables;
    private final RestaurantService branchesUseCase;

    public BranchListPresenter(BranchListView view, RestaurantService branchesUseCase) {

        this.view = view;
        this.branchesUseCase = branchesUseCase;
        disposables = new b_2();
    }

    private void disposeSubscriptions() {
        disposables.e();
    }


    @Override
    public void onDestroy() {

        disposeSubscriptions();
    }

    /**
     * Loading is raised before subscribing and cleared on emission, completion and error, so every
     * terminal path hides it.
     */
    public void loadBranches(String vendorId) {

        view.setLoading(true);

        disposables.a(branchesUseCase.getRestaurantBranches(vendorId)
                .p0(ct.a_2.c())
                .W(es.a_2.a())
                .q0(new zs.b_2<RestaurantBranches>() {

                    @Override
                    public void e(RestaurantBranches branches) {

                        view.setLoading(false);
                        // The data is passed on exactly as received.
                        view.showBranches(branches.getData());
                    }

                    @Override
                    public void b() {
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
