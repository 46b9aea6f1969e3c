/*
 * Binds DeliveryAreaView's text field with ButterKnife's Utils, which throws if tv_delivery_area
 * is missing or of the wrong type. unbind clears the field once; a second call throws because
 * target is nulled first.
 */
package com.prinelio.app.views.custom;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.prinelio.app.R;

import butterknife.internal.Utils;

public class DeliveryAreaView_ViewBinding implements Unbinder {

  private DeliveryAreaView target;

  public DeliveryAreaView_ViewBinding(DeliveryAreaView target, View source) {
    this.target = target;

    target.tvDeliveryArea = Utils
        .findRequiredViewAsType(source, R.id.tv_delivery_area, "field 'tvDeliveryArea'",
            TextView.class);
  }

  @Override
  public void unbind() {
    DeliveryAreaView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvDeliveryArea = null;
  }
}
