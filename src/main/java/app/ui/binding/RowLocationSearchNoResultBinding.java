/*
 * Binds the row shown when a location search returns nothing: a marker image, the search text, a
 * detect-location title and an included auto-detect control. bind finds each child by id and binds
 * the included control through LocationAutoDetectBinding. It either returns a complete binding or
 * throws with the first id it could not find.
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

public final class RowLocationSearchNoResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgMarker;

  /**
   * Filled from the view whose id is includeButtonLocationAutoDetect. The field name and the id
   * differ, so search the layout by that id, not by this name.
   */
  @NonNull
  public final LocationAutoDetectBinding locationAutoDetect;

  @NonNull
  public final TextView tvDetectLocationTitle;

  @NonNull
  public final TextView tvSearchText;

  private RowLocationSearchNoResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgMarker, @NonNull LocationAutoDetectBinding locationAutoDetect,
      @NonNull TextView tvDetectLocationTitle, @NonNull TextView tvSearchText) {
    this.rootView = rootView;
    this.imgMarker = imgMarker;
    this.locationAutoDetect = locationAutoDetect;
    this.tvDetectLocationTitle = tvDetectLocationTitle;
    this.tvSearchText = tvSearchText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLocationSearchNoResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLocationSearchNoResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives this row's root. attachToParent then calls addView and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.row_location_search_no_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLocationSearchNoResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.img_marker;
      ImageView imgMarker = ViewBindings.findChildViewById(rootView, id);
      if (imgMarker == null) {
        break missingId;
      }

      id = R.id.includeButtonLocationAutoDetect;
      // Found as a plain View, since only the nested binding built from it is kept.
      View includeButtonLocationAutoDetect = ViewBindings.findChildViewById(rootView, id);
      if (includeButtonLocationAutoDetect == null) {
        break missingId;
      }
      // Runs only after the null check, so a missing view with this id is reported here by its id.
      LocationAutoDetectBinding binding_includeButtonLocationAutoDetect = LocationAutoDetectBinding.bind(includeButtonLocationAutoDetect);

      id = R.id.tv_detect_location_title;
      TextView tvDetectLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetectLocationTitle == null) {
        break missingId;
      }

      id = R.id.tvSearchText;
      TextView tvSearchText = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchText == null) {
        break missingId;
      }

      // The cast requires the row's top view to be a ConstraintLayout; otherwise
      // ClassCastException.
      return new RowLocationSearchNoResultBinding((ConstraintLayout) rootView, imgMarker,
          binding_includeButtonLocationAutoDetect, tvDetectLocationTitle, tvSearchText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
