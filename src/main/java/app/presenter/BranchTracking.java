package app.presenter;

/**
 * The branches screen's presenter: it reports the branch query the screen shows.
 */
public interface BranchTracking extends BasePresenter {

    void showQuery(String event);
}
