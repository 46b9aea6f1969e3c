/*
 * Shows sort options from its arguments as a selectable list headed by the "sort by" label. It
 * reports choices to the host, which must implement SortListener, and tracks analytics.
 * newInstance stores the items under "SORT_ITEMS" and onCreate reads them back. onViewCreated
 * builds the labels and the initial selection. Each time the fragment becomes visible, the list
 * re-selects the host's current index.
 */
package app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prinelio.app.R;
import com.prinelio.app.prinelioApplication;
import com.prinelio.app.models.SortItem;

import app.analytics.AnalyticsParams;
import app.ui.adapters.OptionListAdapter;
import app.ui.binding.RecyclerViewLayoutBinding;

import java.util.ArrayList;

public class SortFragment extends BindingHiltSimpleFragment<RecyclerViewLayoutBinding> implements OptionListAdapter.OnOptionSelectedListener {
    private ArrayList<SortItem> sortItems;

    private ArrayList<String> sortLabels;
    private OptionListAdapter adapter;

    private SortListener listener;

    public static SortFragment newInstance (ArrayList<SortItem> sortItems) {

        Bundle args = new Bundle();
        args.putParcelableArrayList("SORT_ITEMS", sortItems);
        SortFragment fragment = new SortFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onOptionSelected (int position) {
        if (listener != null) {
            listener.onSortChanged(position);
        }
        com.prinelio.app.prinelioApplication.Companion.getInstance().getPrineLioAnalytics().trackEventWithParams("Action: Sort", new AnalyticsParams().put("Sort", sortLabels.get(position)));
    }

    @Override
    protected void onVisible () {
        // Overrides the selection made from the arguments with the host's current index, so the
        // list matches the host after the fragment is shown again.
        if (listener != null) {
            adapter.selectOption(listener.getSelectedSortIndex());
        }
        com.prinelio.app.prinelioApplication.Companion.getInstance().getPrineLioAnalytics().trackEvent("Action: Sort");
    }

    @Override
    public kotlin.jvm.functions.Function3<LayoutInflater, ViewGroup, Boolean, RecyclerViewLayoutBinding> getBindingInflater () {
        return RecyclerViewLayoutBinding::inflate;
    }

    @Override
    public void onAttach (Context context) {
        super.onAttach(context);

        if (context instanceof SortListener) {
            listener = (SortListener) context;
        } else {
            throw new RuntimeException(context + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // newInstance always sets arguments, and sortItems must be filled here before
        // onViewCreated iterates it.
        if (getArguments() != null) {
            sortItems = getArguments().getParcelableArrayList("SORT_ITEMS");
        }
    }

    @Override
    public void onDetach () {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onViewCreated (View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getBinding().emptyView.setVisibility(View.GONE);
        sortLabels = new ArrayList<>();
        // Stays -1 when no item is selected. If several items are selected, the host is told about
        // each one and the last wins: for [A, B selected, C] the labels are [A, B, C] and
        // selectedItem is 1.
        int selectedItem = -1;
        for (int index = 0; index < sortItems.size(); index++) {
            SortItem sortItem = sortItems.get(index);
            sortLabels.add(sortItem.getText());

            if (sortItem.isSelected()) {
                if (listener != null) {
                    listener.highlightSortItem(index);
                }
                selectedItem = index;
            }
        }

        adapter = new OptionListAdapter(getString(R.string.label_sort_by), sortLabels, this, selectedItem);

        getBinding().recyclerView.setAdapter(adapter);
    }

    public interface SortListener {

        void onSortChanged (int index);

        int getSelectedSortIndex ();

        void highlightSortItem (int index);
    }
}
