/*
 * Binds the detailed comment row: a ConstraintLayout root holding a follow button, a user photo,
 * and the comment, date and user-name texts. inflate loads R.layout.row_comments_detailed and
 * hands it to bind. bind resolves the children by id in a fixed order and leaves the labelled
 * block at the first null, so the thrown message names that id. The container field is the root
 * itself, not a looked-up child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;

public final class CommentDetailedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnFollow;

  /**
   * This is the same view as rootView; bind casts the root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imgUserPhoto;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvUserName;

  private CommentDetailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnFollow, @NonNull ConstraintLayout container,
      @NonNull ImageView imgUserPhoto, @NonNull TextView tvComment, @NonNull TextView tvDate,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.container = container;
    this.imgUserPhoto = imgUserPhoto;
    this.tvComment = tvComment;
    this.tvDate = tvDate;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentDetailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentDetailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_comments_detailed, parent, false);
    // attachToParent set to true needs a non-null parent, because only addView uses it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentDetailedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookup order (btnFollow, imgUserPhoto, tvComment, tvDate, tvUserName) decides which id
    // is reported when several are missing. With both tvDate and tvUserName absent, the message
    // names tvDate.
    missingId: {
      id = R.id.btnFollow;
      ImageButton btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      // The cast sits after the btnFollow lookup but before the rest. A root of another type that
      // has a btnFollow child therefore throws ClassCastException before the remaining ids are
      // checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.imgUserPhoto;
      ImageView imgUserPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgUserPhoto == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new CommentDetailedBinding((ConstraintLayout) rootView, btnFollow, container, imgUserPhoto,
          tvComment, tvDate, tvUserName);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
