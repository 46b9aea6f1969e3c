/*
 * Binds the view_chip layout, whose root is itself the RadioButton, so bind needs no child lookups
 * and only checks for null and casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinelio.app.R;

/**
 * A view binding class for the view_chip.xml layout file.
 */
public final class ViewChipBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  /**
   * The same object as rootView, exposed under the layout's view name.
   */
  @NonNull
  public final RadioButton chip;

  private ViewChipBinding(@NonNull RadioButton rootView, @NonNull RadioButton chip) {
    this.rootView = rootView;
    this.chip = chip;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChipBinding bind(@NonNull View rootView) {
    // The only failure path besides the cast: a null root throws NullPointerException with the
    // message "rootView", since there are no child ids to report.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RadioButton throws ClassCastException here. The same cast object is
    // then passed as both constructor arguments.
    RadioButton radioButton = (RadioButton) rootView;
    return new ViewChipBinding((RadioButton) rootView, radioButton);
  }
}
