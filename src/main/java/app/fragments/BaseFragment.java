/*
 * Provides a shared fragment base that routes presenter errors, fires a visibility hook, adds
 * child fragments and can wrap a content view in pull-to-refresh. showError logs an analytics
 * event, then lets a subclass's handleError claim the error before falling back to the app-wide
 * ErrorHandler. onVisible runs only when the fragment is resumed and the stored visibility flag is
 * true; onResume and setUserVisibleHint both check this. The swipe helpers isRefreshing,
 * setSwipeEnabled and setRefreshing use the layout that wrapWithSwipeRefresh creates, so that
 * method must run first.
 */
package app.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.prinelio.app.prinelioApplication;
import com.prinelio.datasource.user.model.UserIsGuestError;

import app.presenter.BasePresenter;
import app.presenter.LoadingErrorView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.analytics.AnalyticsParams;
import app.util2.DialogHelper;
import app.util2.ErrorHandler;

public class BaseFragment extends HiltBaseFragment implements LoadingErrorView {

    protected BasePresenter presenter;

    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Starts from getUserVisibleHint in the constructor and is then kept in step by
     * setUserVisibleHint.
     */
    private boolean userVisible;

    public BaseFragment() {
        userVisible = getUserVisibleHint();
    }

    /**
     * Needs both conditions, so a visible hint that arrives before resume does nothing until
     * onResume calls this again.
     */
    private void dispatchVisibleResume() {
        if (isResumed() && userVisible)
            onVisible();
    }

    private void trackError(String error) {
        prinelioApplication.Companion.getInstance().getPrineLioAnalytics().logEvent("Error: Generic Error",
                new AnalyticsParams().put("Error Reason", error));
    }

    @Override
    public final void showError(Throwable error) {
        // Only the error's simple class name is logged, e.g. "UserIsGuestError", never its
        // message.
        trackError(error.getClass().getSimpleName());
        if (!handleError(error)) {
            ErrorHandler.handleError(getActivity(), error);
        }
    }

    /**
     * Returns true when the error has been consumed. Subclasses that override this should call
     * super so that a guest error still opens the login sheet.
     */
    protected boolean handleError(Throwable error) {
        if (error instanceof UserIsGuestError) {
            DialogHelper.showLoginSheet(getActivity(), getChildFragmentManager());
            return true;
        }
        return false;
    }

    @Override
    public void setLoading(boolean isLoading) {
    }

    protected boolean isRefreshing() {
        return swipeRefreshLayout.isRefreshing();
    }

    protected void onVisible() {

    }

    protected void onRefresh() {

    }

    /**
     * Commits on this fragment's child manager into containerViewId. When a back stack entry is
     * added, it has no name.
     */
    protected void addChildFragment(Fragment fragment, String tag, boolean addToBackStack, int containerViewId) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(containerViewId, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    /**
     * The boolean goes straight to addToBackStack, so true adds a back stack entry. No tag is set.
     */
    protected void addChildFragmentNoBack(Fragment fragment, boolean shouldClearPreviousBackStack, int containerViewId) {
        addChildFragment(fragment, null, shouldClearPreviousBackStack, containerViewId);
    }

    protected void setSwipeEnabled(boolean enabled) {
        swipeRefreshLayout.setEnabled(enabled);
    }

    protected void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    /**
     * Each call builds a new SwipeRefreshLayout and overwrites the field. The helpers below then
     * act on the latest wrapper only.
     */
    protected View wrapWithSwipeRefresh(View contentView) {
        swipeRefreshLayout = new SwipeRefreshLayout(contentView.getContext());

        ViewParent parent = contentView.getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            ViewGroup parentVG = (ViewGroup) parent;
            // The index is read before the view is removed, so the wrapper takes the content's
            // original slot and its layout params.
            int intIndex = parentVG.indexOfChild(contentView);
            parentVG.removeView(contentView);
            swipeRefreshLayout.addView(contentView);
            parentVG.addView(swipeRefreshLayout, intIndex, layoutParams);
        } else {
            swipeRefreshLayout.addView(contentView);
        }

        // The pull gesture calls the overridable onRefresh, which does nothing unless a subclass
        // overrides it.
        swipeRefreshLayout.setOnRefreshListener(this::onRefresh);

        return swipeRefreshLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // presenter stays null unless a subclass assigns it, so the check avoids calling onDestroy
        // on nothing.
        if (presenter != null)
            presenter.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchVisibleResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (isVisibleToUser) dispatchVisibleResume();
    }

}
