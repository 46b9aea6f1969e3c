/*
 * Inflates or wraps view_toolbar_photo_slider, whose root is itself a MaterialToolbar holding a
 * logo image and two text views, a title and a photo counter. bind finds the three children by id
 * and throws a NullPointerException naming the first one missing. It sets toolbar from the root by
 * a cast, so toolbar and getRoot() return the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class ViewToolbarPhotoSliderBinding implements ViewBinding {
  @NonNull
  private final MaterialToolbar root;

  @NonNull
  public final ImageView logoRestaurant;

  @NonNull
  public final TextView photosCounter;

  @NonNull
  public final TextView titleRestaurant;

  /**
   * Same instance as root, set by a cast in bind rather than by a lookup.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  private ViewToolbarPhotoSliderBinding(@NonNull MaterialToolbar rootView,
      @NonNull ImageView logoRestaurant, @NonNull TextView photosCounter,
      @NonNull TextView titleRestaurant, @NonNull MaterialToolbar toolbar) {
    this.root = rootView;
    this.logoRestaurant = logoRestaurant;
    this.photosCounter = photosCounter;
    this.titleRestaurant = titleRestaurant;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public MaterialToolbar getRoot() {
    return root;
  }

  @NonNull
  public static ViewToolbarPhotoSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the toolbar detached; add getRoot() to a container afterwards if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolbarPhotoSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the call return the toolbar root itself; the addView below attaches it
    // only when requested.
    View root = inflater.inflate(R.layout.view_toolbar_photo_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolbarPhotoSliderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run logo, counter, then title; id is set before each so a break leaves the failing
    // id for the message.
    missingId: {
      id = R.id.logoRestaurant;
      ImageView logoRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (logoRestaurant == null) {
        break missingId;
      }

      id = R.id.photosCounter;
      TextView photosCounter = ViewBindings.findChildViewById(rootView, id);
      if (photosCounter == null) {
        break missingId;
      }

      id = R.id.titleRestaurant;
      TextView titleRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (titleRestaurant == null) {
        break missingId;
      }

      // The toolbar is the root rather than a child, so it is cast instead of searched and is
      // never reported missing; a root of another type throws ClassCastException here.
      MaterialToolbar toolbar = (MaterialToolbar) rootView;

      return new ViewToolbarPhotoSliderBinding((MaterialToolbar) rootView, logoRestaurant,
          photosCounter, titleRestaurant, toolbar);
    }
    // Only reached through a break; the resource name of id identifies which of the three children
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
