package com.prinelio.app.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.transition.Fade;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;

import app.ui.adapters.MenuItemSearchAdapter;
import app.ui.binding.ActivityItemsSearchBinding;
import app.util2.KeyboardUtils;

import com.prinelio.app.R;
import com.prinelio.datasource.remote.model.others.MenuItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Search screen over the menu items passed in the "items" extra. It finishes with RESULT_OK and
 * either "selected_item" (the tapped MenuItem) or "selected_item_custom" (the trimmed typed text).
 */
public class ItemsSearchActivity extends ItemsSearchActivityBase<ActivityItemsSearchBinding> implements MenuItemSearchAdapter.OnMenuItemClickListener {

    private MenuItemSearchAdapter adapter;

    /**
     * Start the activity for result with a shared element transition
     *
     * @param activity Caller
     * @param sharedView View to animate
     * @param transition Transition name
     * @param items Search list
     */
    public static void launch(Fragment activity, View sharedView, String transition, List<MenuItem> items) {
        final Intent intent = new Intent(activity.getContext(), ItemsSearchActivity.class);
        // The cast needs the caller's list to be an ArrayList, or it throws ClassCastException.
        // The caller's onActivityResult receives request code 7.
        intent.putParcelableArrayListExtra("items", (ArrayList<? extends Parcelable>) items);
        // start activity with transition
        activity.startActivityForResult(intent, 7, ActivityOptionsCompat.makeSceneTransitionAnimation(activity.requireActivity(), sharedView,
                        transition).toBundle());
    }

    /**
     * Setup item click listeners
     */
    private void setupClickListeners() {
        getBinding().btnAddCustomDish.setOnClickListener(this::onAddCustomClicked);
    }

    /**
     * Setup editor actions (keyboard events)
     */
    private void setupEditorActions() {
        getBinding().searchView.setOnEditorActionListener(this::onEditorAction);
    }

    /**
     * Handle search TextView change
     */
    private void setupSearchWatcher() {
        getBinding().searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke, so the list and the custom-dish button follow the text
                // as it is typed.
                filterItems();
            }
        });
    }

    /**
     * Get the items list from the activity intent, and keep it in the adapter
     */
    private void setupResultsList() {
        final List<MenuItem> allItems = getIntent().getParcelableArrayListExtra("items");
        adapter = new MenuItemSearchAdapter(allItems, this);
        adapter.setFilterMode(0);
        getBinding().rvItems.setAdapter(adapter);
    }

    /**
     * Enable the activity enter and exit transition
     */
    private void setupTransitions() {
        // requestFeature throws if content has already been added, so this must run before
        // super.onCreate.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        // The enter transition waits until the results adapter is attached; onCreate releases it
        // right after setupResultsList.
        supportPostponeEnterTransition();
        final Fade enterTransition = new Fade();
        // Excluded views stay still instead of fading with the rest of the window.
        enterTransition.excludeTarget(R.id.appBar, true);
        enterTransition.excludeTarget(android.R.id.statusBarBackground, true);
        enterTransition.excludeTarget(android.R.id.navigationBarBackground, true);
        getWindow().setEnterTransition(enterTransition);
        // The same Fade instance serves both entering and leaving, so the same exclusions apply
        // both ways.
        getWindow().setExitTransition(enterTransition);
    }

    /**
     * Show / Hide the custom dish button based on the items available in the adapter
     * If no items available, show the button to let the user add a custom dish
     *
     * @param searchQuery query to show on the offer to add the item as a custom dish
     */
    private void updateEmptyState(String searchQuery) {
        // An empty query always shows the list. The custom-dish offer appears only when nothing
        // matches a non-empty query.
        if (adapter.getItemCount() == 0 && !searchQuery.isEmpty()) {
            getBinding().rvItems.setVisibility(View.GONE);
            getBinding().btnAddCustomDish.setVisibility(View.VISIBLE);
            getBinding().btnAddCustomDish.setText(getString(R.string.label_add_custom_dish, searchQuery));
        } else {
            getBinding().btnAddCustomDish.setVisibility(View.GONE);
            getBinding().rvItems.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Return the typed search text as a custom item into the activity result
     */
    private void returnCustomItem() {
        final Intent intent = new Intent();
        // The button that leads here is made visible only for a non-empty trimmed query, and this
        // is the same trimmed text.
        String customItem = getBinding().searchView.getText().toString().trim();
        intent.putExtra("selected_item_custom", customItem);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Handle return/"enter" key action
     * @param actionId Pressed action
     * @return always false
     */
    private boolean onSearchActionSent(int actionId) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            KeyboardUtils.hideKeyboard(this);
        }
        // Returning false leaves the action unconsumed, so the keyboard's default handling still
        // runs after it is hidden.
        return false;
    }

    /**
     * Filter adapter items from search text
     */
    private void filterItems() {
        final String query = getBinding().searchView.getText().toString().trim();
        adapter.getFilter().filter(query, count -> updateEmptyState(query));
    }

    @Override
    public void onMenuItemClick(MenuItem menuItem) {
        final Intent intent = new Intent();
        intent.putExtra("selected_item", menuItem);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public Function1<LayoutInflater, ActivityItemsSearchBinding> getBindingInflater() {
        return ActivityItemsSearchBinding::inflate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate because of requestFeature.
        setupTransitions();
        super.onCreate(savedInstanceState);
        setupToolbarWithBackOption(getBinding().toolbar, true);
        setupResultsList();
        // Released only after the adapter is set, so the shared element lands on a populated list.
        supportStartPostponedEnterTransition();
        setupClickListeners();
        setupSearchWatcher();
        setupEditorActions();
    }

    private void onAddCustomClicked(View v) {
        returnCustomItem();
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return onSearchActionSent(actionId);
    }
}
