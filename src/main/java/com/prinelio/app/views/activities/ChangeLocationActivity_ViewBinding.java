/*
 * Connects ChangeLocationActivity's app bar, search view, toolbar and bottom sheet to their views
 * in the layout and wires the search view's click to onSearchViewClicked. The clicked view is kept
 * separately so unbind can remove its listener. unbind nulls each bound field and the stored
 * target, so a second call throws.
 */
package com.prinelio.app.views.activities;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.c.b_2;
import butterknife.c.c_2;

import com.prinelio.app.R;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.android.material.appbar.AppBarLayout;

public class ChangeLocationActivity_ViewBinding implements Unbinder {
    private ChangeLocationActivity target;

    private View searchViewClickTarget;

    public ChangeLocationActivity_ViewBinding(final ChangeLocationActivity target, View source) {
        this.target = target;

        View view;
        target.appBarLayout = c_2.d(source, R.id.appbar_location, "field 'appBarLayout'", AppBarLayout.class);
        view = c_2.c(source, R.id.searchView, "field 'searchView' and method 'onSearchViewClicked'");
        target.searchView = c_2.a(view, R.id.searchView, "field 'searchView'", SearchView.class);
        // Kept because unbind must detach the click listener from this same view.
        searchViewClickTarget = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View clickedView) {
                target.onSearchViewClicked();
            }
        });
        target.toolbar = c_2.d(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.bottomSheetLayout = c_2.d(source, R.id.bottomsheet, "field 'bottomSheetLayout'", BottomSheetLayout.class);
    }

    @Override
    public void unbind() {
        ChangeLocationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appBarLayout = null;
        target.searchView = null;
        target.toolbar = null;
        target.bottomSheetLayout = null;

        // Removing the listener stops the view from calling into the activity after unbind.
        searchViewClickTarget.setOnClickListener(null);
        searchViewClickTarget = null;
    }
}
