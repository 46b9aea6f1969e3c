/*
 * Stepper step where the user picks one restaurant from a list that starts with a nearby search
 * and can be narrowed with a toolbar search. The presenter reports results through
 * RestaurantListsView, the adapter reports taps through onRestaurantSelected, and the step stays
 * blocked until a restaurant is chosen. On Next the choice is tracked for two mode keys and handed
 * to the host's RestaurantBranchView. Arguments from newInstance supply the toolbar title and the
 * mode key.
 */
package app.fragments;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;

import com.prinelio.app.R;
import com.prinelio.app.prinelioApplication;
import com.prinelio.app.views.activities.BaseActivity;
import com.prinelio.datasource.remote.model.restaurant.Restaurant;
import com.prinelio.stepstone.stepper.StepperLayout;

import java.util.ArrayList;
import java.util.List;

import app.analytics.AnalyticsParams;
import app.model.LocalDataStore;
import app.presenter.RestaurantListsView;
import app.presenter.RestaurantSearchPresenter4;
import app.support.RestaurantBranchView;
import app.ui.adapters.RestaurantListAdapter;
import kotlin.jvm.functions.Function3;
import app.ui.binding.RecyclerViewToolbarProgressBinding;
import app.steps.StepHolder;
import app.config.source.RestaurantService;
import app.util2.LocationHelper;

public class RestaurantPickerFragment extends HiltRestaurantPickerFragment<RecyclerViewToolbarProgressBinding>
        implements RestaurantListsView, RestaurantListAdapter.OnRestaurantSelectedListener {

    /**
     * Package-private so it can be set from outside; it must be in place before onCreate, which
     * passes it to RestaurantSearchPresenter4.
     */
    RestaurantService presenterFactory;

    private RestaurantListAdapter restaurantAdapter;
    private RestaurantBranchView listener;
    private LocationHelper locationHelper;
    /**
     * Last list passed to showRestaurantList and redisplayed by showAllRestaurants;
     * showMoreRestaurants shows a list without replacing it.
     */
    private List<Restaurant> restaurants = new ArrayList<>();
    /**
     * Null until the user taps a restaurant; getCurrentStep and trackAction both read it.
     */
    private Restaurant selectedRestaurant;
    /**
     * Stays 0 when the fragment has no arguments.
     */
    private int titleRes;

    /**
     * key picks the analytics event in onNextClicked. Only 112 and 122 are tracked, and any other
     * value sends nothing.
     */
    public static RestaurantPickerFragment newInstance(int titleRes, int key) {
        RestaurantPickerFragment fragment = new RestaurantPickerFragment();
        Bundle args = new Bundle();
        // Read back under the same keys in onCreate and onNextClicked.
        args.putInt("title", titleRes);
        args.putInt("mode key", key);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host must implement RestaurantBranchView, which receives the chosen restaurant on
        // Next; otherwise attach throws.
        if (context instanceof RestaurantBranchView) {
            listener = (RestaurantBranchView) context;
        } else {
            throw new RuntimeException(context + " must implement AddPhotoStepperDataManager");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            titleRes = getArguments().getInt("title");
        }

        // Stored in the inherited presenter field, which the search calls below cast back to
        // RestaurantSearchPresenter4.
        presenter = new RestaurantSearchPresenter4(this, presenterFactory);
        locationHelper = new LocationHelper();

        setHasOptionsMenu(true);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before requestLocation starts a search whose results it has to
        // show.
        setUpToolbar();
        setUpAdapter();
        requestLocation();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears items added by other fragments or the host before inflating the search menu, so
        // this step shows only its own search action.
        menu.clear();
        inflater.inflate(R.menu.menu_search, menu);
        final MenuItem menuItem = menu.findItem(R.id.action_search);
        final SearchView searchView = (SearchView) menuItem.getActionView();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {

                // An empty query shows the full list again. Any other query searches
                // within the stored area's city.
                if (query.isEmpty()) {
                    showAllRestaurants();
                } else {
                    ((RestaurantSearchPresenter4) presenter).searchRestaurants(query, LocalDataStore.getArea().getCityUUID());
                }

                // Returning false leaves the default SearchView handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Closes the search field on submit; the list already reflects the query typed so
                // far.
                if (!searchView.isIconified()) {
                    searchView.setIconified(true);
                }

                menuItem.collapseActionView();
                return false;
            }
        });
    }


    @Override
    public void onStepSelected() {
        // Re-applies the toolbar and title whenever the stepper returns to this step, and
        // invalidateOptionsMenu makes onCreateOptionsMenu run again to restore the search action.
        setUpToolbar();
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }


    @Override
    public void onNextClicked(StepperLayout.NextCallback callback) {
        // Needs the arguments from newInstance. trackAction reads selectedRestaurant, so this
        // relies on getCurrentStep having passed.
        int key = getArguments().getInt("mode key");

        switch (key) {
            case 112:
                trackAction("Action: Add Photo - Choose Restaurant");
                break;
            case 122:
                trackAction("Action: Add Review - Choose Restaurant");
                break;
        }

        // Hands the selection to the host before the stepper advances.
        listener.setRestaurant(selectedRestaurant);
        super.onNextClicked(callback);
    }

    @Override
    public StepHolder getCurrentStep() {
        // Null means a restaurant is chosen; otherwise the holder carries the choose-restaurant
        // message.
        if (selectedRestaurant == null) {
            return new StepHolder(getActivity().getString(R.string.message_choose_restaurant));
        }
        return null;
    }


    private void setUpToolbar() {
        setHasOptionsMenu(true);
        ((BaseActivity) getActivity()).setupToolbarWithBackOption(getBinding().toolbar.toolbar, true);
        getActivity().setTitle(titleRes);
    }

    private void setUpAdapter() {
        restaurantAdapter = new RestaurantListAdapter(getActivity(), this);
        getBinding().recyclerView.setAdapter(restaurantAdapter);
    }

    private void requestLocation() {
        // When no location comes back, the search still runs with null coordinates; both branches
        // pass the same 20 and 1.
        Location location = locationHelper.getCurrentLocation(getContext(), this);
        if (location != null) {
            ((RestaurantSearchPresenter4) presenter).searchNearbyRestaurants(location.getLatitude(), location.getLongitude(), 20, 1);
        } else {
            ((RestaurantSearchPresenter4) presenter).searchNearbyRestaurants(null, null, 20, 1);
        }
    }

    @Override
    public void showRestaurantList(List<Restaurant> restaurants) {
        this.restaurants = restaurants;
        restaurantAdapter.setRestaurants(restaurants);
    }

    @Override
    public void showMoreRestaurants(List<Restaurant> restaurants) {
        // Hides the header and shows the given list without storing it, so showAllRestaurants
        // later falls back to the earlier full list.
        setHeaderHidden(true);
        restaurantAdapter.setRestaurants(restaurants);
    }

    @Override
    public void setLoading(boolean isLoading) {
        getBinding().progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRestaurantSelected(Restaurant restaurant) {
        // A tap restores the full list and header before the choice is recorded; tapping another
        // restaurant simply replaces selectedRestaurant.
        showAllRestaurants();
        restaurantAdapter.refresh();

        selectedRestaurant = restaurant;
    }

    private void setHeaderHidden(boolean hidden) {
        restaurantAdapter.setHeaderHidden(hidden);
    }

    private void showAllRestaurants() {
        setHeaderHidden(false);
        showRestaurantList(restaurants);
    }

    private void trackAction(String action) {
        prinelioApplication.Companion.getApplicationInstance().getPrineLioAnalytics()
                .trackEvent(action, new AnalyticsParams()
                        .put("Restaurant Name", selectedRestaurant.getData().getName())
                        .put("Restaurant UUID", selectedRestaurant.getUuid())
                );
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, RecyclerViewToolbarProgressBinding> getBindingInflater() {
        return RecyclerViewToolbarProgressBinding::inflate;
    }
}
