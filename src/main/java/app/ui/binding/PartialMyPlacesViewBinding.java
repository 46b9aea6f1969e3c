/*
 * Binds a layout whose children are not exposed, so the instance holds only its root view. bind
 * does no lookups and accepts any View type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinelio.app.R;

public final class PartialMyPlacesViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private PartialMyPlacesViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialMyPlacesViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent with attachToParent true fails at addView, since attaching is done after
   * inflating.
   */
  @NonNull
  public static PartialMyPlacesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.partial_my_places_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialMyPlacesViewBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so this check keeps a null root from being stored and later
    // returned by getRoot.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PartialMyPlacesViewBinding(rootView);
  }
}
