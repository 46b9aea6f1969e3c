/*
 * Gives typed access to the cancel-order reasons dialog layout: a comment input with its wrapper
 * layout, a radio group and five radio buttons. inflate creates the view tree without attaching
 * it, adds it to the parent only when asked, and hands it to bind. bind resolves all eight
 * children by id in a fixed order; the first absent one ends the lookup and the method throws
 * naming it, so a returned binding has every field non-null. The root must be a RelativeLayout for
 * the final cast to succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class CancelOrderReasonsBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextInputEditText etComment;

  public final RadioButton radioChangedAddress;

  public final RadioButton radioChangedMyMind;

  public final RadioButton radioFoundBetterOffer;

  /**
   * The radio buttons are bound as fields separate from the group; bind does not check that they
   * sit inside it, only that each id is found under the root.
   */
  public final RadioGroup radioGroupReasons;

  public final RadioButton radioOrderTakingTooLong;

  public final RadioButton radioOther;

  public final TextInputLayout textInputLayoutComment;

  private CancelOrderReasonsBinding(RelativeLayout rootView, TextInputEditText etComment,
      RadioButton radioChangedAddress, RadioButton radioChangedMyMind,
      RadioButton radioFoundBetterOffer, RadioGroup radioGroupReasons,
      RadioButton radioOrderTakingTooLong, RadioButton radioOther,
      TextInputLayout textInputLayoutComment) {
    this.rootView = rootView;
    this.etComment = etComment;
    this.radioChangedAddress = radioChangedAddress;
    this.radioChangedMyMind = radioChangedMyMind;
    this.radioFoundBetterOffer = radioFoundBetterOffer;
    this.radioGroupReasons = radioGroupReasons;
    this.radioOrderTakingTooLong = radioOrderTakingTooLong;
    this.radioOther = radioOther;
    this.textInputLayoutComment = textInputLayoutComment;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static CancelOrderReasonsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CancelOrderReasonsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToParent forced to false, then added below only when requested; parent
    // must be non-null in that case or addView throws.
    View root = inflater.inflate(R.layout.dialog_cancel_order_reasons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CancelOrderReasonsBinding bind(View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // The lookups run one after another, so if several ids are absent only the first in this order
    // is reported, et_comment before radio_changed_address and so on.
    missingId: {
      id = R.id.et_comment;
      TextInputEditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.radio_changed_address;
      RadioButton radioChangedAddress = ViewBindings.findChildViewById(rootView, id);
      if (radioChangedAddress == null) {
        break missingId;
      }

      id = R.id.radio_changed_my_mind;
      RadioButton radioChangedMyMind = ViewBindings.findChildViewById(rootView, id);
      if (radioChangedMyMind == null) {
        break missingId;
      }

      id = R.id.radio_found_better_offer;
      RadioButton radioFoundBetterOffer = ViewBindings.findChildViewById(rootView, id);
      if (radioFoundBetterOffer == null) {
        break missingId;
      }

      // Looked up after three of its buttons, so a layout missing both the group and
      // radio_changed_address reports radio_changed_address.
      id = R.id.radioGroup_reasons;
      RadioGroup radioGroupReasons = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupReasons == null) {
        break missingId;
      }

      id = R.id.radio_order_taking_too_long;
      RadioButton radioOrderTakingTooLong = ViewBindings.findChildViewById(rootView, id);
      if (radioOrderTakingTooLong == null) {
        break missingId;
      }

      id = R.id.radio_other;
      RadioButton radioOther = ViewBindings.findChildViewById(rootView, id);
      if (radioOther == null) {
        break missingId;
      }

      // Last check; reaching the return below means all eight lookups succeeded.
      id = R.id.textInputLayoutComment;
      TextInputLayout textInputLayoutComment = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutComment == null) {
        break missingId;
      }

      return new CancelOrderReasonsBinding((RelativeLayout) rootView, etComment,
          radioChangedAddress, radioChangedMyMind, radioFoundBetterOffer, radioGroupReasons,
          radioOrderTakingTooLong, radioOther, textInputLayoutComment);
    }
    // Example: "Missing required view with ID: com.prinelio.app:id/radioGroup_reasons".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
