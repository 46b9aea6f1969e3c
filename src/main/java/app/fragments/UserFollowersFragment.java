/*
 * Shows a user's followers as an endlessly paged list with follow toggles. The follower state
 * lives in followsModel, which is created in onCreate and so survives view recreation; each change
 * is pushed to the controller with setData to re-render. Pages are requested through the
 * presenter, which answers through showFollowers, setLoading and handleError. A follow tap is
 * applied to the list before the presenter is told, and undone if the presenter reports an
 * IndexedException. The host must implement TitleCallbacks to receive the toolbar title.
 */
package app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.prinelio.app.R;
import com.prinelio.app.prinelioApplication;
import com.prinelio.app.epoxy.UsersFollowsController;
import com.prinelio.app.epoxy.TitleModel;
import com.prinelio.app.models.UserFollow;
import com.prinelio.app.views.activities.UserProfileActivity;

import java.util.List;

import app.analytics.AnalyticsParams;
import app.ui.binding.RecyclerViewLayoutBinding;
import app.errors.IndexedException;
import kotlin.jvm.functions.Function3;
import app.presenter.UserFollowPresenter;
import app.presenter.UserFollowView;
import app.spacing.TopSpacingDecoration;
import app.util2.EndlessScrollListener;

public class UserFollowersFragment extends ViewBindingHiltFragment<RecyclerViewLayoutBinding> implements
        UsersFollowsController.FollowsCallbacks, UserFollowView {
    private UsersFollowsController controller;

    private UsersFollowsController.FollowsState followsModel;

    UserFollowPresenter followsPresenter;

    private TitleCallbacks callbacks;

    private String userUuid;

    /**
     * Page to request next; it starts at 1 and grows by one on each scroll-triggered load.
     */
    private int page = 1;

    /**
     * Last page whose results arrived, 0 meaning none; onViewCreated compares it with page.
     */
    private int loadedPage = 0;

    /**
     * Overridable source of the presenter; the default returns the field itself, so
     * followsPresenter must already be set when onCreate calls this.
     */
    protected UserFollowPresenter createPresenter(){
        return followsPresenter;
    }

    public static UserFollowersFragment newInstance(String userUuid) {
        UserFollowersFragment fragment = new UserFollowersFragment();
        Bundle args = new Bundle();
        args.putString("USER_UUID", userUuid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof TitleCallbacks) {
            callbacks = (TitleCallbacks) context;
        } else {
            throw new RuntimeException(context + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        followsPresenter = createPresenter();
        followsModel = new UsersFollowsController.FollowsState();
        if (getArguments() != null) {
            userUuid = getArguments().getString("USER_UUID");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callbacks = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBinding().emptyView.setVisibility(View.GONE);
        setupRecycler();
        // Requests the current page unless it is already loaded. After the view is recreated, the
        // items already loaded are shown again.
        if (loadedPage < page) {
            requestPage();
        }
        callbacks.setToolbarTitle(getString(getTitleRes()));
    }

    private void setupRecycler() {
        // A new controller and recycler setup are made for each view, but they are fed the same
        // followsModel.
        controller = new UsersFollowsController(getContext(), this, getCountPlural());
        controller.setData(followsModel);
        getBinding().recyclerView.setAdapter(controller.getAdapter());
        getBinding().recyclerView.addItemDecoration(
                new TopSpacingDecoration<TitleModel>(R.dimen.spacing_3_5x, TitleModel.class));
        getBinding().recyclerView.addOnScrollListener(scrollListener);
    }

    protected int getCountPlural() {
        return R.plurals.d_followers;
    }

    @Override
    public void onFollowItemClicked(int position, final UserFollow model) {
        // The event is logged only when the user is not yet followed, so unfollow taps are not
        // logged.
        if (!model.getUser().getData().getFollowed()) {
            prinelioApplication.Companion.getInstance().getPrineLioAnalytics().logEvent("Action: Follow User",
                    new AnalyticsParams().put("SourceScreen", getAnalyticsScreen()));
        }
        UserFollow follow= model.follow();
        // The list is updated before the request so the tap shows at once; the presenter gets the
        // position and the pre-tap model.
        followsModel.setFollow(position, follow);
        controller.setData(followsModel);
        followsPresenter.onFollowClicked(position, model);
    }

    protected String getAnalyticsScreen() {
        return "User Profile";
    }

    protected int getTitleRes() {
        return R.string.title_followers;
    }

    @Override
    public void onUserSelected(String userUuid) {
        UserProfileActivity.startWithProfileFragment(getContext(), userUuid);
    }

    @Override
    public void showFollowers(List<UserFollow> followers, int count) {
        followsModel.addFollows(followers);
        loadedPage = page;
        followsModel.setCount(count);
        controller.setData(followsModel);
    }

    @Override
    public void setLoading(boolean show) {
        // The model's hasMore flag tracks the loading state directly.
        followsModel.setHasMore(show);
        controller.setData(followsModel);
    }

    @Override
    protected boolean handleError(Throwable throwable) {

        if (throwable instanceof IndexedException) {
            // Toggles the failed item's follow state back.
            IndexedException exception = (IndexedException) throwable;
            int index = exception.getIndex();
            // E.g. a tap at index 4 showed the user as followed; calling follow() again on that
            // stored entry restores the state from before the tap.
            UserFollow model = followsModel.getFollow(index);
            followsModel.setFollow(index, model.follow());
            controller.setData(followsModel);

            // The wrapped original error, not the IndexedException, goes to the base handler.
            return super.handleError(exception.getOriginal());
        }


        return super.handleError(throwable);
    }


    /**
     * Created with the fragment and added to each new recycler in setupRecycler.
     */
    private final EndlessScrollListener scrollListener = new EndlessScrollListener(true) {
        @Override
        public void onLoadMore() {
            page++;
            requestPage();
        }
    };

    private void requestPage() {
        followsPresenter.loadFollowers(userUuid, page);
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, RecyclerViewLayoutBinding> getBindingInflater() {
        return RecyclerViewLayoutBinding::inflate;
    }

    /**
     * Host contract checked in onAttach; setToolbarTitle receives the getTitleRes string on every
     * onViewCreated.
     */
    public interface TitleCallbacks {
        void setToolbarTitle(String title);
    }


}
