/*
 * Binds TagView's tvTagName through ButterKnife's Utils, which throws if tv_tag_name is missing or
 * not a TextView. unbind clears the field once; the target is nulled first, so a second call
 * throws.
 */
package com.prinelio.app.views.custom;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.prinelio.app.R;

import butterknife.internal.Utils;

public class TagView_ViewBinding implements Unbinder {

  private TagView target;

  public TagView_ViewBinding(TagView target, View source) {
    this.target = target;

    target.tvTagName = Utils
        .findRequiredViewAsType(source, R.id.tv_tag_name, "field 'tvTagName'", TextView.class);
  }

  @Override
  public void unbind() {
    TagView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvTagName = null;
  }
}
