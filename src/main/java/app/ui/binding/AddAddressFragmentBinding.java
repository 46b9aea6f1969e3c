/*
 * Gives typed, direct access to the views in the fragment_add_address layout so callers do not
 * search the view tree by hand. Callers start at either inflate overload or at bind. Inflate
 * builds the view tree and hands its root to bind, which finds each required child by id and only
 * then calls the private constructor. The object is immutable, since every field is final and set
 * once. getRoot returns the same layout root, which the caller then attaches or shows.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AddAddressFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with its ConstraintLayout type; it is the same View
   * object bind received, narrowed by a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout nested inside the root and found by its own id; it is a different object
   * from rootView.
   */
  @NonNull
  public final ConstraintLayout addressInfoLayout;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final TextInputEditText etApt;

  @NonNull
  public final TextInputEditText etBuilding;

  @NonNull
  public final TextInputEditText etCompanyName;

  @NonNull
  public final TextInputEditText etFloor;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextInputEditText etPhone;

  @NonNull
  public final FloatingActionButton gotoCurrntLocationBtn;

  @NonNull
  public final ProgressBar progressSave;

  @NonNull
  public final MaterialButton sreachPlacesFab;

  @NonNull
  public final SwitchMaterial switchCompany;

  @NonNull
  public final TextInputLayout textInputApt;

  @NonNull
  public final TextInputLayout textInputBuilding;

  @NonNull
  public final TextInputLayout textInputCompanyName;

  @NonNull
  public final TextInputLayout textInputFloor;

  @NonNull
  public final TextInputLayout textInputName;

  @NonNull
  public final TextInputLayout textInputPhone;

  /**
   * Private, so instances come only from bind, which null-checks every argument first; each public
   * field is therefore non-null for the life of the binding.
   */
  private AddAddressFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addressInfoLayout, @NonNull MaterialButton btnSave,
      @NonNull TextInputEditText etApt, @NonNull TextInputEditText etBuilding,
      @NonNull TextInputEditText etCompanyName, @NonNull TextInputEditText etFloor,
      @NonNull TextInputEditText etName, @NonNull TextInputEditText etPhone,
      @NonNull FloatingActionButton gotoCurrntLocationBtn, @NonNull ProgressBar progressSave,
      @NonNull MaterialButton sreachPlacesFab, @NonNull SwitchMaterial switchCompany,
      @NonNull TextInputLayout textInputApt, @NonNull TextInputLayout textInputBuilding,
      @NonNull TextInputLayout textInputCompanyName, @NonNull TextInputLayout textInputFloor,
      @NonNull TextInputLayout textInputName, @NonNull TextInputLayout textInputPhone) {
    this.rootView = rootView;
    this.addressInfoLayout = addressInfoLayout;
    this.btnSave = btnSave;
    this.etApt = etApt;
    this.etBuilding = etBuilding;
    this.etCompanyName = etCompanyName;
    this.etFloor = etFloor;
    this.etName = etName;
    this.etPhone = etPhone;
    this.gotoCurrntLocationBtn = gotoCurrntLocationBtn;
    this.progressSave = progressSave;
    this.sreachPlacesFab = sreachPlacesFab;
    this.switchCompany = switchCompany;
    this.textInputApt = textInputApt;
    this.textInputBuilding = textInputBuilding;
    this.textInputCompanyName = textInputCompanyName;
    this.textInputFloor = textInputFloor;
    this.textInputName = textInputName;
    this.textInputPhone = textInputPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing no parent means the inflater has no container from which to build the root's layout
   * params, and nothing is attached.
   */
  @NonNull
  public static AddAddressFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent is dereferenced directly, so a null parent is only valid
   * with attachToParent false.
   */
  @NonNull
  public static AddAddressFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the inflater return the layout's own root rather than
    // parent, which is the view bind expects; a non-null parent still supplies the root's layout
    // params.
    View root = inflater.inflate(R.layout.fragment_add_address, parent, false);
    if (attachToParent) {
      // Adding the view by hand attaches it as the inflater would, while root keeps pointing at
      // the layout root instead of at parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already-inflated instance of this layout. rootView must be a ConstraintLayout,
   * otherwise the cast in the return throws ClassCastException.
   */
  @NonNull
  public static AddAddressFragmentBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // The labelled block lets any failed check jump straight to the error path while all found
    // views stay in scope for the constructor call; only a full set of successful lookups reaches
    // the return.
    missingId: {
      // id is set before each lookup so that after a break it still holds the id that failed. For
      // example, if etFloor is absent, lookups stop at that step, the message names etFloor, and
      // etName and the later views are never checked.
      id = R.id.addressInfoLayout;
      ConstraintLayout addressInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressInfoLayout == null) {
        break missingId;
      }

      id = R.id.btnSave;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etApt;
      TextInputEditText etApt = ViewBindings.findChildViewById(rootView, id);
      if (etApt == null) {
        break missingId;
      }

      id = R.id.etBuilding;
      TextInputEditText etBuilding = ViewBindings.findChildViewById(rootView, id);
      if (etBuilding == null) {
        break missingId;
      }

      id = R.id.etCompanyName;
      TextInputEditText etCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (etCompanyName == null) {
        break missingId;
      }

      id = R.id.etFloor;
      TextInputEditText etFloor = ViewBindings.findChildViewById(rootView, id);
      if (etFloor == null) {
        break missingId;
      }

      id = R.id.etName;
      TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPhone;
      TextInputEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.gotoCurrntLocationBtn;
      FloatingActionButton gotoCurrntLocationBtn = ViewBindings.findChildViewById(rootView, id);
      if (gotoCurrntLocationBtn == null) {
        break missingId;
      }

      id = R.id.progressSave;
      ProgressBar progressSave = ViewBindings.findChildViewById(rootView, id);
      if (progressSave == null) {
        break missingId;
      }

      id = R.id.sreachPlacesFab;
      MaterialButton sreachPlacesFab = ViewBindings.findChildViewById(rootView, id);
      if (sreachPlacesFab == null) {
        break missingId;
      }

      // From here the resource ids are snake_case while the fields are camelCase, so renaming one
      // of these ids in the layout must be matched in this lookup rather than in the field name.
      id = R.id.switch_company;
      SwitchMaterial switchCompany = ViewBindings.findChildViewById(rootView, id);
      if (switchCompany == null) {
        break missingId;
      }

      id = R.id.text_input_apt;
      TextInputLayout textInputApt = ViewBindings.findChildViewById(rootView, id);
      if (textInputApt == null) {
        break missingId;
      }

      id = R.id.text_input_building;
      TextInputLayout textInputBuilding = ViewBindings.findChildViewById(rootView, id);
      if (textInputBuilding == null) {
        break missingId;
      }

      id = R.id.text_input_company_name;
      TextInputLayout textInputCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (textInputCompanyName == null) {
        break missingId;
      }

      id = R.id.text_input_floor;
      TextInputLayout textInputFloor = ViewBindings.findChildViewById(rootView, id);
      if (textInputFloor == null) {
        break missingId;
      }

      id = R.id.text_input_name;
      TextInputLayout textInputName = ViewBindings.findChildViewById(rootView, id);
      if (textInputName == null) {
        break missingId;
      }

      id = R.id.text_input_phone;
      TextInputLayout textInputPhone = ViewBindings.findChildViewById(rootView, id);
      if (textInputPhone == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root of another type fails here
      // with ClassCastException rather than with the missing-view message.
      return new AddAddressFragmentBinding((ConstraintLayout) rootView, addressInfoLayout, btnSave,
          etApt, etBuilding, etCompanyName, etFloor, etName, etPhone, gotoCurrntLocationBtn,
          progressSave, sreachPlacesFab, switchCompany, textInputApt, textInputBuilding,
          textInputCompanyName, textInputFloor, textInputName, textInputPhone);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message;
    // it throws Resources.NotFoundException if those resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException carrying the id name, so a layout that
    // lacks a required view fails at bind time instead of later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
