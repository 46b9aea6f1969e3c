/*
 * Binds the maps activity layout, whose root RelativeLayout is exposed twice, as getRoot and as
 * the layout field, and whose toolbar child is wrapped in its own ToolbarBinding. bind first casts
 * the root, then finds the toolbar and passes it to ToolbarBinding.bind for the views inside it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;

public final class MapsActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final ToolbarBinding toolbarBinding;

  private MapsActivityBinding(@NonNull final RelativeLayout rootView,
      @NonNull final RelativeLayout layout, @NonNull final ToolbarBinding toolbarBinding) {
    this.rootView = rootView;
    this.layout = layout;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapsActivityBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapsActivityBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.activity_maps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapsActivityBinding bind(@NonNull final View rootView) {
    // The cast happens before any lookup, so a root of another type fails with ClassCastException
    // rather than with the missing-view message.
    final RelativeLayout layout = (RelativeLayout) rootView;

    // The id is stored first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind can throw on its own: if the toolbar view is found but lacks toolbarWhite,
      // the exception names toolbarWhite, not toolbar.
      final ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

      return new MapsActivityBinding((RelativeLayout) rootView, layout, toolbarBinding);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
