/*
 * Base screen that shows a two-column grid of tag categories with a search box in the toolbar, and
 * leaves presenter creation, title, loading and search handling to subclasses. The host activity
 * must implement OnFragmentInteractionListener, which is captured in onAttach and used to set up
 * the toolbar. onCreate builds the presenter and asks for an options menu. onViewCreated wires the
 * grid and adapter, reads the current area and then calls loadItems, so a subclass's load runs
 * with the adapter and area already set. Each search text change or submit is forwarded to
 * onSearchQueryChanged.
 */
package com.prinelio.app.views.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinelio.app.R;
import com.prinelio.app.adapters.CategoriesAdapter;
import com.prinelio.app.managers.AreaManager;
import com.prinelio.app.models.ItemTagRestaurantsResponse;
import com.prinelio.app.models.database_entities.Area;
import com.prinelio.app.utils.KeyboardUtils;
import com.prinelio.app.views.custom.GridSpacingItemDecoration;
import com.prinelio.app.views.fragments.listeners.OnFragmentInteractionListener;
import com.prinelio.app.presenters.BasePresenter;

import java.util.List;

public abstract class CategoriesFragment extends BaseFragment implements CategoriesAdapter.CategoryClickListener {

    @BindView(R.id.toolbar_white)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_empty_view)
    TextView tvEmptyView;
    /**
     * Pixel size of the gap between grid cells, handed to the item decoration.
     */
    @BindDimen(R.dimen.spacing_half)
    int spacing;
    protected Area area;

    private OnFragmentInteractionListener listener;
    /**
     * Set only by setItems; the adapter is filled through showItems, not from this field.
     */
    protected List<ItemTagRestaurantsResponse> items;
    protected CategoriesAdapter adapter;

    protected abstract BasePresenter createPresenter();
    protected abstract int getTitleResId();
    protected abstract void loadItems();
    protected abstract void onSearchQueryChanged(String query);

    /**
     * Reaches the adapter only after onViewCreated has created it; calls made before that are
     * dropped rather than queued.
     */
    protected void showItems(List<ItemTagRestaurantsResponse> items) {
        if (adapter != null) {
            adapter.setItems(items);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the callback; any other host makes the attach throw.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Released so the fragment holds no activity reference once detached; updateToolbar checks
        // for null because of this.
        listener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Uses the outer reference because the anonymous listener declares methods of its
                // own; returning false lets SearchView carry out its default submit action.
                CategoriesFragment.this.onSearchQueryChanged(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Every keystroke goes through the submit path, so subclasses receive live
                // queries; returning true marks the change as handled, so SearchView does not show
                // suggestions.
                onQueryTextSubmit(query);
                return true;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.layout_recycler_view_toolbar, container, false);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateToolbar();
        // The two columns here must match the span count given to the decoration below.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new CategoriesAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, spacing, true));

        // Read before loadItems so the subclass's load sees the current area.
        area = AreaManager.getCurrentArea();
        loadItems();

    }

    private void updateToolbar() {
        if (listener != null) {
            listener.setupToolbar(toolbar, true);
        }
        toolbar.setTitle(getTitleResId());
    }

    @Override
    public void setProgressVisible(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCategorySelected(ItemTagRestaurantsResponse category) {
        // The base behavior only dismisses the soft keyboard, which may still be open from the
        // search field.
        KeyboardUtils.hideKeyboard(getContext());
    }

    public void setItems(List<ItemTagRestaurantsResponse> items) {
        this.items = items;
    }

}
