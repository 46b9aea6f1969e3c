/*
 * View contract that receives a vendor's branch list, plus loading and error callbacks.
 */
package app.presenter;

import com.prinelio.datasource.remote.model.restaurant.Branch;

import java.util.List;

public interface BranchListView extends LoadingErrorView {

    void showBranches(List<Branch> branches);
}
