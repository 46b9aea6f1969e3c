/*
 * Shows a toggle list of FilterItem entries passed in as arguments and relays the adapter's events
 * to the host's FilterActionListener. Clicking an item tells the host that a filter was applied or
 * removed, rebinds the first row and hands the host the item together with the whole list. A reset
 * clears the selection of every item in place and rebinds all rows. The adapter gets its filter
 * count from the host through getFiltersCount, and the first row is rebound whenever the fragment
 * becomes visible.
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
import com.prinelio.app.adapters.DiscoveryFilterAdapter;
import com.prinelio.app.analytics.AnalyticsEventBuilder;
import com.prinelio.app.prinelioApplication;
import com.prinelio.app.models.FilterItem;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryDeliveryFilterFragment extends BaseFragment implements DiscoveryFilterAdapter.FilterItemListener {

	private static final String ITEMS = "ITEMS";

	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;
	@BindView(R.id.tv_empty_view)
	TextView tvEmptyView;

	private ArrayList<FilterItem> items;
	private DiscoveryFilterAdapter adapter;
	private FilterActionListener listener;

	public DiscoveryDeliveryFilterFragment() {
	}

	public static DiscoveryDeliveryFilterFragment newInstance(ArrayList<FilterItem> items) {

		Bundle arguments = new Bundle();
		arguments.putParcelableArrayList(ITEMS, items);

		DiscoveryDeliveryFilterFragment fragment = new DiscoveryDeliveryFilterFragment();
		fragment.setArguments(arguments);

		return fragment;
	}

	@Override
	protected void onFragmentVisible() {
		// Rebinds only the first row; the other rows are left as they are.
		adapter.notifyItemChanged(0);

		prinelioApplication.getAnalytics

				()
				.logEvent("Action: Filters");
	}

	@Override
	public void onFiltersReset() {
		// Changes the FilterItem objects themselves, the same ones held in items and passed to the
		// adapter.
		for (FilterItem item : items) {
			item.setSelected(false);
		}

		if (listener != null) {
			listener.onFiltersReset();
		}

		// Rebinds every row so all of them show the cleared state.
		adapter.notifyItemRangeChanged(0, adapter.getItemCount());
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof FilterActionListener) {
			listener = (FilterActionListener) context;
		} else {
			throw new RuntimeException(
					context.toString() + " must implement OnFragmentInteractionListener");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			// Falls back to an empty list when there are no arguments.
			items = getArguments().getParcelableArrayList(ITEMS);
		} else {
			items = new ArrayList<>();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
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

		adapter = new DiscoveryFilterAdapter(items, this);
		recyclerView.setAdapter(adapter);
	}

	@Override
	public void onFilterItemClicked(FilterItem item) {
		// The branch depends on the item's selected state at the time of the click: a selected
		// item gives onFilterApplied, otherwise onFilterRemoved, and neither is called when
		// detached.
		if (item.isSelected() && listener != null) {
			listener.onFilterApplied();
		} else if (listener != null) {
			listener.onFilterRemoved();
		}

		adapter.notifyItemChanged(0);

		if (listener != null) {
			// The host receives the changed item and the full list, including the other items'
			// selected states.
			listener.onFilterItemChanged(item, items);
		}

		// Only selections are logged, each with the item's text; deselections are not.
		if (item.isSelected()) {
			prinelioApplication.getAnalytics
					()
					.logEventWithProperties("Action: Filters", new AnalyticsEventBuilder()
							.addProperty("Filter", item.getText())
					);
		}
	}

	@Override
	public int getFiltersCount() {
		// Returns 0 while no host is attached.
		if (listener != null) {
			return listener.getCount();
		}
		return 0;
	}

	/**
	 * Callbacks the host activity must implement for changes, applies, removals, resets and the
	 * current filter count.
	 */
	public interface FilterActionListener {
		void onFilterItemChanged(FilterItem item, List<FilterItem> items);

		void onFilterApplied();

		void onFiltersReset();

		int getCount();

		void onFilterRemoved();
	}
}
