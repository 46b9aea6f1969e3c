/*
 * Reviews tab of a user profile, which reuses the restaurant reviews list with a
 * UserReviewsController and an empty state for users with no reviews. The user's UUID travels from
 * newInstance through the arguments bundle to onCreate. loadReviews sends it to reviewsPresenter
 * together with the sort order and the current page.
 */
package app.fragments;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.prinelio.app.R;
import com.prinelio.app.prinelioApplication;
import com.prinelio.app.epoxy.RestaurantReviewsController;
import com.prinelio.app.epoxy.UserReviewsController;
import com.prinelio.app.layers.presentation.features.home.HomeView2;
import com.prinelio.app.layers.presentation.features.home.HomeViewUtils;
import com.google.android.material.appbar.AppBarLayout;

import app.presenter.CommonSearchPresenter;
import app.ui.binding.FragmentRestaurantReviewsBinding;

public class UserReviewsFragment2 extends HiltUserReviewsFragment2 implements HomeView2 {
    /**
     * Nothing in this class assigns this field, so it must be set before loadReviews runs.
     */
    CommonSearchPresenter reviewsPresenter;
    String userUuid;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param uuid User UUID.
     * @return A new instance of this fragment.
     */
    public static UserReviewsFragment2 newInstance(String uuid) {
        Bundle arguments = new Bundle();
        // This key must match the one read in onCreate.
        arguments.putString("USER_UUID", uuid);
        UserReviewsFragment2 fragment = new UserReviewsFragment2();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, userUuid stays null and is passed to the presenter as it is.
        if (getArguments() != null) {
            userUuid = getArguments().getString("USER_UUID");
        }
        // The empty image and message are set on the shared reviews state before any reviews load.
        reviewsData.setEmptyImage(R.drawable.no_reviews_vd);
        reviewsData.setEmptyMessage(R.string.message_no_reviews);
    }

    /**
     * Left empty; this tab reports its screen through onVisible.
     */
    @Override
    protected void trackScreenView() {

    }

    @Override
    protected void onVisible() {
        prinelioApplication.Companion.getApplicationInstance().getPrineLioAnalytics().
                trackEvent("Screen: User Profile - Reviews");
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return HomeViewUtils.findAppBarLayout(this);
    }

    @Override
    protected RestaurantReviewsController createReviewsController() {
        return new UserReviewsController(this);
    }

    /**
     * Empty because the user UUID is already read in onCreate.
     */
    @Override
    protected void initArguments() {
    }

    @Override
    protected void loadReviews(String sort) {
        // page is paging state kept outside this class and is sent with every request.
        reviewsPresenter.loadReviews(userUuid, sort, page);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return getBinding().recyclerView;
    }

    @Override
    public void setEmptyState(boolean show) {
        // The show flag is stored as the loaded flag, and the whole state is pushed to the
        // controller.
        reviewsData.setLoaded(show);
        reviewsController.setData(reviewsData);
    }

    @Override
    protected String getSourceScreen() {
        // A fixed label for this tab, returned each time a source screen is needed.
        return "Profile: Reviews";
    }
}
