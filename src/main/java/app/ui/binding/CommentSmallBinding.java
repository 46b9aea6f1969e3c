/*
 * Binds the three text views of the small comment row layout to final fields, and exposes the
 * ConstraintLayout root both through getRoot and as container. inflate creates the layout
 * unattached, optionally adds it to a parent, and passes it to bind. bind finds the views in order
 * and throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;

public final class CommentSmallBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Same object as the root, since bind casts the one rootView for both, so no lookup is needed
   * for it.
   */
  public final ConstraintLayout container;

  public final TextView commentText;

  public final TextView dateText;

  public final TextView userNameText;

  private CommentSmallBinding(ConstraintLayout rootView, ConstraintLayout container,
      TextView commentText, TextView dateText, TextView userNameText) {
    this.rootView = rootView;
    this.container = container;
    this.commentText = commentText;
    this.dateText = dateText;
    this.userNameText = userNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_comment_small, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentSmallBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing child is reported.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Lookups run comment, then date, then user name; if both tvComment and tvDate are missing,
      // only tvComment is named in the exception.
      id = R.id.tvComment;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      return new CommentSmallBinding((ConstraintLayout) rootView, container, commentText, dateText,
          userNameText);
    }
    // Converts the id left from the failed lookup into its package:type/entry resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
