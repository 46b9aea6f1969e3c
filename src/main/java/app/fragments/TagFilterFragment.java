/*
 * Lists tag display names as selectable options inside a host activity that must implement
 * OnTagFilterListener. The arguments carry the initial selection, the tags and a filter type.
 * Picking a row sends the filter type, the tag and its position to the host and logs an analytics
 * event with the tag's name; whenever the fragment becomes visible it asks the host for the
 * selected position of its filter type and selects that row.
 */
package app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.analytics.AnalyticsParams;
import app.ui.adapters.OptionListAdapter;
import app.ui.binding.RecyclerViewLayoutBinding;

import com.prinelio.app.R;
import com.prinelio.app.prinelioApplication;
import com.prinelio.datasource.local.model.Tag;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function3;

public class TagFilterFragment extends HiltBindingFragment<RecyclerViewLayoutBinding> implements OptionListAdapter.OnOptionSelectedListener {

    private OnTagFilterListener listener;
    private List<Tag> tags;
    /**
     * -1 when the argument is missing; used only as the adapter's initial selection.
     */
    private int selectedItem;
    /**
     * Echoed back in onTagSelected and used to ask the host for its current selection.
     */
    private int filterType;
    private OptionListAdapter tagAdapter;
    private ArrayList<String> tagNames;

    public static TagFilterFragment newInstance(int selectedItem, ArrayList<Tag> tags, int type) {
        Bundle args = new Bundle();
        args.putInt("SELECTED_ITEM", selectedItem);
        args.putInt("TYPE", type);
        args.putParcelableArrayList("TAGS", tags);
        TagFilterFragment fragment = new TagFilterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onOptionSelected(int position) {
        // position indexes tags and tagNames alike, because tagNames is built from tags in the
        // same order.
        listener.onTagSelected(filterType, tags.get(position), position);
        prinelioApplication.Companion.getApplicationInstance().getPrineLioAnalytics().trackEvent("Action: Dish Filters", new AnalyticsParams()
                .put("Dish Tag", tagNames.get(position)));
    }

    @Override
    protected void onVisible() {
        if (listener != null) {
            // The host's answer replaces the initial selectedItem, so the highlighted row follows
            // the host each time the fragment is shown.
            tagAdapter.selectOption(listener.getSelectedPosition(filterType));
        }
        prinelioApplication.Companion.getApplicationInstance().getPrineLioAnalytics().trackEvent("Action: Dish Filters");
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, RecyclerViewLayoutBinding> getBindingInflater() {
        return RecyclerViewLayoutBinding::inflate;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof OnTagFilterListener) {
            listener = (OnTagFilterListener) context;
        } else {
            throw new RuntimeException(context + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            selectedItem = getArguments().getInt("SELECTED_ITEM", -1);
            // onViewCreated iterates this list, so the TAGS argument must be present.
            tags = getArguments().getParcelableArrayList("TAGS");
            filterType = getArguments().getInt("TYPE");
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
        getBinding().emptyView.setVisibility(View.GONE);
        tagNames = new ArrayList<>();
        for (int i = 0; i < tags.size(); i++) {
            Tag tag = tags.get(i);
            tagNames.add(tag.getDisplayName());
        }
        // The adapter gets the label text, the names, this fragment as listener and the initial
        // selection.
        tagAdapter = new OptionListAdapter(getString(R.string.label_show), tagNames, this, selectedItem);
        getBinding().recyclerView.setAdapter(tagAdapter);
    }

    public interface OnTagFilterListener {
        void onTagSelected(int type, Tag value, int position);

        int getSelectedPosition(int filterType);
    }
}
