/*
 * Binds the row_item_folder_v2 layout, whose only view is an ImageView that is also the root. bind
 * does no ID lookup: it checks for null, casts the root, and stores that one view as both the root
 * and imgFlag.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinelio.app.R;

public final class RowItemFolderBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imgFlag;

  private RowItemFolderBinding(@NonNull ImageView rootView, @NonNull ImageView imgFlag) {
    this.rootView = rootView;
    this.imgFlag = imgFlag;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the ImageView itself; attaching, when asked for, is done by
    // addView below.
    View root = inflater.inflate(R.layout.row_item_folder_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemFolderBinding bind(@NonNull View rootView) {
    // Casting null would succeed in Java, so without this check a null would end up in both
    // non-null fields; it throws with the message "rootView" instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout consists of a single image view, which is also the root.
    ImageView imgFlag = (ImageView) rootView;

    // Both fields receive the same object, so getRoot() and imgFlag are one view; a root that is
    // not an ImageView has already failed at the cast with ClassCastException.
    return new RowItemFolderBinding(imgFlag, imgFlag);
  }
}
