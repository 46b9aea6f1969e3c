/*
 * Binds the toolbar and the branch RecyclerView of RestaurantBranchesActivity by id, and reads the
 * spacing_1x dimension into dimenSpacing as pixels. unbind clears only the two view fields; the
 * spacing value stays.
 */
package com.prinelio.app.views.activities;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.prinelio.app.R;

import viewbinding.ViewFinder;

public class RestaurantBranchesActivity_ViewBinding implements Unbinder {

  private RestaurantBranchesActivity target;

  public RestaurantBranchesActivity_ViewBinding(RestaurantBranchesActivity target, View source) {
    this.target = target;

    target.toolbarWhite = ViewFinder
        .findRequiredViewAsType(source, R.id.toolbar_white, "field 'toolbarWhite'", Toolbar.class);
    target.rvBranches = ViewFinder
        .findRequiredViewAsType(source, R.id.recyclerView, "field 'rvBranches'", RecyclerView.class);

    // The value is resolved against the source view's context and rounded to whole pixels by
    // getDimensionPixelSize.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.dimenSpacing = res.getDimensionPixelSize(R.dimen.spacing_1x);
  }

  @Override
  public void unbind() {
    RestaurantBranchesActivity target = this.target;
    // target is nulled right after this check, so calling unbind twice throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.toolbarWhite = null;
    target.rvBranches = null;
  }
}
