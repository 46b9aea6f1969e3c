/*
 * Forwards event strings to a BranchLinkLoader: logEvent loads a branch for the event and
 * showQuery refreshes one, while onDestroy has nothing to release.
 */
package app.presenter;

import app.support.BranchLinkLoader;

public class AnalyticsPresenter implements BranchTracking {

    private final BranchLinkLoader analytics;
    public AnalyticsPresenter(LoadingView v, BranchLinkLoader branchLinkLoader) {
        this.analytics = branchLinkLoader;
    }


    public void logEvent(String event) {
        analytics.loadBranch(event);
    }

    @Override
    public void showQuery(String event) {
        analytics.refreshBranch(event);
    }


    @Override
    public void onDestroy() {

    }
}
