/*
 * Shows a list of filter items passed in at creation and relays each change to the host activity,
 * which must implement FilterListener. The adapter is built over the same filterItems list, so
 * flags cleared in onClearFilters show up in its rows. Row 0 is re-bound after each change and
 * whenever the screen becomes visible. Selections are also sent to analytics with the filter's
 * text.
 */
package app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prinelio.app.prinelioApplication;
import com.prinelio.app.models.FilterItem;

import app.analytics.AnalyticsParams;
import app.ui.adapters.FilterListAdapter;
import kotlin.jvm.functions.Function3;
import app.ui.binding.RecyclerViewLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class FiltersFragment extends HiltFiltersFragment<RecyclerViewLayoutBinding> implements FilterListAdapter.FilterActions {

    private FilterListener listener;
    private FilterListAdapter filterAdapter;
    private ArrayList<FilterItem> filterItems;

    public static FiltersFragment newInstance(ArrayList<FilterItem> filterList) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("ITEMS", filterList);
        FiltersFragment fragment = new FiltersFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onVisible() {
        // Re-binds row 0 so it shows the current state; this needs onViewCreated to have built the
        // adapter.
        filterAdapter.notifyItemChanged(0);
        prinelioApplication.Companion.getApplicationInstance().getPrineLioAnalytics()
                .trackScreen("Action: Filters");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Attach fails with a RuntimeException unless the host implements FilterListener.
        if (context instanceof FilterListener) {
            listener = (FilterListener) context;
        } else {
            throw new RuntimeException(context + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments the list starts empty rather than null, so the adapter and the
            // clear loop get a list to work on.
            filterItems = getArguments().getParcelableArrayList("ITEMS");
        } else {
            filterItems = new ArrayList<>();
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        filterAdapter = new FilterListAdapter(filterItems, this);
        getBinding().recyclerView.setAdapter(filterAdapter);
    }


    /**
     * Contract the host activity implements; getCount backs getAppliedCount.
     */
    public interface FilterListener {

        void onFilterChanged(FilterItem item, List<FilterItem> items);

        void onFilterSelected();

        void onFilterDeselected();

        void onFiltersCleared();

        int getCount();
    }


    @Override
    public void onFilterChanged(FilterItem item) {
        // One of onFilterSelected or onFilterDeselected runs per change, chosen by the item's new
        // state. With no listener, as after detach, all host calls are skipped and only the
        // adapter refresh happens.
        if (item.isSelected() && null != listener) {
            listener.onFilterSelected();
        } else if (null != listener) {
            listener.onFilterDeselected();
        }

        filterAdapter.notifyItemChanged(0);

        if (null != listener) {
            listener.onFilterChanged(item, filterItems);
        }

        // Only selections are tracked; deselecting sends no event.
        if (item.isSelected()) {
            prinelioApplication.Companion.getApplicationInstance().getPrineLioAnalytics()
                    .trackEvent("Action: Filters", new AnalyticsParams().put("Filter", item
                            .getText()));
        }
    }

    @Override
    public void onClearFilters() {
        // Deselects the shared FilterItem objects in place, then tells the host and re-binds every
        // row from 0 to getItemCount.
        for (FilterItem item : filterItems) {
            item.setSelected(false);
        }

        if (null != listener) {
            listener.onFiltersCleared();
        }

        filterAdapter.notifyItemRangeChanged(0, filterAdapter.getItemCount());
    }

    @Override
    public int getAppliedCount() {
        // Returns 0 while detached.
        if (null != listener) {
            return listener.getCount();
        }

        return 0;
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, RecyclerViewLayoutBinding> getBindingInflater() {
        return RecyclerViewLayoutBinding::inflate;
    }
}
