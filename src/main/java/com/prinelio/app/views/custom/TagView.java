/*
 * FrameLayout that inflates a tag layout into itself and exposes setText for its one label.
 */
package com.prinelio.app.views.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinelio.app.R;

public class TagView extends FrameLayout {

  @BindView(R.id.tv_tag_name)
  TextView tvTagName;

  public TagView(Context context) {
    super(context);
    inflateLayout(context);
  }

  /**
   * Attaching to this makes inflate return this view. Binding tvTagName here in the constructor is
   * what lets setText work at any later point.
   */
  private void inflateLayout(Context context) {
    LayoutInflater inflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View inflated = inflater.inflate(R.layout.layout_tag_view, this, true);
    ButterKnife.bind(this, inflated);
  }

  public void setText(String text) {
    tvTagName.setText(text);
  }
}
