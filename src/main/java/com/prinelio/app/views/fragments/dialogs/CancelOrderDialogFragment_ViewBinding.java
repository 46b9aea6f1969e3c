/*
 * Fills the eight view fields of CancelOrderDialogFragment from its inflated dialog view and
 * clears them again on unbind. The constructor looks up each id and passes a description naming
 * the field and the class it expects. unbind works once: it marks itself cleared before nulling
 * the fields, so a second call throws IllegalStateException.
 */
package com.prinelio.app.views.fragments.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;

import com.prinelio.app.R;
import com.google.android.material.textfield.TextInputLayout;

import bindings.ViewFinder;

public class CancelOrderDialogFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is what turns a repeat unbind into an error.
   */
  private CancelOrderDialogFragment target;

  public CancelOrderDialogFragment_ViewBinding(CancelOrderDialogFragment target, View source) {
    this.target = target;

    target.radioOrderTakingTooLong = ViewFinder.findRequiredViewAsType(source, R.id.radio_order_taking_too_long, "field 'radioOrderTakingTooLong'", RadioButton.class);
    target.radioChangedMyMind = ViewFinder.findRequiredViewAsType(source, R.id.radio_changed_my_mind, "field 'radioChangedMyMind'", RadioButton.class);
    target.radioFoundBetterOffer = ViewFinder.findRequiredViewAsType(source, R.id.radio_found_better_offer, "field 'radioFoundBetterOffer'", RadioButton.class);
    target.radioChangedAddress = ViewFinder.findRequiredViewAsType(source, R.id.radio_changed_address, "field 'radioChangedAddress'", RadioButton.class);
    target.radioOther = ViewFinder.findRequiredViewAsType(source, R.id.radio_other, "field 'radioOther'", RadioButton.class);
    target.radioGroupReasons = ViewFinder.findRequiredViewAsType(source, R.id.radioGroup_reasons, "field 'radioGroupReasons'", RadioGroup.class);
    target.etComment = ViewFinder.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.textInputLayoutComment = ViewFinder.findRequiredViewAsType(source, R.id.textInputLayoutComment, "field 'textInputLayoutComment'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    CancelOrderDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the check above rejects any later call.
    this.target = null;

    // Dropping these references lets the fragment stop holding views from the destroyed dialog.
    target.radioOrderTakingTooLong = null;
    target.radioChangedMyMind = null;
    target.radioFoundBetterOffer = null;
    target.radioChangedAddress = null;
    target.radioOther = null;
    target.radioGroupReasons = null;
    target.etComment = null;
    target.textInputLayoutComment = null;
  }
}
