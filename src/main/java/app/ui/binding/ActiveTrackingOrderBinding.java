/*
 * Wraps the views of the view_active_tracking_order layout in one object, so callers can reach the
 * share and track buttons, logo, state text and nested tracking bar without repeated lookups. Both
 * inflate overloads inflate the layout and hand its root to bind. bind resolves each required
 * child id in a fixed order, then either builds the binding or throws naming the first id it could
 * not find. The root ConstraintLayout also fills the public container field, so the two refer to
 * the same view.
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
import com.google.android.material.button.MaterialButton;

public final class ActiveTrackingOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root once and passes the result for both arguments.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialButton shareOrderButton;

  @NonNull
  public final MaterialButton trackButton;

  @NonNull
  public final ImageView logoImage;

  /**
   * Child binding built from the view carrying the layoutTrackingBar id, so its views are resolved
   * during this binding's bind; any exception from that call propagates out of bind.
   */
  @NonNull
  public final TrackingBarBinding trackingBar;

  @NonNull
  public final TextView stateText;

  /**
   * Private, so an instance exists only after bind has found every required view.
   */
  private ActiveTrackingOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull MaterialButton shareOrderButton,
      @NonNull MaterialButton trackButton, @NonNull ImageView logoImage,
      @NonNull TrackingBarBinding trackingBar, @NonNull TextView stateText) {
    this.rootView = rootView;
    this.container = container;
    this.shareOrderButton = shareOrderButton;
    this.trackButton = trackButton;
    this.logoImage = logoImage;
    this.trackingBar = trackingBar;
    this.stateText = stateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiveTrackingOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, root layout attributes have no parent to produce layout params from; the
    // caller's container decides them when the view is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiveTrackingOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params for the
    // parent type, while the flag below decides whether to attach; parent must be non-null when
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.view_active_tracking_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiveTrackingOrderBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A missing view breaks here with id still holding that view's id, so the code after the block
    // can name it; reaching the return means all five lookups succeeded.
    missingId: {
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.btnShareOrder;
      MaterialButton shareOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (shareOrderButton == null) {
        break missingId;
      }

      id = R.id.btnTrack;
      MaterialButton trackButton = ViewBindings.findChildViewById(rootView, id);
      if (trackButton == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.layoutTrackingBar;
      View layoutTrackingBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrackingBar == null) {
        break missingId;
      }
      TrackingBarBinding trackingBar = TrackingBarBinding.bind(layoutTrackingBar);

      id = R.id.tvState;
      TextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      return new ActiveTrackingOrderBinding((ConstraintLayout) rootView, container,
          shareOrderButton, trackButton, logoImage, trackingBar, stateText);
    }
    // getResourceName turns the numeric id back into its resource name so the message says which
    // view is absent; for example, a layout lacking btnTrack fails with that name even though
    // btnShareOrder was found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
