/*
 * Gives typed access to the checkbox and image of the view_photo_small_checkbox layout. inflate
 * builds the tree, and bind finds the checkbox and then the image before building the binding. If
 * either is absent, bind throws a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;

@SuppressWarnings("all")
public final class PhotoSmallCheckboxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CheckBox selectedCheckbox;

  /**
   * The checkbox parameter comes before the image, matching the argument order in bind rather than
   * the field order.
   */
  private PhotoSmallCheckboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox selectedCheckbox, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
    this.selectedCheckbox = selectedCheckbox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoSmallCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoSmallCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters only. A true attach flag adds the root by hand and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_photo_small_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoSmallCheckboxBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // checkbox_selected is checked before imgView, so it is the one reported when both are
      // missing.
      id = R.id.checkbox_selected;
      CheckBox selectedCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (selectedCheckbox == null) {
        break missingId;
      }

      id = R.id.imgView;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs last. A root of another type that contains both children
      // throws ClassCastException here.
      return new PhotoSmallCheckboxBinding((ConstraintLayout) rootView, selectedCheckbox, image);
    }
    // id holds the lookup that returned null, and its resource name forms the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
