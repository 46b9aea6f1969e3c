/*
 * Binds the add-review and add-photo buttons of a NewsFeedHeaderHolder from its view by id. unbind
 * releases both and marks the binding cleared.
 */
package com.prinelio.app.epoxy;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.prinelio.app.R;

import binding.ViewFinder;

public class NewsFeedHeaderModel$NewsFeedHeaderHolder_ViewBinding implements Unbinder {
  private NewsFeedHeaderModel.NewsFeedHeaderHolder target;

  public NewsFeedHeaderModel$NewsFeedHeaderHolder_ViewBinding(NewsFeedHeaderModel.NewsFeedHeaderHolder target,
      View source) {
    this.target = target;

    target.btnAddReview = ViewFinder.findViewAsType(source, R.id.btn_add_review, "field 'btnAddReview'", Button.class);
    target.btnAddPhoto = ViewFinder.findViewAsType(source, R.id.btn_add_photo, "field 'btnAddPhoto'", Button.class);
  }

  @Override
  public void unbind() {
    NewsFeedHeaderModel.NewsFeedHeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes any second unbind throw rather than repeat the clearing.
    this.target = null;

    target.btnAddReview = null;
    target.btnAddPhoto = null;
  }
}
