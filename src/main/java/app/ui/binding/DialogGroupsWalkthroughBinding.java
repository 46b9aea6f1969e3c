/*
 * Wraps the group walkthrough dialog layout in typed fields, so callers never repeat id lookups
 * after binding. Either inflate overload creates the layout and passes its root to bind. bind
 * looks up the close button, the start-group-order button and the content image, in that order,
 * and stops at the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;

public final class DialogGroupsWalkthroughBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the view it receives to NestedScrollView, so a layout with a
   * different root type fails there with ClassCastException.
   */
  @NonNull
  private final NestedScrollView root;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final MaterialButton startGroupOrderButton;

  @NonNull
  public final ImageView contentImage;

  private DialogGroupsWalkthroughBinding(@NonNull NestedScrollView root,
      @NonNull ImageButton closeButton, @NonNull MaterialButton startGroupOrderButton,
      @NonNull ImageView contentImage) {
    this.root = root;
    this.closeButton = closeButton;
    this.startGroupOrderButton = startGroupOrderButton;
    this.contentImage = contentImage;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static DialogGroupsWalkthroughBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false, so the parent only supplies layout params, then attaches by
   * hand if asked. parent must be non-null whenever attachToParent is true, because addView is
   * called on it directly.
   */
  @NonNull
  public static DialogGroupsWalkthroughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_groups_walkthrough, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGroupsWalkthroughBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The labeled block lets each failed lookup jump past the return to the shared error path,
    // with id still holding the id that was just searched.
    missingId: {
      id = R.id.btnClose;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btnStartGroupOrder;
      MaterialButton startGroupOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (startGroupOrderButton == null) {
        break missingId;
      }

      id = R.id.ivContent;
      ImageView contentImage = ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      return new DialogGroupsWalkthroughBinding((NestedScrollView) rootView, closeButton,
          startGroupOrderButton, contentImage);
    }
    // For example, if only the start-group-order button is absent, id is R.id.btnStartGroupOrder
    // here, and the message ends with that resource's name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
