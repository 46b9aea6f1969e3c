/*
 * Butter Knife binding for the small comment holder. It finds the user name, date, comment text
 * and container views in the row and wires a debounced user-name click to the holder's
 * onUserClicked. The detailed holder's binding extends this class, so this constructor also runs
 * for detailed rows.
 */
package com.prinelio.app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinelio.app.R;

public class CommentsAdapter$CommentsSmallViewHolder_ViewBinding implements Unbinder {
  private CommentsAdapter.CommentsSmallViewHolder target;

  private View tvUserNameView;

  @UiThread
  public CommentsAdapter$CommentsSmallViewHolder_ViewBinding(
      CommentsAdapter.CommentsSmallViewHolder target, View source) {
    // Kept so unbind can null the holder's fields afterwards.
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName' and method 'onUserClicked'");
    target.tvUserName = Utils.castView(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    tvUserNameView = view;
    // The anonymous listener captures target, so a click calls whichever onUserClicked the runtime
    // holder class defines.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserClicked();
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.commentContainer = Utils.findRequiredViewAsType(source, R.id.comment_container, "field 'commentContainer'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    CommentsAdapter.CommentsSmallViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw instead of clearing twice.
    this.target = null;

    target.tvUserName = null;
    target.tvDate = null;
    target.tvComment = null;
    target.commentContainer = null;

    // Detaches the click listener so the view no longer refers to this binding or its holder.
    tvUserNameView.setOnClickListener(null);
    tvUserNameView = null;
  }
}
