/*
 * Base for two-column tag grid screens that have a search action in the toolbar. onAttach requires
 * the host to implement ToolbarConfigurer and keeps it until onDetach, and setupToolbar uses it to
 * turn on the home button. onCreate asks the subclass for its presenter. onViewCreated builds the
 * grid and adapter, reads the current area and then calls the subclass's loadData. Text typed into
 * the SearchView reaches onSearchQuery. Subclasses show results through updateList and setLoading,
 * and tags clicked in the adapter arrive at onTagSelected.
 */
package app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;

import com.prinelio.app.R;
import com.prinelio.app.models.ItemTagRestaurantsResponse;
import com.prinelio.datasource.local.model.Area;

import app.location.ui.ToolbarConfigurer;
import app.model.LocalDataStore;
import app.presenter.BasePresenter;
import app.ui.adapters.TagAdapter;
import app.ui.binding.LayoutRecyclerViewToolbarBinding;
import app.ui.widgets.SpacingItemDecoration;
import app.util2.KeyboardUtils;

import java.util.List;

import kotlin.jvm.functions.Function3;

public abstract class BaseListFragment extends BaseFragmentWithViewBinding<LayoutRecyclerViewToolbarBinding> implements TagAdapter.TagClickListener {
    protected TagAdapter adapter;
    protected Area area;
    protected List<ItemTagRestaurantsResponse> tags;
    /**
     * The host activity seen as a ToolbarConfigurer; it is set in onAttach and set back to null in
     * onDetach.
     */
    private ToolbarConfigurer listener;
    protected BasePresenter presenter;

    /**
     * Invoked when Fragment is attached.
     * Called before the {@link #onCreate(Bundle) callback method}.
     *
     * @param context Host context; must implement {@link ToolbarConfigurer}.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ToolbarConfigurer) {
            this.listener = (ToolbarConfigurer) context;
        } else {
            // Failing at attach time surfaces a host without ToolbarConfigurer before any toolbar
            // setup runs.
            throw new RuntimeException(context
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs once per fragment instance and before any view exists, so createPresenter must not
        // touch the binding.
        presenter = createPresenter();
        // Without this flag onCreateOptionsMenu is never called, and the search item would not
        // appear.
        setHasOptionsMenu(true);
    }

    protected abstract BasePresenter createPresenter();

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, LayoutRecyclerViewToolbarBinding> getBindingInflater() {
        return LayoutRecyclerViewToolbarBinding::inflate;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu must contain an item with id action_search whose action view is a SearchView,
        // or the cast and lookup below fail.
        inflater.inflate(R.menu.menu_search, menu);
        ((SearchView) menu.findItem(R.id.action_search).getActionView()).setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                BaseListFragment.this.onSearchQuery(query);
                // Returning false lets the SearchView carry out its own submit handling after
                // onSearchQuery has run.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every text change is routed through the submit path, so onSearchQuery runs on
                // each keystroke, including with an empty string when the field is cleared.
                onQueryTextSubmit(newText);
                return true;
            }
        });
    }

    protected abstract void onSearchQuery(String query);

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar();
        // Two columns; this must match the span count of 2 given to SpacingItemDecoration below.
        getBinding().recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        this.adapter = new TagAdapter(this);
        getBinding().recyclerView.setAdapter(this.adapter);
        getBinding().recyclerView.addItemDecoration(new SpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.spacing_half), true));
        // The area is read again every time the view is created, before loadData, so subclasses
        // see the current value when they load.
        this.area = LocalDataStore.getArea();
        // This is the last step, so the adapter and area are both ready when the subclass starts
        // loading.
        loadData();
    }

    private void setupToolbar() {
        // The title below is still set when no host is attached.
        if (this.listener != null) {
            this.listener.setToolbarHomeEnabled(getBinding().toolbar.toolbar, true);
        }
        getBinding().toolbar.toolbar.setTitle(getTitleRes());
    }

    protected abstract int getTitleRes();

    protected abstract void loadData();

    public void setLoading(boolean isLoading) {
        getBinding().progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    protected void updateList(List<ItemTagRestaurantsResponse> items) {
        // The adapter is null until onViewCreated, so items delivered earlier are dropped instead
        // of shown.
        if (this.adapter != null) {
            this.adapter.setItems(items);
        }
    }

    @Override
    public void onTagSelected(ItemTagRestaurantsResponse tag) {
        // Subclasses that override this should call super so that picking a tag still hides the
        // soft keyboard.
        KeyboardUtils.hideKeyboard(requireActivity());
    }

    public void setTags(List<ItemTagRestaurantsResponse> tags) {
        // Only stores the list; the grid changes only through updateList.
        this.tags = tags;
    }
}
