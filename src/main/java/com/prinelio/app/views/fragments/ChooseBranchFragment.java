/*
 * Step in which the user picks a branch of the restaurant chosen earlier. The restaurant comes
 * from the host activity, which must implement AddPhotoStepperDataManager2, and a
 * ChooseBranchPresenter loads its branches by short code. onSelected reloads the list when the
 * restaurant differs from the last one, and the adapter reports taps through onBranchSelected.
 * verifyStep blocks moving on until a branch is picked. onNextClicked stores that branch in the
 * host and logs an analytics event chosen by the mode key.
 */
package com.prinelio.app.views.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinelio.app.R;
import com.prinelio.app.adapters.ChooseBranchAdapter;
import com.prinelio.app.prinelioApplication;
import com.prinelio.app.analytics.AnalyticsEventBuilder;
import com.prinelio.app.managers.AddPhotoStepperDataManager2;
import com.prinelio.app.models.Branch;
import com.prinelio.app.models.Restaurant;
import com.prinelio.app.mvp.ChooseBranchPresenter;
import com.prinelio.app.mvp.ChooseBranchView;
import com.prinelio.app.views.activities.BaseActivity;
import com.stepstone.stepper.StepperLayout;
import com.stepstone.stepper.VerificationError;

import java.util.List;

public class ChooseBranchFragment extends BaseStepFragment implements
        ChooseBranchView,
        ChooseBranchAdapter.BranchSelectionListener {

    @BindView(R.id.toolbar_white)
    Toolbar toolbar;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.constraint_layout)
    ConstraintLayout mainLayout;

    private AddPhotoStepperDataManager2 stepperDataManager;

    /**
     * Restaurant the current list belongs to; loadBranches does nothing while it is null.
     */
    private Restaurant lastRestaurant;

    /**
     * String resource for the screen title, read from the title argument in onCreate.
     */
    private int titleRes;

    /**
     * Cached result of the last load. Null means not loaded yet, which lets loadBranches query and
     * makes onViewCreated skip refilling the adapter.
     */
    private List<Branch> branches;

    // the branch selected from the list
    private Branch selectedBranch;

    private ChooseBranchAdapter branchAdapter;

    public ChooseBranchFragment() {
        // Required empty public constructor
    }

    /**
     * Both values go into the arguments so they survive fragment recreation; modeKey is read back
     * only in onNextClicked, where 122 and 112 select the analytics event.
     */
    public static ChooseBranchFragment newInstance(int titleRes, int modeKey) {
        ChooseBranchFragment chooseBranchFragment = new ChooseBranchFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("title", titleRes);
        bundle.putInt("mode key", modeKey);
        chooseBranchFragment.setArguments(bundle);
        return chooseBranchFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // get arguments
        if (getArguments() != null) {
            titleRes = getArguments().getInt("title");
        }

        // setup MVP presenter
        presenter = new ChooseBranchPresenter(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.layout_recycler_view_toolbar_progress, container, false);

        // setup butterknife
        unbinder = ButterKnife.bind(this, view);

        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A recreated view gets a new adapter, so any cached branches are pushed into it before
        // loadBranches, which only queries when nothing is cached.
        setupRecyclerView();
        if (branches != null) {
            branchAdapter.setBranches(branches);
        }
        loadBranches();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // verify that the parent provides the stepper data manager
        if (context instanceof AddPhotoStepperDataManager2) {
            stepperDataManager = (AddPhotoStepperDataManager2) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement AddPhotoStepperDataManager");
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();

        stepperDataManager = null;
    }


    @Override
    public VerificationError verifyStep() {
        // Returns null to allow the step change, or an error carrying message_choose_branch while
        // no branch is selected.
        VerificationError result = null;

        if (selectedBranch == null) {
            result = new VerificationError(getHostActivity().getString(R.string.message_choose_branch));
        }

        return result;
    }


    @Override
    public void onNextClicked(StepperLayout.OnNextClickedCallback callback) {
        // get mode key
        int modeKey = getArguments().getInt("mode key");

        // Any other mode key logs nothing but still saves the branch below.
        switch (modeKey) {
            case 122: // add review
                // trackEvent reads the address of selectedBranch.
                trackEvent("Action: Add Review - Choose Branch");
                break;
            case 112: // add photo
                trackEvent("Action: Add Photo - Choose Branch");
                break;
        }

        // save selected branch
        stepperDataManager.setBranch(selectedBranch);

        super.onNextClicked(callback);
    }


    private void setupToolbar() {
        // setup toolbar
        ((BaseActivity) getHostActivity()).setupToolbar(toolbar, true);

        // set the step title
        getHostActivity().setTitle(titleRes);
    }


    @Override
    public void onSelected() {
        // Example: a first visit caches restaurant A and loads its branches. A later visit with an
        // equal A does nothing, so the selection is kept. With B, the selection and cached list
        // are cleared and B's branches are loaded. A null restaurant after one was cached is
        // ignored.
        setupToolbar();

        // look for changes in restaurant
        Restaurant restaurant = stepperDataManager.getRestaurant();

        if (lastRestaurant == null
                || (restaurant != null
                && !lastRestaurant.equals(restaurant))) {
            lastRestaurant = restaurant;
            resetBranches();
            loadBranches();
        }
    }


    private void resetBranches() {
        // Nulling branches is what lets the following loadBranches query again.
        selectedBranch = null;
        branches = null;
        branchAdapter.clear();
    }


    private void setupRecyclerView() {
        branchAdapter = new ChooseBranchAdapter(getHostActivity(), this);
        recyclerView.setAdapter(branchAdapter);
    }


    @Override
    public void setLoading(boolean isActive) {
        // GONE rather than INVISIBLE, so the bar takes no space once loading ends.
        progressBar.setVisibility(isActive ? View.VISIBLE : View.GONE);
    }


    private void loadBranches() {
        // Queries only when a restaurant is known and nothing is cached, so calls made after a
        // successful load reuse the cached list.
        if (lastRestaurant != null
                && branches == null) {
            ((ChooseBranchPresenter) presenter).loadBranches(lastRestaurant.getData().getShortCode());
        }
    }


    @Override
    public void onBranchesLoaded(List<Branch> branches) {
        // Cached as well as shown, so a recreated view can be refilled without a new request.
        this.branches = branches;
        branchAdapter.setBranches(branches);
    }


    @Override
    public void onBranchSelected(Branch branch) {
        // The latest tap wins; the value is read by verifyStep, onNextClicked and trackEvent.
        selectedBranch = branch;
    }


    /**
     * Adds the selected branch's address as the Branch property of the named event.
     */
    private void trackEvent(String key) {
        // track event
        prinelioApplication.getInstance().trackEvent(key, new AnalyticsEventBuilder()
                .put("Branch", selectedBranch.getData().getAddress()));
    }

}
