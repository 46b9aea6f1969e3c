/*
 * Binds the list, progress bar and empty-text views of a UserFollowersFragment's layout by id, and
 * reads the title spacing as a pixel size. unbind nulls the three view fields; the spacing value
 * is left as it was.
 */
package com.prinelio.app.views.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinelio.app.R;

public class UserFollowersFragment_ViewBinding implements Unbinder {
  private UserFollowersFragment target;

  public UserFollowersFragment_ViewBinding(UserFollowersFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'tvEmptyView'", TextView.class);
    // The spacing is converted to whole pixels, which ModelSpacingDecoration then receives.
    target.titleLinearSpacing = source.getContext().getResources().getDimensionPixelSize(R.dimen.spacing_3_5x);
  }

  @Override
  public void unbind() {
    UserFollowersFragment target = this.target;
    // Since the target is cleared right after this check, a second unbind always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
    target.tvEmptyView = null;
  }
}
