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

/**
 * Binds a layout built from an image, a description and a title, with the root exposed as
 * container. inflate inflates the resource and calls bind. bind finds the image, then casts the
 * root, then finds the description and the title, and throws with the name of the first id it
 * cannot find. Successful binding stores every reference in final fields that never change.
 */
public final class WalkthroughBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Assigned the root view itself rather than a looked-up child, so it and getRoot return one
   * object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  private WalkthroughBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull ConstraintLayout container, @NonNull TextView description,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.container = container;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalkthroughBinding2 inflate(@NonNull LayoutInflater inflater) {
    // The result is detached; the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalkthroughBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The optional parent sets layout params only; attaching is manual below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_walkthrough, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalkthroughBinding2 bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so leaving this block early lets the throw report exactly
    // which view was missing.
    missingId: {
      id = R.id.img_walkthrough;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Sits between lookups: a root that is not a ConstraintLayout fails here only if the image
      // was found first, otherwise img_walkthrough is reported missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_walkthrough_desc;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The title is checked last, so it is reported only when the image and the description are
      // both present.
      id = R.id.tv_walkthrough_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new WalkthroughBinding2((ConstraintLayout) rootView, image, container, description,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message carries the resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
