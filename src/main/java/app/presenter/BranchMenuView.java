/*
 * View contract for showing a branch menu and toggling its empty state.
 */
package app.presenter;

import com.prinelio.app.models.BranchMenu;

public interface BranchMenuView extends LoadingErrorView {

    void showBranchMenu(BranchMenu branchMenuResponse);

    void showEmptyState(boolean isEmpty);
}
