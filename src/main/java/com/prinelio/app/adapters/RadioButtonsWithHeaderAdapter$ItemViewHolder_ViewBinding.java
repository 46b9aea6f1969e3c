/*
 * Stores the radio_button view in an ItemViewHolder's radioButton field and forwards its clicks to
 * onClick through a debouncing listener. unbind nulls the field and removes the listener.
 */
package com.prinelio.app.adapters;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinelio.app.R;

public class RadioButtonsWithHeaderAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private RadioButtonsWithHeaderAdapter.ItemViewHolder target;

  private View clickView;

  public RadioButtonsWithHeaderAdapter$ItemViewHolder_ViewBinding(final RadioButtonsWithHeaderAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Fails if the row layout has no radio_button id, naming both the field and the method in the
    // message.
    view = Utils.findRequiredView(source, R.id.radio_button, "field 'radioButton' and method 'onClick'");
    target.radioButton = Utils.castView(view, R.id.radio_button, "field 'radioButton'", RadioButton.class);
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    RadioButtonsWithHeaderAdapter.ItemViewHolder target = this.target;
    // Rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioButton = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
