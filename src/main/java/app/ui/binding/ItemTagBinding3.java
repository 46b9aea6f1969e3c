/*
 * Gives typed access to the tag image, selection image and tag name of the row_item_tag layout.
 * inflate creates the tree and bind resolves the three children in order. The binding is built
 * only when all three are found; otherwise bind throws a NullPointerException naming the first
 * absent id.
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

@SuppressWarnings("all")
public final class ItemTagBinding3 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemTagImage;

  /**
   * This is a second image, separate from itemTagImage, bound to img_selected.
   */
  @NonNull
  public final ImageView selectedImage;

  @NonNull
  public final TextView tagName;

  private ItemTagBinding3(@NonNull ConstraintLayout rootView, @NonNull ImageView itemTagImage,
      @NonNull ImageView selectedImage, @NonNull TextView tagName) {
    this.rootView = rootView;
    this.itemTagImage = itemTagImage;
    this.selectedImage = selectedImage;
    this.tagName = tagName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters without attaching. A true flag adds the root by hand, so
    // parent must not be null then.
    View root = inflater.inflate(R.layout.row_item_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagBinding3 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // Lookups stop at the first null. A layout missing both img_item_tag and tv_tag_name reports
      // img_item_tag.
      id = R.id.img_item_tag;
      ImageView itemTagImage = ViewBindings.findChildViewById(rootView, id);
      if (itemTagImage == null) {
        break missingId;
      }

      id = R.id.img_selected;
      ImageView selectedImage = ViewBindings.findChildViewById(rootView, id);
      if (selectedImage == null) {
        break missingId;
      }

      id = R.id.tv_tag_name;
      TextView tagName = ViewBindings.findChildViewById(rootView, id);
      if (tagName == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A root that is not a ConstraintLayout
      // but has the children throws ClassCastException here.
      return new ItemTagBinding3((ConstraintLayout) rootView, itemTagImage, selectedImage, tagName);
    }
    // id still holds the lookup that returned null, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
