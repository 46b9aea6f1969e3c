/*
 * List screen of mood tags: the presenter fetches tag results for the current area, the fragment
 * shows them, and each tapped tag is reported to the host. createPresenter builds an
 * ItemTagPresenter2 over searchService, and loadData asks it for the area's tag restaurants.
 * Results come back through showAllRestaurants or showFilteredRestaurants. The host activity must
 * implement MoodSelectionListener; it receives the tapped response with the full tag list, and the
 * reference is cleared on detach.
 */
package app.fragments;

import android.content.Context;

import com.prinelio.app.R;
import com.prinelio.app.prinelioApplication;
import com.prinelio.app.models.ItemTagRestaurantsResponse;

import java.util.List;

import app.analytics.AnalyticsParams;
import app.presenter.BasePresenter;
import app.presenter.ItemTagPresenter2;
import app.presenter.ItemTagView;
import app.presenter.ItemTagView2;
import domain2.RestaurantSearchService;

public class MoodDiscoveryFragment extends HiltBaseListFragment implements ItemTagView2 {
    /**
     * Used to communicate with the parent activity
     */
    private MoodSelectionListener moodListener;

    /**
     * Set through MoodFragmentBinder; it must be in place before createPresenter passes it to the
     * presenter.
     */
    RestaurantSearchService searchService;

    public static MoodDiscoveryFragment newInstance()
    {
        return new MoodDiscoveryFragment();
    }

    @Override
    public void onTagSelected(ItemTagRestaurantsResponse response) {
        // The base class handles the selection first; the tap is then tracked with the tag's name.
        super.onTagSelected(response);

        prinelioApplication.Companion.getApplicationInstance().getPrineLioAnalytics().trackAction("Action: Mood Discovery",
                new AnalyticsParams().put("Moods", response.getTag().getName()));

        // Guarded because onDetach clears the listener; false is passed as the isPromotion
        // argument.
        if (moodListener != null) moodListener.onMoodSelected(response, tags, false);
    }

    @Override
    protected void onVisible()
    {
        prinelioApplication.Companion.getApplicationInstance().getPrineLioAnalytics().trackScreen("Screen: All Moods");
    }

    @Override
    public void showAllRestaurants(List<ItemTagRestaurantsResponse> restaurants)
    {
        setTags(restaurants);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new ItemTagPresenter2(this,searchService);
    }

    /**
     * Needs the ItemTagPresenter2 from createPresenter and the inherited area, whose uuid and name
     * go into the request.
     */
    @Override
    protected void loadData() {
        ((ItemTagPresenter2)presenter).showTagRestaurants(area.getUuid(), area.getName());
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_moods;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement MoodSelectionListener throws a
        // RuntimeException.
        if (context instanceof MoodSelectionListener) {
            moodListener = (MoodSelectionListener) context;
        } else {
            throw new RuntimeException(context + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        moodListener = null;
    }

    /**
     * The presenter must also implement ItemTagView, or this cast throws ClassCastException.
     */
    @Override
    protected void onSearchQuery(String query)
    {
        ((ItemTagView)presenter).showTitle(query);
    }

    @Override
    public void showFilteredRestaurants(List<ItemTagRestaurantsResponse> restaurants)
    {
        updateList(restaurants);
    }

    public interface MoodSelectionListener {
        void onMoodSelected(ItemTagRestaurantsResponse response, List<ItemTagRestaurantsResponse> tags, boolean isPromotion);
    }
}
