/*
 * Binds the sheet_change_language layout, rooted at a CoordinatorLayout, giving typed access to a
 * drag handle, a radio group with two language choices and a save button. inflate builds the tree
 * and passes its root to bind. bind finds all five children by id and returns one binding, or
 * throws naming the first view it cannot locate.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;

public final class ChangeLanguageSheetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnSaveAndChange;

  @NonNull
  public final View dragView;

  /**
   * Exposed alongside radioArabic and radioEnglish, so callers can read the checked id from the
   * group or address a single button directly.
   */
  @NonNull
  public final RadioGroup langRadioGroup;

  @NonNull
  public final MaterialRadioButton radioArabic;

  @NonNull
  public final MaterialRadioButton radioEnglish;

  private ChangeLanguageSheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnSaveAndChange, @NonNull View dragView,
      @NonNull RadioGroup langRadioGroup, @NonNull MaterialRadioButton radioArabic,
      @NonNull MaterialRadioButton radioEnglish) {
    this.rootView = rootView;
    this.btnSaveAndChange = btnSaveAndChange;
    this.dragView = dragView;
    this.langRadioGroup = langRadioGroup;
    this.radioArabic = radioArabic;
    this.radioEnglish = radioEnglish;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeLanguageSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeLanguageSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind receives the sheet root rather than the parent. When
    // attachToParent is true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.sheet_change_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeLanguageSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnSaveAndChange;
      // Lookups run in field order, and the first null ends the labeled block, so later views are
      // not searched.
      MaterialButton btnSaveAndChange = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveAndChange == null) {
        break missingId;
      }

      id = R.id.dragView;
      View dragView = ViewBindings.findChildViewById(rootView, id);
      if (dragView == null) {
        break missingId;
      }

      id = R.id.langRadioGroup;
      RadioGroup langRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (langRadioGroup == null) {
        break missingId;
      }

      id = R.id.radioArabic;
      MaterialRadioButton radioArabic = ViewBindings.findChildViewById(rootView, id);
      if (radioArabic == null) {
        break missingId;
      }

      id = R.id.radioEnglish;
      MaterialRadioButton radioEnglish = ViewBindings.findChildViewById(rootView, id);
      if (radioEnglish == null) {
        break missingId;
      }

      // The root is cast only at the end, so a root that is not a CoordinatorLayout throws
      // ClassCastException after all five lookups succeed.
      return new ChangeLanguageSheetBinding((CoordinatorLayout) rootView, btnSaveAndChange, dragView,
          langRadioGroup, radioArabic, radioEnglish);
    }
    // For example, if radioArabic is missing, id is R.id.radioArabic here and the message ends in
    // id/radioArabic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
