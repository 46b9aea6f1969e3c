package app.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prinelio.app.prinelioApplication;
import com.prinelio.datasource.user.model.UserIsGuestError;

import app.analytics.AnalyticsParams;
import app.util2.DialogHelper;
import app.util2.ErrorHandler;

/**
 * Base of the view-binding fragments: the error handling and the swipe-to-refresh container that
 * BaseFragment gives the other screens. Their Hilt bases override injectIfNeeded and call it when
 * they attach. handleError is package-private: the screens of this package refine it, and screens
 * elsewhere keep their own error handling under that name.
 */
public abstract class SwipeRefreshBaseFragment extends Fragment {

    private SwipeRefreshLayout swipeRefreshLayout;
    private boolean userVisible = getUserVisibleHint();

    protected void injectIfNeeded() {
    }

    /**
     * Every error is logged by its class's simple name first. Subclasses get the first chance to
     * handle it, and only errors they leave reach ErrorHandler.
     */
    public void showError(Throwable error) {
        prinelioApplication.Companion.getInstance().getPrineLioAnalytics().logEvent("Error: Generic Error",
                new AnalyticsParams().put("Error Reason", error.getClass().getSimpleName()));
        if (!handleError(error)) {
            ErrorHandler.handleError(getActivity(), error);
        }
    }

    /**
     * Returns true when the error is consumed; a guest error opens the login sheet.
     */
    boolean handleError(Throwable error) {
        if (error instanceof UserIsGuestError) {
            DialogHelper.showLoginSheet(getActivity(), getChildFragmentManager());
            return true;
        }
        return false;
    }

    protected void onRefresh() {
    }

    protected void addChildFragment(Fragment fragment, String tag, boolean addToBackStack, int containerViewId) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(containerViewId, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    protected void addChildFragmentNoBack(Fragment fragment, boolean shouldClearPreviousBackStack, int containerViewId) {
        // The flag is passed on as addToBackStack, with a null tag.
        addChildFragment(fragment, null, shouldClearPreviousBackStack, containerViewId);
    }

    /**
     * Runs when the screen is both resumed and visible: from onResume, and from
     * setUserVisibleHint(true) when a pager shows it.
     */
    protected void onVisible() {
    }

    private void dispatchVisibleResume() {
        if (isResumed() && userVisible) {
            onVisible();
        }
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

    protected boolean isRefreshing() {
        return swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing();
    }

    protected void setSwipeEnabled(boolean enabled) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(enabled);
        }
    }

    /**
     * Needs wrapWithSwipeRefresh to have run; before that it does nothing.
     */
    protected void setRefreshing(boolean refreshing) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(refreshing);
        }
    }

    /**
     * If the content already has a parent, the container takes its place at the same index with
     * the same layout params. Otherwise the caller must add the returned view.
     */
    protected View wrapWithSwipeRefresh(View contentView) {
        swipeRefreshLayout = new SwipeRefreshLayout(contentView.getContext());
        ViewParent parent = contentView.getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            ViewGroup parentGroup = (ViewGroup) parent;
            int index = parentGroup.indexOfChild(contentView);
            parentGroup.removeView(contentView);
            swipeRefreshLayout.addView(contentView);
            parentGroup.addView(swipeRefreshLayout, index, layoutParams);
        } else {
            swipeRefreshLayout.addView(contentView);
        }
        swipeRefreshLayout.setOnRefreshListener(this::onRefresh);
        return swipeRefreshLayout;
    }
}
