/*
 * Binds the auto-detect location button layout: an icon, a progress bar, two text views and the
 * ConstraintLayout root exposed as container. Besides its own inflate path,
 * ChangeLocationBinding.bind calls bind on an included copy of this layout, so a missing child
 * here surfaces as this class's exception during that outer bind. bind casts the root, then checks
 * the four children in order, and throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;

public final class LocationAutoDetectBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Same object as the root, since bind casts the one rootView for both.
   */
  public final ConstraintLayout container;

  public final ImageView detectLocationIcon;

  public final ProgressBar progressBar;

  public final TextView enableGpsLabel;

  public final TextView titleText;

  private LocationAutoDetectBinding(ConstraintLayout rootView, ConstraintLayout container,
      ImageView detectLocationIcon, ProgressBar progressBar, TextView enableGpsLabel,
      TextView titleText) {
    this.rootView = rootView;
    this.container = container;
    this.detectLocationIcon = detectLocationIcon;
    this.progressBar = progressBar;
    this.enableGpsLabel = enableGpsLabel;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationAutoDetectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationAutoDetectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.button_location_auto_detect, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationAutoDetectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Runs before any lookup, so an include whose root is not a ConstraintLayout fails with
      // ClassCastException before any child is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Order is icon, progress bar, GPS label, title; with both the progress bar and the title
      // missing, only R.id.progressBarDetectLocation is reported.
      id = R.id.img_detect_location;
      ImageView detectLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (detectLocationIcon == null) {
        break missingId;
      }

      id = R.id.progressBarDetectLocation;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_label_enable_gps;
      TextView enableGpsLabel = ViewBindings.findChildViewById(rootView, id);
      if (enableGpsLabel == null) {
        break missingId;
      }

      id = R.id.tv_title_detect_location;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new LocationAutoDetectBinding((ConstraintLayout) rootView, container, detectLocationIcon,
          progressBar, enableGpsLabel, titleText);
    }
    // Converts the failing id into its package:type/entry name so the exception says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
