/*
 * Wraps a layout whose only view is a MaterialRadioButton at the root, so bind does no child
 * lookups. bind rejects a null root and casts the root to that type. The radioButton field and the
 * root refer to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinelio.app.R;
import com.google.android.material.radiobutton.MaterialRadioButton;

public final class RadioButtonMediumBinding implements ViewBinding {
  @NonNull
  private final MaterialRadioButton rootView;

  @NonNull
  public final MaterialRadioButton radioButton;

  private RadioButtonMediumBinding(@NonNull MaterialRadioButton rootView,
      @NonNull MaterialRadioButton radioButton) {
    this.rootView = rootView;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public MaterialRadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioButtonMediumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioButtonMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_radio_button_medium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioButtonMediumBinding bind(@NonNull View rootView) {
    // This guard catches callers that pass null despite the annotation. It throws
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with ClassCastException.
    MaterialRadioButton radioButton = (MaterialRadioButton) rootView;

    return new RadioButtonMediumBinding((MaterialRadioButton) rootView, radioButton);
  }
}
