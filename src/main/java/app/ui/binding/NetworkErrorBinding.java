/*
 * Collects the retry button, error image, and error title and message texts of
 * layout_network_error, so a caller can fill and show them together. Inflation always ends in
 * bind. bind resolves the four ids in a fixed order and throws naming the first that is absent, so
 * a returned binding has every field set.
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

public final class NetworkErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields are public and final: callers can attach listeners and set text through them, but
   * cannot swap the views.
   */
  @NonNull
  public final MaterialButton retryButton;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView errorTitleText;

  private NetworkErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton retryButton, @NonNull ImageView errorImage,
      @NonNull TextView errorText, @NonNull TextView errorTitleText) {
    this.rootView = rootView;
    this.retryButton = retryButton;
    this.errorImage = errorImage;
    this.errorText = errorText;
    this.errorTitleText = errorTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and calling addView only when attachToParent is true lets parent supply
    // layout params in both cases; a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_network_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkErrorBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookup order is btn_retry, imgError, tv_error_text, tv_error_title; a layout lacking both
    // texts fails on tv_error_text, since the block stops at the first null.
    missingId: {
      id = R.id.btn_retry;
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.imgError;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.tv_error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.tv_error_title;
      TextView errorTitleText = ViewBindings.findChildViewById(rootView, id);
      if (errorTitleText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; other root types throw a ClassCastException
      // here.
      return new NetworkErrorBinding((ConstraintLayout) rootView, retryButton, errorImage,
          errorText, errorTitleText);
    }
    // The message carries the full resource name of the id that broke out, so a renamed or removed
    // id in the layout shows up directly in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
