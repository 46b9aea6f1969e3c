/*
 * Compound FrameLayout that inflates a delivery-area layout into itself and shows one line of text
 * through setText.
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

public class DeliveryAreaView extends FrameLayout {

  @BindView(R.id.tv_delivery_area)
  TextView tvDeliveryArea;

  public DeliveryAreaView(Context context) {
    super(context);
    inflateLayout(context);
  }

  /**
   * The layout is attached to this view, so inflate returns this and ButterKnife binds
   * tvDeliveryArea against it. setText relies on this having run in the constructor.
   */
  private void inflateLayout(Context context) {
    LayoutInflater inflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View inflated = inflater.inflate(R.layout.layout_delivery_area, this, true);
    ButterKnife.bind(this, inflated);
  }

  public void setText(String text) {
    tvDeliveryArea.setText(text);
  }
}
