/*
 * Binds the add-address fragment to its layout. The constructor assigns text-input layouts, edit
 * texts, the map view, company switch, map pin and overlay group to the fragment's fields, and
 * attaches listeners that forward user actions to the fragment. Save, cancel and the two area
 * views forward clicks, while the name, phone, address, building and company-name fields forward
 * each text change through a TextWatcher. Four validation message strings are read from resources
 * at the end. unbind clears the bound view fields and removes each listener, using view and
 * watcher references saved for that purpose.
 */
package com.prinelio.app.views.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinelio.app.R;
import com.google.android.gms.maps.MapView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class AddNewAddressFragment_ViewBinding implements Unbinder {
  /**
   * Nulled first in unbind, which makes a repeat unbind throw instead of clearing twice.
   */
  private AddNewAddressFragment target;

  private View btnSaveView;

  private View etNameView;

  /**
   * Kept with its view because removeTextChangedListener needs the very watcher instance that was
   * added; a newly built watcher would not match it.
   */
  private TextWatcher etNameTextWatcher;

  private View etPhoneView;

  private TextWatcher etPhoneTextWatcher;

  private View etAddressView;

  private TextWatcher etAddressTextWatcher;

  private View etBuildingView;

  private TextWatcher etBuildingTextWatcher;

  private View etCompanyNameView;

  private TextWatcher etCompanyNameTextWatcher;

  /**
   * Both this layout and etArea below call onChangeAreaClicked, so tapping either the input box or
   * its inner field starts the same action.
   */
  private View textInputAreaView;

  private View etAreaView;

  /**
   * btn_cancel has only a method binding, so no fragment field is set for it; this reference
   * exists just so unbind can detach its listener.
   */
  private View btnCancelView;

  /**
   * target is final so the anonymous listeners can call back into it; they keep calling it until
   * unbind removes them.
   */
  public AddNewAddressFragment_ViewBinding(final AddNewAddressFragment target, View source) {
    this.target = target;

    View view;
    target.textInputName = Utils.d(source, R.id.text_input_name, "field 'textInputName'", TextInputLayout.class);
    target.textInputPhone = Utils.d(source, R.id.text_input_phone, "field 'textInputPhone'", TextInputLayout.class);
    target.mapView = Utils.d(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.textInputAddress = Utils.d(source, R.id.text_input_address, "field 'textInputAddress'", TextInputLayout.class);
    target.textInputLandmark = Utils.d(source, R.id.text_input_landmark, "field 'textInputLandmark'", TextInputLayout.class);
    target.textInputBuilding = Utils.d(source, R.id.text_input_building, "field 'textInputBuilding'", TextInputLayout.class);
    target.textInputFloor = Utils.d(source, R.id.text_input_floor, "field 'textInputFloor'", TextInputLayout.class);
    target.textInputApt = Utils.d(source, R.id.text_input_apt, "field 'textInputApt'", TextInputLayout.class);
    target.textInputCompanyName = Utils.d(source, R.id.text_input_company_name, "field 'textInputCompanyName'", TextInputLayout.class);
    target.switchCompany = Utils.d(source, R.id.switch_company, "field 'switchCompany'", Switch.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onBtnSaveClicked'");
    // The same view object is stored both in btnSave and in btnSaveView, and only the latter
    // survives the field clearing in unbind.
    target.btnSave = Utils.a(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    // Clicks pass through ButterKnife's debouncing listener, which drops rapid repeats before
    // onBtnSaveClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnSaveClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.etName, "field 'etName' and method 'onTextChangedName'");
    target.etName = Utils.a(view, R.id.etName, "field 'etName'", TextInputEditText.class);
    etNameView = view;
    // Only onTextChanged forwards, passing the full current text s. The start, before and count
    // details are discarded, and the before/after callbacks do nothing, so the fragment sees each
    // edit once with the complete value.
    etNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangedName(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etNameTextWatcher);
    // Same pattern as the name field: fetch the required view, assign it, remember the view and
    // watcher, then attach the watcher to the view cast as a TextView.
    view = Utils.findRequiredView(source, R.id.etPhone, "field 'etPhone' and method 'onTextChangedPhone'");
    target.etPhone = Utils.a(view, R.id.etPhone, "field 'etPhone'", TextInputEditText.class);
    etPhoneView = view;
    etPhoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangedPhone(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etPhoneTextWatcher);
    view = Utils.findRequiredView(source, R.id.etAddress, "field 'etAddress' and method 'onTextChangedAddress'");
    target.etAddress = Utils.a(view, R.id.etAddress, "field 'etAddress'", TextInputEditText.class);
    etAddressView = view;
    etAddressTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangedAddress(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etAddressTextWatcher);
    // Landmark, floor and apartment edit texts are only assigned; no watcher is attached, so their
    // edits trigger no fragment callback.
    target.etLandmark = Utils.d(source, R.id.etLandmark, "field 'etLandmark'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.etBuilding, "field 'etBuilding' and method 'onTextChangedBuilding'");
    target.etBuilding = Utils.a(view, R.id.etBuilding, "field 'etBuilding'", TextInputEditText.class);
    etBuildingView = view;
    etBuildingTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangedBuilding(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etBuildingTextWatcher);
    target.etFloor = Utils.d(source, R.id.etFloor, "field 'etFloor'", TextInputEditText.class);
    target.etApt = Utils.d(source, R.id.etApt, "field 'etApt'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.etCompanyName, "field 'etCompanyName' and method 'onTextChangedCompanyName'");
    // The company-name watcher is attached regardless of switchCompany's state; this binding never
    // reads the switch.
    target.etCompanyName = Utils.a(view, R.id.etCompanyName, "field 'etCompanyName'", TextInputEditText.class);
    etCompanyNameView = view;
    etCompanyNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangedCompanyName(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etCompanyNameTextWatcher);
    target.imgMapPin = Utils.d(source, R.id.img_map_pin, "field 'imgMapPin'", ImageView.class);
    target.groupMapOverlay = Utils.d(source, R.id.group_map_overlay, "field 'groupMapOverlay'", Group.class);
    // findRequiredView is used here, rather than only assigning, because the view also needs a
    // click listener that unbind must later remove.
    view = Utils.findRequiredView(source, R.id.text_input_area, "field 'getTextInputArea' and method 'onChangeAreaClicked'");
    target.getTextInputArea = Utils.a(view, R.id.text_input_area, "field 'getTextInputArea'", TextInputLayout.class);
    textInputAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangeAreaClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.etArea, "field 'etArea' and method 'onChangeAreaClicked'");
    target.etArea = Utils.a(view, R.id.etArea, "field 'etArea'", TextInputEditText.class);
    etAreaView = view;
    // etArea gets its own listener instance rather than sharing the one on the layout, so each
    // view is detached separately in unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangeAreaClicked();
      }
    });
    // The description string names only the method, matching that no field is bound for this id.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onBtnCancelClicked'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnCancelClicked();
      }
    });
    // Messages come from the source view's context; unbind leaves these four string fields set.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.strRequired = res.getString(R.string.message_required);
    target.strInvalidEmail = res.getString(R.string.message_invalid_email);
    target.strInvalidPhone = res.getString(R.string.message_invalid_phone);
    target.strInvalidName = res.getString(R.string.message_invalid_user_name);
  }

  @Override
  public void unbind() {
    // Copies target into a local so the field can be nulled at once while the clearing below still
    // uses it.
    AddNewAddressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textInputName = null;
    target.textInputPhone = null;
    target.mapView = null;
    target.textInputAddress = null;
    target.textInputLandmark = null;
    target.textInputBuilding = null;
    target.textInputFloor = null;
    target.textInputApt = null;
    target.textInputCompanyName = null;
    target.switchCompany = null;
    target.btnSave = null;
    target.etName = null;
    target.etPhone = null;
    target.etAddress = null;
    target.etLandmark = null;
    target.etBuilding = null;
    target.etFloor = null;
    target.etApt = null;
    target.etCompanyName = null;
    target.imgMapPin = null;
    target.groupMapOverlay = null;
    target.getTextInputArea = null;
    target.etArea = null;

    // Listener removal uses the saved view references, not the fragment fields, because those
    // fields were nulled just above and btn_cancel never had one.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    ((TextView) etNameView).removeTextChangedListener(etNameTextWatcher);
    // Watchers are nulled after removal so this binding drops its references to the anonymous
    // classes, each of which captures target.
    etNameTextWatcher = null;
    etNameView = null;
    ((TextView) etPhoneView).removeTextChangedListener(etPhoneTextWatcher);
    etPhoneTextWatcher = null;
    etPhoneView = null;
    ((TextView) etAddressView).removeTextChangedListener(etAddressTextWatcher);
    etAddressTextWatcher = null;
    etAddressView = null;
    ((TextView) etBuildingView).removeTextChangedListener(etBuildingTextWatcher);
    etBuildingTextWatcher = null;
    etBuildingView = null;
    ((TextView) etCompanyNameView).removeTextChangedListener(etCompanyNameTextWatcher);
    etCompanyNameTextWatcher = null;
    etCompanyNameView = null;
    textInputAreaView.setOnClickListener(null);
    textInputAreaView = null;
    etAreaView.setOnClickListener(null);
    etAreaView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
