/*
 * Lets the user pick one restaurant as a step of a stepper flow. Once the view exists, it loads
 * restaurants through a ChooseRestaurantPresenter, using the last known location when there is
 * one. The presenter answers through showRestaurants and setRestaurants. The toolbar search view
 * either asks the presenter to search in the selected area's city or restores the cached list. A
 * tap stores the chosen restaurant, verifyStep blocks the step until one is chosen, and
 * onNextClicked logs an analytics event for the flow mode and hands the restaurant to the host
 * activity, which must implement AddPhotoStepperDataManager2.
 */
package com.prinelio.app.views.fragments;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinelio.app.R;
import com.prinelio.app.adapters.ChooseRestaurantsAdapter;
import com.prinelio.app.prinelioApplication;
import com.prinelio.app.managers.AddPhotoStepperDataManager2;
import com.prinelio.app.managers.SelectionManager;
import com.prinelio.app.models.Restaurant;
import com.prinelio.app.analytics.AnalyticsEventBuilder;
import com.prinelio.app.utils.LocationHelper;
import com.prinelio.app.views.activities.BaseActivity;
import com.prinelio.app.mvp.ChooseRestaurantPresenter;
import com.prinelio.app.mvp.ChooseRestaurantView;
import com.stepstone.stepper.StepperLayout;
import com.stepstone.stepper.VerificationError;

import java.util.ArrayList;
import java.util.List;

public class ChooseRestaurantFragment extends BaseFragment2 implements ChooseRestaurantView,
        ChooseRestaurantsAdapter.OnRestaurantClickListener {

    @BindView(R.id.constraint_layout)
    ConstraintLayout mainLayout;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar_white)
    Toolbar toolbar;
    /**
     * Created in setupRecyclerView from onViewCreated; every method that touches it assumes the
     * view has already been created.
     */
    private ChooseRestaurantsAdapter adapter;
    /**
     * The restaurant the user tapped; it stays null until onRestaurantChosen, and verifyStep
     * rejects the step while it is null.
     */
    private Restaurant restaurant;
    /**
     * The host activity, cast in onAttach and cleared in onDetach; it receives the chosen
     * restaurant when Next is clicked.
     */
    private AddPhotoStepperDataManager2 stepperDataManager;
    private LocationHelper locationHelper;
    /**
     * String resource id for the toolbar title, read from the "title" argument in onCreate; it
     * stays 0 when no arguments were set.
     */
    private int title;
    /**
     * Cache of the list last passed to setRestaurants, which refreshRestaurants puts back when the
     * search query is cleared; showRestaurants does not update it, and it starts as an empty list.
     */
    private List<Restaurant> restaurants = new ArrayList<>();

    /**
     * Runs both when the view is created and again in onSelected, so this step takes over the
     * host's toolbar and title whenever it becomes the current step.
     */
    private void setupToolbar() {
        setHasOptionsMenu(true);
        ((BaseActivity) getHostActivity()).setToolbar(toolbar, true);
        getHostActivity().setTitle(title);
    }

    /**
     * Without a last known location the presenter is still called, with null latitude and
     * longitude, so a list loads either way.
     */
    private void loadNearbyRestaurants() {
        Location location = locationHelper.getLastLocation(getContext(), this);
        if (location != null) {
            ((ChooseRestaurantPresenter) presenter).loadRestaurants(location.getLatitude(), location.getLongitude(), 20, 1);
        } else {
            ((ChooseRestaurantPresenter) presenter).loadRestaurants(null, null, 20, 1);
        }
    }


    /**
     * Reads the name and UUID of the chosen restaurant, so restaurant must already be set when
     * this runs.
     */
    private void trackAction(String s) {
        prinelioApplication.getAnalytics()
                .trackEvent(s, new AnalyticsEventBuilder()
                        .put("Restaurant Name", restaurant.getData().getName())
                        .put("Restaurant UUID", restaurant.getUuid()));
    }


    /**
     * Both ints go into the arguments Bundle: "title" is read in onCreate, and "mode key" is read
     * in onNextClicked to pick the analytics event.
     */
    public static ChooseRestaurantFragment newInstance(int title, int modeKey) {
        ChooseRestaurantFragment fragment = new ChooseRestaurantFragment();
        Bundle args = new Bundle();
        args.putInt("title", title);
        args.putInt("mode key", modeKey);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Turns the adapter's loading flag off and puts the cached restaurants list back into the
     * adapter.
     */
    private void refreshRestaurants() {
        setAdapterLoading(false);
        setRestaurants(restaurants);
    }

    private void setupRecyclerView() {
        adapter = new ChooseRestaurantsAdapter(getHostActivity(), this);
        recyclerView.setAdapter(adapter);
    }

    private void setAdapterLoading(boolean loading) {
        adapter.setLoading(loading);
    }

    /**
     * Shows the cached list again and refreshes the adapter's selection, then stores the tapped
     * restaurant for verifyStep and onNextClicked.
     */
    @Override
    public void onRestaurantChosen(Restaurant restaurant) {
        refreshRestaurants();
        adapter.refreshSelection();
        this.restaurant = restaurant;
    }

    @Override
    public void showProgress(boolean progress) {
        progressBar.setVisibility(progress ? View.VISIBLE : View.GONE);
    }

    /**
     * Returning null lets the stepper move on; otherwise the stepper gets an error carrying the
     * choose-restaurant message.
     */
    @Override
    public VerificationError verifyStep() {
        if (restaurant == null) {
            return new VerificationError(getHostActivity().getString(R.string.message_choose_restaurant));
        } else {
            return null;
        }
    }

    /**
     * Sets the adapter's loading flag on before handing it the list; unlike setRestaurants, this
     * leaves the cached list untouched.
     */
    @Override
    public void showRestaurants(List<Restaurant> restaurants) {
        setAdapterLoading(true);
        adapter.setRestaurants(restaurants);
    }

    @Override
    public void onNextClicked(StepperLayout.OnNextClickedCallback callback) {
        // Any mode other than 112 or 122 logs no event, but the restaurant is still stored and the
        // step still moves on.
        int mode = getArguments().getInt("mode key");
        // 112: add photo flow, 122: add review flow
        if (mode != 112) {
            if (mode == 122) {
                trackAction("Action: Add Review - Choose Restaurant");
            }
        } else {
            trackAction("Action: Add Photo - Choose Restaurant");
        }
        // The restaurant is handed to the host before the base class receives the callback.
        stepperDataManager.setRestaurant(restaurant);
        super.onNextClicked(callback);
    }

    /**
     * Called when this step becomes current; invalidating the options menu makes the host rebuild
     * it, so this step's search menu is shown.
     */
    @Override
    public void onSelected() {
        setupToolbar();
        getHostActivity().invalidateOptionsMenu();
    }


    @Override
    public void setRestaurants(List<Restaurant> restaurants) {
        this.restaurants = restaurants;
        adapter.setRestaurants(restaurants);
    }

    /**
     * Fails at once with a RuntimeException unless the host context implements
     * AddPhotoStepperDataManager2.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AddPhotoStepperDataManager2) {
            stepperDataManager = (AddPhotoStepperDataManager2) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement AddPhotoStepperDataManager");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getInt("title");
        }
        // The presenter is stored in the base class's presenter field and cast back to
        // ChooseRestaurantPresenter wherever it is used.
        presenter = new ChooseRestaurantPresenter(this);
        locationHelper = new LocationHelper();
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first drops any items already in the menu, so only the search action remains.
        menu.clear();
        inflater.inflate(R.menu.menu_search, menu);
        final MenuItem searchItem = menu.findItem(R.id.action_search);
        final SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                // an empty query brings back the full list
                if (query.isEmpty()) {
                    refreshRestaurants();
                } else {
                    ((ChooseRestaurantPresenter) presenter).searchRestaurants(query, SelectionManager.getSelectedArea().getCityUUID());
                }
                // Returning false leaves the SearchView's default handling of text changes in
                // place.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // On submit the search view is iconified and collapsed; the search itself already
                // ran as the text changed.
                if (!searchView.isIconified()) {
                    searchView.setIconified(true);
                }
                searchItem.collapseActionView();
                return false;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_recycler_view_toolbar_progress, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        stepperDataManager = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before loading starts, because the presenter callbacks write
        // straight into it.
        setupToolbar();
        setupRecyclerView();
        loadNearbyRestaurants();
    }
}
