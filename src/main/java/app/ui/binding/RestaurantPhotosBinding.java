package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prinelio.app.R;

/**
 * Wraps a layout whose root is itself a RecyclerView, so the binding has no children to look up.
 * inflate inflates the photos resource and calls bind, which casts the root and stores it twice:
 * as the private root and as the public recyclerView.
 */
public final class RestaurantPhotosBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private RestaurantPhotosBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    // Returns the same object held in recyclerView.
    return rootView;
  }

  @NonNull
  public static RestaurantPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params; when attachToParent is true, addView needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_restaurant_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantPhotosBinding bind(@NonNull View rootView) {
    // Despite the annotation, a null root is checked explicitly and reported as
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new RestaurantPhotosBinding((RecyclerView) rootView, recyclerView);
  }
}
