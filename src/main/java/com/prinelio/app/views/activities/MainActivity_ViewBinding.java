/*
 * Fills MainActivity's splash-screen view fields from the source view by resource id and sets a
 * pixel margin read from resources. Each lookup goes through ViewFinder with the field name as its
 * description string. unbind may run once: it clears the stored target first, so a repeated call
 * throws, and then nulls the five view fields.
 */
package com.prinelio.app.views.activities;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;

import com.prinelio.app.R;

import viewbinding.ViewFinder;

public class MainActivity_ViewBinding implements Unbinder {

  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.splashLayout = ViewFinder
        .findRequiredViewAsType(source, R.id.splash_layout, "field 'splashLayout'",
            ConstraintLayout.class);
    target.tvDeliveryArea = ViewFinder
        .findRequiredViewAsType(source, R.id.tv_delivery_area, "field 'tvDeliveryArea'",
            TextView.class);
    target.progressBar = ViewFinder
        .findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.coordinatorLayout = ViewFinder
        .findRequiredViewAsType(source, R.id.splash_container, "field 'coordinatorLayout'",
            CoordinatorLayout.class);
    target.imgLogo = ViewFinder
        .findRequiredViewAsType(source, R.id.imgLogo, "field 'imgLogo'", ImageView.class);

    // Resources come from the source view's context, so the margin follows that context's
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize rounds the dimension to whole pixels. This int is not a view, so
    // unbind leaves it set.
    target.layoutMargin = res.getDimensionPixelSize(R.dimen.spacing_2x);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.splashLayout = null;
    target.tvDeliveryArea = null;
    target.progressBar = null;
    target.coordinatorLayout = null;
    target.imgLogo = null;
  }
}
