/*
 * Shows sort options as radio buttons under a "sort by" header and reports choices to the host.
 * The options arrive as a parcelable list in the arguments from newInstance, are read in onCreate,
 * and become labels and an initial selection in onViewCreated. Each change goes to the host
 * Listener as an option index and is logged to analytics with the option's label.
 */
package com.prinelio.app.views.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinelio.app.R;
import com.prinelio.app.adapters.RadioButtonsWithHeaderAdapter;
import com.prinelio.app.prinelioApplication;
import com.prinelio.app.models.SortItem;
import com.prinelio.app.analytics.AnalyticsEventBuilder;

import java.util.ArrayList;

public class DiscoverySortFragment extends BaseFragment implements RadioButtonsWithHeaderAdapter.ItemSelectionListener {

    /**
     * Null when the fragment was created without arguments; onViewCreated then fails on
     * sortItems.size(), so instances must come from newInstance.
     */
    private ArrayList<SortItem> sortItems;
    private ArrayList<String> sortLabels;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_empty_view)
    TextView tvEmptyView;

    private RadioButtonsWithHeaderAdapter adapter;
    private DiscoverySortFragment.Listener listener;

    public static DiscoverySortFragment newInstance(ArrayList<SortItem> sortItems) {

        Bundle args = new Bundle();
        args.putParcelableArrayList("SORT_ITEMS", sortItems);
        DiscoverySortFragment fragment = new DiscoverySortFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Re-syncs the radio selection with the host's current sort each time the screen is tracked.
     * This needs adapter, which exists only after onViewCreated.
     */
    @Override
    protected void trackScreenView() {
        if (listener != null) {
            adapter.setSelectedPosition(listener.getCurrentSort());
        }

        prinelioApplication.getAnalytics().trackEvent(
                "Action: Sort");
    }

    /**
     * position indexes sortLabels, which onViewCreated fills in the same order as sortItems, so
     * the logged label matches the option the host receives.
     */
    @Override
    public void onItemSelected(int position) {
        if (listener != null) {
            listener.onSortChanged(position);
        }
        prinelioApplication.getAnalytics().trackEventWithProperties(
                "Action: Sort",
                new AnalyticsEventBuilder()
                        .put("Sort", sortLabels.get(position))
        );
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof DiscoverySortFragment.Listener) {
            listener = (DiscoverySortFragment.Listener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            sortItems = getArguments().getParcelableArrayList("SORT_ITEMS");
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

        tvEmptyView.setVisibility(View.GONE);
        sortLabels = new ArrayList<>();
        // Stays -1 when no item is selected. If several items are selected, the last one wins for
        // the adapter, but onInitialSortSelected is called once for each, in order.
        int sort = -1;
        for (int i = 0; i < sortItems.size(); i++) {
            SortItem item = sortItems.get(i);
            sortLabels.add(item.getText());
            if (item.isSelected()) {
                sort = i;
                if (listener != null) {
                    listener.onInitialSortSelected(i);
                }
            }
        }
        adapter = new RadioButtonsWithHeaderAdapter(
                getString(R.string.label_sort_by),
                sortLabels,
                this,
                sort);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Implemented by the hosting Activity, as onAttach enforces. Sort values are indexes into the
     * list passed to newInstance.
     */
    public interface Listener {
        void onSortChanged(int sort);
        int getCurrentSort();
        void onInitialSortSelected(int sort);
    }

}
