/*
 * Fills a WalkthroughPagerAdapter's view fields from one inflated page and reads spacingXLarge
 * from a dimension resource. Because every bind overwrites the same adapter fields, they track
 * whichever page was bound last. unbind drops the view references and may succeed only once.
 */
package com.prinelio.app.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.prinelio.app.R;

import binding.ViewFinder;

public class WalkthroughPagerAdapter_ViewBinding implements Unbinder {
  private WalkthroughPagerAdapter target;

  public WalkthroughPagerAdapter_ViewBinding(WalkthroughPagerAdapter target, View source) {
    this.target = target;

    target.tvWalkthroughTitle = ViewFinder.findViewAsType(source, R.id.tv_walkthrough_title, "field 'tvWalkthroughTitle'", TextView.class);
    target.imgWalkthrough = ViewFinder.findViewAsType(source, R.id.img_walkthrough, "field 'imgWalkthrough'", ImageView.class);
    target.tvWalkthroughDesc = ViewFinder.findViewAsType(source, R.id.tv_walkthrough_desc, "field 'tvWalkthroughDesc'", TextView.class);
    target.layout = ViewFinder.findViewAsType(source, R.id.layout, "field 'layout'", ConstraintLayout.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize rounds the dimension to whole pixels. unbind leaves spacingXLarge
    // unchanged, since it is a primitive and holds no view.
    target.spacingXLarge = res.getDimensionPixelSize(R.dimen.spacing_3_5x);
  }

  @Override
  public void unbind() {
    WalkthroughPagerAdapter target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWalkthroughTitle = null;
    target.imgWalkthrough = null;
    target.tvWalkthroughDesc = null;
    target.layout = null;
  }
}
