/*
 * Binds a two-image marker layout. inflate builds the view tree from its layout resource and hands
 * the root to bind. bind looks up the logo and pin children by id and wraps them, with the root,
 * in an immutable holder; a missing child stops binding with a NullPointerException naming that
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;

public final class DriverMarkerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView pin;

  private DriverMarkerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView logo,
      @NonNull ImageView pin) {
    this.rootView = rootView;
    this.logo = logo;
    this.pin = pin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriverMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriverMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against the parent but not attached, so the parent can supply layout
    // params. Attaching, when asked, is done afterwards with addView, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.view_driver_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriverMarkerBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so a break to the throw below reports exactly the child
    // that was not found.
    missingId: {
      id = R.id.imgLogo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.imgPin;
      ImageView pin = ViewBindings.findChildViewById(rootView, id);
      if (pin == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after both lookups succeed, so a root of another
      // type fails here with ClassCastException.
      return new DriverMarkerBinding((ConstraintLayout) rootView, logo, pin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
