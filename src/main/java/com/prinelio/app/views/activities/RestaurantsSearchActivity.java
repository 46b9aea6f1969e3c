/*
 * Shows a search screen. Each change to the search field is trimmed and passed to a
 * SearchResultsFragment, and the keyboard's search action hides the keyboard and submits. The
 * fragment calls back through setSearchText, and because that edits the same field, the text
 * watcher runs another search. onCreate sets up fade transitions, reuses or adds the fragment,
 * then attaches the listeners, so the fragment field is already set when they fire.
 */
package com.prinelio.app.views.activities;

import ab.SearchResultsFragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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

import com.prinelio.app.R;
import com.prinelio.app.prinelioApplication;

import p6.ActivityRestaurantsSearchBinding;

import ua.KeyboardUtils;

import xp.ViewBindingInflater;

public class RestaurantsSearchActivity extends BaseActivity<ActivityRestaurantsSearchBinding> implements
        SearchResultsFragment.SearchCallbacks {

    private SearchResultsFragment searchFragment;
    /**
     * Starts true in every new instance, so a recreated activity logs the start event again on its
     * next search.
     */
    private boolean isFirstSearch = true;

    /**
     * Opens the screen with a shared-element transition that animates the given view under
     * transitionName.
     */
    public static void start(Activity activity, View view, String transitionName) {
        Intent intent = new Intent(activity, RestaurantsSearchActivity.class);
        ActivityOptionsCompat options =
                ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, transitionName);
        activity.startActivity(intent, options.toBundle());
    }

    private void performSearch() {
        if (searchFragment != null) {
            // Surrounding spaces are dropped, so typing "  pizza " searches "pizza".
            String query = getBinding().searchInput.getText().toString().trim();
            searchFragment.search(query);

            // Only on the FIRST keystroke
            if (isFirstSearch) {
                prinelioApplication.getTracker()
                        .logEvent("Action: Start Search");
                isFirstSearch = false;
            }
        }
    }


    private void addSearchTextWatcher() {
        getBinding().searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This also fires for programmatic edits, including those from setSearchText.
                performSearch();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return handleEditorAction(actionId);
    }

    private boolean handleEditorAction(int actionId) {
        boolean handled = false;

        // Other editor actions are ignored here.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (this.searchFragment != null) {
                KeyboardUtils.hideKeyboard(this);
                searchFragment.submitSearch();
            }
        }
        return handled;
    }

    @Override
    public void setSearchText(String text) {
        // Setting the text triggers the watcher, which runs a new search.
        getBinding().searchInput.setText(text);
    }

    @Override
    public ViewBindingInflater<LayoutInflater, ActivityRestaurantsSearchBinding> getViewBindingInflater() {
        return ActivityRestaurantsSearchBinding::inflate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this runs ahead of
        // super.onCreate.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);

        // The enter animation is held until the fragment has been added below.
        supportPostponeEnterTransition();

        final Fade fade = new Fade();
        // The app bar and the system bar backgrounds are kept out of the fade, so only the rest of
        // the content fades.
        fade.excludeTarget(R.id.appBar, true /* exclude */);
        fade.excludeTarget(android.R.id.statusBarBackground, true /* exclude */);
        fade.excludeTarget(android.R.id.navigationBarBackground, true /* exclude */);
        getWindow().setEnterTransition(fade);
        getWindow().setExitTransition(fade);


        super.onCreate(savedInstanceState);


        setupToolbar(getBinding().toolbar, true);

        // After recreation the fragment manager may already hold the fragment under this tag, so
        // it is reused to avoid adding a second copy.
        searchFragment = (SearchResultsFragment) getSupportFragmentManager()
                .findFragmentByTag(SearchResultsFragment.class.getSimpleName());
        if (searchFragment == null) {
            searchFragment = new SearchResultsFragment();
            addFragment(searchFragment, SearchResultsFragment.class.getSimpleName(), false, R.id.container);
        }

        // Releases the transition held back before super.onCreate.
        supportStartPostponedEnterTransition();

        addSearchTextWatcher();

        getBinding().searchInput.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));


    }
}
