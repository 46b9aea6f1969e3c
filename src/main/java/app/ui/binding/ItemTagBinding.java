/*
 * Binds a row layout holding one tag image and its name text under a ConstraintLayout root.
 * Inflation goes through bind, which needs both ids present and otherwise throws with the missing
 * id's resource name.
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

public final class ItemTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView tagImage;

  @NonNull
  public final TextView tagNameText;

  private ItemTagBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView tagImage,
      @NonNull TextView tagNameText) {
    this.rootView = rootView;
    this.tagImage = tagImage;
    this.tagNameText = tagNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the row take layout params suited to parent;
    // actual attachment is left to the flag, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.row_item_tag_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // tagImage is checked before tagNameText, so a row missing both reports img_item_tag.
    missingId: {
      id = R.id.img_item_tag;
      ImageView tagImage = ViewBindings.findChildViewById(rootView, id);
      if (tagImage == null) {
        break missingId;
      }

      id = R.id.tv_tag_name;
      TextView tagNameText = ViewBindings.findChildViewById(rootView, id);
      if (tagNameText == null) {
        break missingId;
      }

      // The root cast expects a ConstraintLayout; any other root type throws a ClassCastException
      // here.
      return new ItemTagBinding((ConstraintLayout) rootView, tagImage, tagNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
