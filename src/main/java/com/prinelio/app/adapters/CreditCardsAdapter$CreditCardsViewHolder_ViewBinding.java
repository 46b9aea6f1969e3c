/*
 * Butter Knife binding for the credit card row holder. It binds the radio button, the type,
 * representation and primary labels, and the mark-primary button, and wires debounced clicks:
 * mark-primary calls onBtnMarkAsPrimaryClicked and the delete button calls onBtnDeleteClicked. The
 * delete button gets only a listener, not a field. unbind nulls the fields and detaches both
 * listeners.
 */
package com.prinelio.app.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinelio.app.R;

public class CreditCardsAdapter$CreditCardsViewHolder_ViewBinding implements Unbinder {
  private CreditCardsAdapter.CreditCardsViewHolder target;

  private View markPrimaryView;

  private View deleteView;

  @UiThread
  public CreditCardsAdapter$CreditCardsViewHolder_ViewBinding(
      CreditCardsAdapter.CreditCardsViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the row lacks this id or the view has
    // another type.
    target.mRadioCreditCard = Utils.findRequiredViewAsType(source, R.id.radio_credit_card, "field 'mRadioCreditCard'", RadioButton.class);
    target.mTvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'mTvCardType'", TextView.class);
    target.mTvCardRepresentation = Utils.findRequiredViewAsType(source, R.id.tv_card_representation, "field 'mTvCardRepresentation'", TextView.class);
    target.mTvPrimary = Utils.findRequiredViewAsType(source, R.id.tv_primary, "field 'mTvPrimary'", TextView.class);
    // A single lookup gives both the button field and the click target, and the view is kept in
    // markPrimaryView so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.btn_mark_primary, "field 'mBtnMarkPrimary' and method 'onBtnMarkAsPrimaryClicked'");
    target.mBtnMarkPrimary = Utils.castView(view, R.id.btn_mark_primary, "field 'mBtnMarkPrimary'", Button.class);
    markPrimaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnMarkAsPrimaryClicked();
      }
    });
    // Only the method is named in the message because no holder field receives this view.
    view = Utils.findRequiredView(source, R.id.btn_delete_card, "method 'onBtnDeleteClicked'");
    deleteView = view;
    // The debounced listener drops a second tap that comes before the first is handled, which
    // keeps a double tap from reporting two deletes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnDeleteClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CreditCardsAdapter.CreditCardsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw before any field is touched.
    this.target = null;

    target.mRadioCreditCard = null;
    target.mTvCardType = null;
    target.mTvCardRepresentation = null;
    target.mTvPrimary = null;
    target.mBtnMarkPrimary = null;

    // Both listeners are removed so the row views stop referring to this binding and its holder.
    markPrimaryView.setOnClickListener(null);
    markPrimaryView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
