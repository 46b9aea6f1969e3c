/*
 * Binds partial_my_map_view, whose root is itself the MapView, so bind does no child search and
 * exposes the same object twice, through getRoot and as mapView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinelio.app.R;
import com.google.android.gms.maps.MapView;

public final class PartialMyMapViewBinding implements ViewBinding {
  private final MapView rootView;

  @NonNull
  public final MapView mapView;

  private PartialMyMapViewBinding(@NonNull MapView rootView, @NonNull MapView mapView) {
    this.rootView = rootView;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public MapView getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialMyMapViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialMyMapViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.partial_my_map_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialMyMapViewBinding bind(@NonNull View rootView) {
    // An explicit check, since no child lookup runs that would fail first; a null root throws
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here; mapView and rootView are then the
    // same object.
    MapView mapView = (MapView) rootView;

    return new PartialMyMapViewBinding((MapView) rootView, mapView);
  }
}
