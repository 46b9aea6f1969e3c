/*
 * Lists the tag names for one filter type as radio buttons under a "show" header and reports the
 * chosen tag to the host activity. The tags, the starting selection and the filter type come from
 * the arguments written by newInstance. Each time the fragment becomes visible it asks the host
 * for the current selection of its filter type, so the radio state follows changes made while it
 * was hidden. Selections go to the host's CategoryFilterListener and are logged with the tag's
 * name.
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
import com.prinelio.app.analytics.AnalyticsEventBuilder;
import com.prinelio.app.prinelioApplication;
import com.prinelio.app.models.database_entities.Tag;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryDeliveryFilterCategoriesFragment extends BaseFragment implements RadioButtonsWithHeaderAdapter.ItemSelectionListener {

	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;

	@BindView(R.id.tv_empty_view)
	TextView tvEmptyView;

	/**
	 * Arguments keys for the initial selection, the filter type and the tag list.
	 */
	private static final String SELECTED_ITEM = "SELECTED_ITEM";
	private static final String TYPE = "TYPE";
	private static final String TAGS = "TAGS";

	private RadioButtonsWithHeaderAdapter adapter;
	/**
	 * selectedPosition is -1 when the key is absent. filterType is passed back on every host call
	 * so the host can tell which filter this list belongs to.
	 */
	private int selectedPosition, filterType;
	private CategoryFilterListener listener;

	private List<Tag> tags;
	/**
	 * Tag names in the same order as tags, so one adapter position indexes both lists.
	 */
	private ArrayList<String> tagNames;

	public DiscoveryDeliveryFilterCategoriesFragment() {
	}

	public static DiscoveryDeliveryFilterCategoriesFragment newInstance(
			int selectedPosition, ArrayList<Tag> tags, int filterType) {

		Bundle arguments = new Bundle();
		arguments.putInt(SELECTED_ITEM, selectedPosition);
		arguments.putInt(TYPE, filterType);
		arguments.putParcelableArrayList(TAGS, tags);

		DiscoveryDeliveryFilterCategoriesFragment fragment =
				new DiscoveryDeliveryFilterCategoriesFragment();
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	protected void onFragmentVisible() {
		if (listener != null) {
			// The host keeps the selection for each filter type; that value replaces whatever the
			// adapter is currently showing.
			adapter.setSelectedItem(listener.getSelectedIndex(filterType));
		}

		prinelioApplication.getAnalytics

				()
				.logEvent("Action: Dish Filters");
	}

	@Override
	public void onItemSelected(int position) {
		// Position is used directly in both tags and tagNames, which is valid because tagNames was
		// built in tag order.
		listener.onTagSelected(filterType, tags.get(position), position);
		prinelioApplication.getAnalytics

				()
				.logEventWithProperties("Action: Dish Filters", new AnalyticsEventBuilder()
						.addProperty("Dish Tag", tagNames.get(position))
				);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof CategoryFilterListener) {
			listener = (CategoryFilterListener) context;
		} else {
			throw new RuntimeException(
					context.toString() + " must implement OnFragmentInteractionListener");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			// -1 is the default when the key is missing; newInstance always writes it.
			selectedPosition = getArguments().getInt(SELECTED_ITEM, -1);
			tags = getArguments().getParcelableArrayList(TAGS);
			filterType = getArguments().getInt(TYPE);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_recycler_view, container, false);
		// Stored in the base class's unbinder field.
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
		// The empty view is hidden no matter how many tags there are.
		tvEmptyView.setVisibility(View.GONE);

		// Built in tag order: tags [A, B] give names [A's name, B's name], so index 1 refers to B
		// in both lists.
		tagNames = new ArrayList<>();
		for (int position = 0; position < tags.size(); position++) {
			Tag tag = tags.get(position);
			tagNames.add(tag.getName());
		}

		// The adapter starts with the position from the arguments checked; onFragmentVisible can
		// replace it later.
		adapter = new RadioButtonsWithHeaderAdapter(getString(R.string.label_show), tagNames, this, selectedPosition);
		recyclerView.setAdapter(adapter);
	}

	/**
	 * getSelectedIndex returns the host's current selection for a filter type; onTagSelected
	 * receives the tag and its index.
	 */
	public interface CategoryFilterListener {
		void onTagSelected(int filterType, Tag tag, int position);

		int getSelectedIndex(int filterType);
	}
}
