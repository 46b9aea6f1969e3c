/*
 * Binds the empty-state layout of a group, with an image, a text view and the ConstraintLayout
 * root exposed as both getRoot and container. inflate builds the layout unattached, optionally
 * adds it to a parent, and hands it to bind. bind checks the image, casts the root, then checks
 * the text, and throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;

public final class EmptyGroupStateBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView imgNoItems;

  /**
   * Same object as rootView; bind casts the root once for this field and again for the
   * constructor.
   */
  public final ConstraintLayout container;

  public final TextView emptyGroupText;

  private EmptyGroupStateBinding(ConstraintLayout rootView, ImageView imgNoItems,
      ConstraintLayout container, TextView emptyGroupText) {
    this.rootView = rootView;
    this.imgNoItems = imgNoItems;
    this.container = container;
    this.emptyGroupText = emptyGroupText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyGroupStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyGroupStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_group_empty_state, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyGroupStateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.img_no_items;
      ImageView imgNoItems = ViewBindings.findChildViewById(rootView, id);
      if (imgNoItems == null) {
        break missingId;
      }

      // Sits between the two lookups: a missing image is reported even if the root is the wrong
      // type, but a wrong root type throws ClassCastException before the text view is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_empty_group;
      TextView emptyGroupText = ViewBindings.findChildViewById(rootView, id);
      if (emptyGroupText == null) {
        break missingId;
      }

      return new EmptyGroupStateBinding((ConstraintLayout) rootView, imgNoItems, container,
          emptyGroupText);
    }
    // id is R.id.img_no_items or R.id.tv_empty_group, whichever lookup failed first, and is turned
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
