/*
 * Gives typed access to the image and the two message views of the layout_basket_error layout.
 * inflate creates the tree and bind resolves each child in a fixed order, then hands the children
 * to the private constructor. A tree lacking any child makes bind throw a NullPointerException
 * naming the first missing id, so no binding with null fields is ever returned.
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

@SuppressWarnings("all")
public final class BasketErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This refers to the root layout itself, not to a separate child view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final TextView minOrderValueError;

  @NonNull
  public final TextView minPromoValueError;

  private BasketErrorBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull ImageView errorImage, @NonNull TextView minOrderValueError,
      @NonNull TextView minPromoValueError) {
    this.rootView = rootView;
    this.container = container;
    this.errorImage = errorImage;
    this.minOrderValueError = minOrderValueError;
    this.minPromoValueError = minPromoValueError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasketErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasketErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root its layout parameters. When
    // attachToParent is true, the root is added here, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.layout_basket_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasketErrorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout throws ClassCastException here, before any child is
      // checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // ivError is checked first. If it and tvMinOrderValueError are both absent, only ivError
      // appears in the error.
      id = R.id.ivError;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.tvMinOrderValueError;
      TextView minOrderValueError = ViewBindings.findChildViewById(rootView, id);
      if (minOrderValueError == null) {
        break missingId;
      }

      id = R.id.tvMinPromoValueError;
      TextView minPromoValueError = ViewBindings.findChildViewById(rootView, id);
      if (minPromoValueError == null) {
        break missingId;
      }

      return new BasketErrorBinding((ConstraintLayout) rootView, container, errorImage,
          minOrderValueError, minPromoValueError);
    }
    // The resource name of the id that failed is turned into the message, so the exception names
    // the view that is missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
