/*
 * View contract that receives a new item count together with a position, plus LoadingErrorView's
 * calls.
 */
package app.presenter;

public interface ItemCountView  extends LoadingErrorView {

    void onItemCountChanged(int count,int pos);

}
