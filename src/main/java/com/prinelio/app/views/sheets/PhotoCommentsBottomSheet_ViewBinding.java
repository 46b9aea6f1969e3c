/*
 * Binds the views, the comment text watcher, the post and close clicks and the spacing dimension
 * of PhotoCommentsBottomSheet, and undoes them on unbind. The comment field and the post button
 * are each looked up once and serve as both a bound field and a listener host. unbind works once:
 * it clears target, nulls the view fields, then detaches the watcher and click listeners through
 * the views it kept.
 */
package com.prinelio.app.views.sheets;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.prinelio.app.R;

import bindings.ViewClickListener;
import bindings.ViewFinder;

public class PhotoCommentsBottomSheet_ViewBinding implements Unbinder {
  private PhotoCommentsBottomSheet target;

  private View commentView;

  /**
   * Held so that unbind removes this exact watcher from the comment field.
   */
  private TextWatcher commentTextWatcher;

  private View postView;

  private View closeView;

  public PhotoCommentsBottomSheet_ViewBinding(final PhotoCommentsBottomSheet target, View source) {
    this.target = target;

    View view;
    target.tvNumComments = ViewFinder.findRequiredViewAsType(source, R.id.tv_num_comments, "field 'tvNumComments'", TextView.class);
    target.tvItemName = ViewFinder.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemName'", TextView.class);
    target.rvComments = ViewFinder.findRequiredViewAsType(source, R.id.rv_comments, "field 'rvComments'", RecyclerView.class);
    view = ViewFinder.findRequiredView(source, R.id.et_comment, "field 'etComment' and method 'onCommentTextChanged'");
    // The view found above is cast rather than looked up again, so the field and the watcher refer
    // to the same EditText.
    target.etComment = ViewFinder.castView(view, R.id.et_comment, "field 'etComment'", EditText.class);
    commentView = view;
    // Only onTextChanged is forwarded, with the full current text; the other two callbacks do
    // nothing.
    commentTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onCommentTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
          int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(commentTextWatcher);
    view = ViewFinder.findRequiredView(source, R.id.btn_post, "field 'btnPost' and method 'onBtnPostClicked'");
    target.btnPost = ViewFinder.castView(view, R.id.btn_post, "field 'btnPost'", Button.class);
    postView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnPostClicked();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_close, "method 'onBtnCloseClicked'");
    closeView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCloseClicked();
      }
    });

    Context context = source.getContext();
    // Resolved to whole pixels from the source view's resources; unbind leaves this int as it is.
    target.spacing = context.getResources().getDimensionPixelSize(R.dimen.spacing_2_5x);
  }

  @Override
  public void unbind() {
    PhotoCommentsBottomSheet target = this.target;
    // Throws on a second call, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumComments = null;
    target.tvItemName = null;
    target.rvComments = null;
    target.etComment = null;
    target.btnPost = null;

    ((TextView) commentView).removeTextChangedListener(commentTextWatcher);
    commentTextWatcher = null;
    commentView = null;
    postView.setOnClickListener(null);
    postView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
