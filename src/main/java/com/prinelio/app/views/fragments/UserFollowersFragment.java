/*
 * Lists the followers of one user in a paged list and lets the viewer follow or unfollow from it.
 * All data lives in a FollowsState that outlives the view. Each change is written there and pushed
 * to the controller with setData. Following is optimistic: the row flips at once, the presenter is
 * asked to toggle, and a ReviewFollowEvent error flips the same row back. The title, plural label,
 * source screen and presenter come from overridable methods, so a subclass reuses the whole flow
 * for another list.
 */
package com.prinelio.app.views.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinelio.app.R;
import com.prinelio.app.prinelioApplication;
import com.prinelio.app.epoxy.TitleHeaderModel;
import com.prinelio.app.epoxy.UsersFollowsController;
import com.prinelio.app.epoxy.ModelSpacingDecoration;
import com.prinelio.app.models.UserFollow;
import com.prinelio.app.analytics.AnalyticsEventBuilder;
import com.prinelio.app.errors.ReviewFollowEvent;
import com.prinelio.app.utils.EndlessScrollListener;
import com.prinelio.app.views.activities.UserProfileActivity;
import com.prinelio.app.presenters.UserFollowsPresenter;
import com.prinelio.app.presenters.UserFollowsView;
import com.prinelio.app.presenters.UserFollowersPresenterImpl;

import java.util.List;

public class UserFollowersFragment extends BaseFragment
        implements UsersFollowsController.FollowsListener, UserFollowsView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_empty_view)
    TextView tvEmptyView;
    @BindDimen(R.dimen.spacing_3_5x)
    int titleLinearSpacing;

    /**
     * Only non-null between onAttach and onDetach; onViewCreated uses it to set the host's title.
     */
    private OnTitleListener listener;
    private String userUuid;
    private UsersFollowsController.FollowsState followsState;
    private UsersFollowsController controller;
    /**
     * page is the page wanted next, and loadedPage is the last one delivered. For example, after
     * scrolling page is 2 while loadedPage stays 1 until onFollowersLoaded.
     */
    private int page = 1;
    private int loadedPage = 0;

    /**
     * A field initializer, so one listener lives as long as the fragment and keeps its paging
     * state across views.
     */
    private final EndlessScrollListener scrollListener = new EndlessScrollListener(true) {
        @Override
        public void onLoadMore() {
            page++;
            loadFollowers();
        }
    };

    public interface OnTitleListener {
        void setTitle(String title);
    }

    public static Fragment newInstance(String userUuid) {
        Fragment fragment = new UserFollowersFragment();
        Bundle args = new Bundle();
        args.putString("USER_UUID", userUuid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnTitleListener) {
            listener = (OnTitleListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Goes through createPresenter so a subclass can supply its own presenter.
        presenter = createPresenter();
        followsState = new UsersFollowsController.FollowsState();
        if (getArguments() != null) {
            userUuid = getArguments().getString("USER_UUID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_recycler_view, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout's empty text is hidden, and this class never shows it.
        tvEmptyView.setVisibility(View.GONE);
        setupRecyclerView();
        // A recreated view shows the follows already loaded instead of requesting the page again.
        if (loadedPage < page) {
            loadFollowers();
        }
        // Safe to call here because onAttach has already required and stored the listener.
        listener.setTitle(getString(getTitleRes()));
    }

    private void loadFollowers() {
        ((UserFollowsPresenter) presenter).loadFollows(userUuid, page);
    }

    private void setupRecyclerView() {
        controller = new UsersFollowsController(getContext(), this,
                getTitlePluralRes());
        controller.setData(followsState);
        recyclerView.setAdapter(controller.getAdapter());
        recyclerView.addItemDecoration(new ModelSpacingDecoration<>(titleLinearSpacing, TitleHeaderModel.class));
        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Loading is shown only through the controller state; the progress bar is not touched.
     */
    @Override
    public void showLoading(boolean show) {
        followsState.setFollowsLoading(show);
        controller.setData(followsState);
    }

    @Override
    public void openProfile(String userUuid) {
        UserProfileActivity.launchForUser(getContext(), userUuid);
    }

    @Override
    public void onFollowToggled(int position, UserFollow userFollow) {
        // The event is logged only when the user is not yet followed, so only follows are counted
        // and unfollows are not.
        if (!userFollow.getUser().getData().getFollowed()) {
            prinelioApplication.getAnalytics().logEventWithProperties("Action: Follow User", new AnalyticsEventBuilder()
                    .put("SourceScreen", getSourceScreen()));
        }
        // follow() flips the state, which is why handleError calls it again to undo. The row is
        // redrawn before the request is sent.
        UserFollow toggledFollow = userFollow.follow();
        followsState.setFollowAt(position, toggledFollow);
        controller.setData(followsState);
        ((UserFollowsPresenter) presenter).toggleFollow(position, userFollow);
    }

    protected String getSourceScreen() {
        return "User Profile";
    }

    @Override
    public void onFollowersLoaded(List<UserFollow> response, int count) {
        followsState.addFollows(response);
        // Recording the delivered page stops a recreated view from requesting it again.
        loadedPage = page;
        followsState.setFollowsCount(count);
        controller.setData(followsState);
    }

    @Override
    protected boolean handleError(Throwable error) {
        // Flips the row at the failed position back with a second follow(), redraws, then handles
        // the wrapped original error as usual.
        if (error instanceof ReviewFollowEvent) {
            int position = ((ReviewFollowEvent) error).getPosition();
            UserFollow userFollow = followsState.getFollowAt(position);
            userFollow = userFollow.follow();
            followsState.setFollowAt(position, userFollow);
            controller.setData(followsState);
            return super.handleError(((ReviewFollowEvent) error).getOriginalError());
        }
        return super.handleError(error);
    }

    /**
     * These three methods and getSourceScreen are the hooks a subclass overrides to change the
     * title, the plural count label and the presenter.
     */
    protected int getTitleRes() {
        return R.string.title_followers;
    }

    protected int getTitlePluralRes() {
        return R.plurals.d_followers;
    }

    protected UserFollowersPresenterImpl createPresenter() {
        return new UserFollowersPresenterImpl(this);
    }
}
