/*
 * Wraps the filter row layout: inflate builds the view tree, and bind finds the image, switch and
 * subtitle children by id and exposes them as final fields beside the root. Inflation always goes
 * through bind. A layout that lacks any required child therefore fails when the object is created,
 * with a NullPointerException naming that id.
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
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class FilterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgFilter;

  @NonNull
  public final SwitchMaterial switchFilter;

  @NonNull
  public final TextView tvSubtitle;

  private FilterItemBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageView imgFilter, @NonNull final SwitchMaterial switchFilter,
      @NonNull final TextView tvSubtitle) {
    this.rootView = rootView;
    this.imgFilter = imgFilter;
    this.switchFilter = switchFilter;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterItemBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflater is told never to attach, and the view is added by hand below. When
    // attachToParent is true, parent must be non-null or addView throws.
    final View root = inflater.inflate(R.layout.row_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterItemBinding bind(@NonNull final View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and stop at the first miss. For example, if img_filter is found
    // but switch_filter is not, id still holds R.id.switch_filter when the block is left, and that
    // name goes into the message.
    missingId: {
      id = R.id.img_filter;
      ImageView imgFilter = ViewBindings.findChildViewById(rootView, id);
      if (imgFilter == null) {
        break missingId;
      }

      id = R.id.switch_filter;
      SwitchMaterial switchFilter = ViewBindings.findChildViewById(rootView, id);
      if (switchFilter == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      return new FilterItemBinding((ConstraintLayout) rootView, imgFilter, switchFilter, tvSubtitle);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
