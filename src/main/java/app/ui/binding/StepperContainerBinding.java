/*
 * Binds a layout whose root is a StepperLayout and which has no looked-up children. bind rejects
 * null, casts the root and exposes it both through getRoot and as stepperContainerRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinelio.app.R;
import com.prinelio.stepstone.stepper.StepperLayout;

public final class StepperContainerBinding implements ViewBinding {
  @NonNull
  private final StepperLayout rootView;

  /**
   * Refers to the same StepperLayout as rootView.
   */
  @NonNull
  public final StepperLayout stepperContainerRoot;

  private StepperContainerBinding(@NonNull StepperLayout rootView,
      @NonNull StepperLayout stepperContainerRoot) {
    this.rootView = rootView;
    this.stepperContainerRoot = stepperContainerRoot;
  }

  @Override
  @NonNull
  public StepperLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StepperContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StepperContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.layout_stepper_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepperContainerBinding bind(@NonNull View rootView) {
    // Casting null would not throw, so this check is the only thing stopping a null root from
    // being stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a StepperLayout.
    StepperLayout stepperContainerRoot = (StepperLayout) rootView;

    return new StepperContainerBinding((StepperLayout) rootView, stepperContainerRoot);
  }
}
