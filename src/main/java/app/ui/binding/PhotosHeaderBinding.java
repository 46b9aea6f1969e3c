/*
 * Binds a header layout with three image buttons and a title, exposing them in final fields
 * together with the root as container. inflate inflates the header resource and hands it to bind.
 * bind finds the two view-mode buttons, the options button and the title by id in that order,
 * throwing with the first missing id's name. Only when all are found does it cast the root for
 * container and call the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;

public final class PhotosHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton gridButton;

  @NonNull
  public final ImageButton listButton;

  @NonNull
  public final ImageButton optionsButton;

  @NonNull
  public final TextView title;

  /**
   * Not found by id: bind assigns the root view itself, so reading container gives the same view
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout container;

  private PhotosHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton gridButton,
      @NonNull ImageButton listButton, @NonNull ImageButton optionsButton,
      @NonNull TextView title, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.gridButton = gridButton;
    this.listButton = listButton;
    this.optionsButton = optionsButton;
    this.title = title;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotosHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // The header comes back detached, with no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotosHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the optional parent only supplies layout params; addView below
    // runs only on request and requires a non-null parent.
    View root = inflater.inflate(R.layout.view_photos_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotosHeaderBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out of this block to the throw, with id still naming the id
    // that was just searched for.
    missingId: {
      id = R.id.btn_grid;
      ImageButton gridButton = ViewBindings.findChildViewById(rootView, id);
      if (gridButton == null) {
        break missingId;
      }

      id = R.id.btn_list;
      ImageButton listButton = ViewBindings.findChildViewById(rootView, id);
      if (listButton == null) {
        break missingId;
      }

      // The options button is checked after both view-mode buttons, so when several are absent the
      // earliest one in this order is the one reported.
      id = R.id.btnOptions;
      ImageButton optionsButton = ViewBindings.findChildViewById(rootView, id);
      if (optionsButton == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a non-ConstraintLayout root with all children present
      // throws ClassCastException here rather than a missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new PhotosHeaderBinding((ConstraintLayout) rootView, gridButton, listButton,
          optionsButton, title, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name of the id that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
