/*
 * Stepper step that lists the branches of the restaurant held by the host activity and lets the
 * user pick one. The host must implement RestaurantBranchView; it supplies the restaurant in
 * onStepSelected and receives the chosen branch in onNextClicked. Branches are requested through a
 * BranchListPresenter built in onCreate from branchRepository, and they come back through
 * showBranches into the adapter. The selection made in onBranchSelected stays local until Next,
 * and getCurrentStep blocks the step while no branch is chosen.
 */
package app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prinelio.app.R;
import com.prinelio.app.prinelioApplication;
import com.prinelio.app.views.activities.BaseActivity;
import com.prinelio.datasource.remote.model.restaurant.Branch;
import com.prinelio.datasource.remote.model.restaurant.Restaurant;
import com.prinelio.stepstone.stepper.StepperLayout;

import java.util.List;

import app.analytics.AnalyticsParams;
import app.config.source.RestaurantService;
import app.presenter.BranchListPresenter;
import app.presenter.BranchListView;
import app.steps.StepHolder;
import app.support.RestaurantBranchView;
import app.ui.adapters.BranchListAdapter;
import app.ui.binding.RecyclerViewToolbarProgressBinding;
import kotlin.jvm.functions.Function3;

/**
 * Step for choosing a branch of the restaurant
 */
public class BranchChooserFragment extends HiltBranchChooserFragment<RecyclerViewToolbarProgressBinding>
        implements BranchListView, BranchListAdapter.OnBranchSelectedListener
{

    /**
     * Set from outside through BranchStepperBinder; it must already be in place when onCreate
     * builds the presenter.
     */
    RestaurantService branchRepository;

    /**
     * The title refers to the stepper step title
     */
    private int titleRes;
    /**
     * The restaurant whose branches are shown; onStepSelected compares it with the host's
     * restaurant to detect a switch.
     */
    private Restaurant restaurant;
    private Branch branch;
    /**
     * Null until showBranches delivers a list; loadBranches treats that null as "not loaded yet".
     */
    private List<Branch> branches;
    private BranchListAdapter branchAdapter;
    /**
     * The host activity, held from onAttach until onDetach.
     */
    private RestaurantBranchView dataManager;

    /**
     * Casts the host to BaseActivity, so hosting this fragment in any other activity throws
     * ClassCastException.
     */
    private void setupToolbar()
    {
        ((BaseActivity)getActivity()).setupToolbarWithBackOption(getBinding().toolbar.toolbar,true);
        getActivity().setTitle(titleRes);
    }

    private void loadBranches()
    {
        // Requests branches only when a restaurant is known and no list is loaded yet, identifying
        // the restaurant by its short code.
        if (restaurant!=null)
            if (branches==null)
                ((BranchListPresenter)presenter).loadBranches(restaurant.getData().getShortCode());
    }

    private void trackBranchAction(String action)
    {
        // Expects branch to be set, since its address goes into the event parameters.
        prinelioApplication.Companion.getApplicationInstance().getPrineLioAnalytics().trackEvent(action,
                new AnalyticsParams()
                        .put("Branch", branch.getData().getAddress()));
    }

    /**
     *
     * @param titleResId é la stringa risorsa del titolo
     * @param title serve a gestire i titoli dei tracciamenti: Recensioni or Foto
     */
    public static BranchChooserFragment newInstance(int titleResId, int title)
    {
        BranchChooserFragment fragment = new BranchChooserFragment();
        Bundle extras = new Bundle();
        extras.putInt("title", titleResId);
        // The second value is the tracking mode read in onNextClicked: 112 logs an add-photo event
        // and 122 logs an add-review event.
        extras.putInt("mode key", title);
        fragment.setArguments(extras);
        return fragment;
    }

    private void resetBranch()
    {
        branch = null;
        branches = null;
        // Needs branchAdapter, so this only works after onViewCreated has run setupAdapter.
        branchAdapter.clearBranches();
    }

    private void setupAdapter()
    {
        branchAdapter = new BranchListAdapter(getActivity(), this);
        getBinding().recyclerView.setAdapter(branchAdapter);
    }

    @Override
    public void onStepSelected()
    {
        setupToolbar();
        // new restaurant
        Restaurant currentRestaurant = dataManager.getRestaurant();
        // Reloads on the first visit or when the host now holds a different restaurant. For
        // example, with restaurant A shown: if the host is still on A, the list and selection
        // stay; if it is on B, they are cleared and B's branches load; if it returns null, A is
        // kept.
        if (restaurant==null || (currentRestaurant!=null && !restaurant.equals(currentRestaurant)))
        {
            restaurant = currentRestaurant;
            resetBranch();
            loadBranches();
        }
    }

    @Override
    public StepHolder getCurrentStep()
    {
        // return type | allows to return which step is valid, if not valid, what is the error message
        if (branch==null)
            return new StepHolder(getActivity().getString(R.string.message_choose_branch));
        else
            return null; // null means step is ok!
    }

    @Override
    public void setLoading(boolean loading)
    {
        getBinding().progressBar.setVisibility(loading?View.VISIBLE:View.GONE);
    }

    @Override
    public void onNextClicked(StepperLayout.NextCallback callback)
    {
        // track branch action
        int mode = getArguments().getInt("mode key");
        // Modes other than 112 and 122 skip tracking but still save the branch.
        switch (mode) {
            case 112: // add photo
                trackBranchAction("Action: Add Photo - Choose Branch");
                break;
            case 122: // add review
                trackBranchAction("Action: Add Review - Choose Branch");
                break;
            default:
                break;
        }

        // save branch
        dataManager.setBranch(branch);

        // The branch reaches the host before the stepper is told to advance.
        super.onNextClicked(callback);
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, RecyclerViewToolbarProgressBinding> getBindingInflater() {
        return RecyclerViewToolbarProgressBinding::inflate;
    }

    @Override
    public void showBranches(List<Branch> branches)
    {
        // Keeping the list marks the branches as loaded, so loadBranches will not request them
        // again.
        this.branches = branches;
        branchAdapter.setBranches(branches);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement RestaurantBranchView throws a
        // RuntimeException.
        if (context instanceof RestaurantBranchView) {
            dataManager =  (RestaurantBranchView)  context;
        } else {
            throw new RuntimeException(context + " must implement AddPhotoStepperDataManager");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without arguments, titleRes stays 0.
        if (getArguments()!=null)
            titleRes = getArguments().getInt("title");

        presenter = new BranchListPresenter(this,branchRepository);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the fragment keeps no reference to a detached activity.
        dataManager = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The adapter is created before loading, so showBranches always has an adapter to fill.
        setupAdapter();
        loadBranches();
    }

    @Override
    public void onBranchSelected(Branch branch)
    {
        // Only recorded here; the host receives it in onNextClicked.
        this.branch = branch;
    }

}
