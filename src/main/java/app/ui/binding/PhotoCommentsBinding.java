/*
 * Gives typed access to the ten views of the layout_photo_comments layout: comment list, input,
 * buttons, labels and several plain views. inflate builds the tree and bind resolves each child in
 * a fixed order, then passes them in another order to the private constructor. Any child that
 * cannot be found makes bind throw a NullPointerException naming its id, so a constructed binding
 * has no null fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;

@SuppressWarnings("all")
public final class PhotoCommentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field and the other plain View fields are typed only as View, so only View methods are
   * available on them without a cast.
   */
  @NonNull
  public final View addCommentBackground;

  @NonNull
  public final View addCommentForeground;

  @NonNull
  public final View borderComments;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final EditText commentInput;

  @NonNull
  public final TextView commentCount;

  @NonNull
  public final RecyclerView commentsList;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final MaterialButton postButton;

  @NonNull
  public final View tempView;

  /**
   * The parameter order differs from the lookup order in bind. The call below maps each local to
   * its parameter, and several parameters share the type View, so swapping them would not be
   * caught by the compiler.
   */
  private PhotoCommentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View addCommentBackground, @NonNull View addCommentForeground,
      @NonNull View borderComments, @NonNull MaterialButton closeButton,
      @NonNull EditText commentInput, @NonNull TextView commentCount,
      @NonNull RecyclerView commentsList, @NonNull TextView itemName,
      @NonNull MaterialButton postButton, @NonNull View tempView) {
    this.rootView = rootView;
    this.addCommentBackground = addCommentBackground;
    this.addCommentForeground = addCommentForeground;
    this.borderComments = borderComments;
    this.closeButton = closeButton;
    this.commentInput = commentInput;
    this.commentCount = commentCount;
    this.commentsList = commentsList;
    this.itemName = itemName;
    this.postButton = postButton;
    this.tempView = tempView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching still takes layout parameters from the parent. A true flag needs
    // a non-null parent for the manual add.
    View root = inflater.inflate(R.layout.layout_photo_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoCommentsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // The lookup order is border_comments, btnClose, btn_post, et_comment, rv_comments,
      // temp_view, tvItemName, tv_num_comments, view_add_comment_background,
      // view_add_comment_foreground. If tv_num_comments and the background view are both missing,
      // only tv_num_comments is reported.
      id = R.id.border_comments;
      View borderComments = ViewBindings.findChildViewById(rootView, id);
      if (borderComments == null) {
        break missingId;
      }

      id = R.id.btnClose;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btn_post;
      MaterialButton postButton = ViewBindings.findChildViewById(rootView, id);
      if (postButton == null) {
        break missingId;
      }

      id = R.id.et_comment;
      EditText commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.rv_comments;
      RecyclerView commentsList = ViewBindings.findChildViewById(rootView, id);
      if (commentsList == null) {
        break missingId;
      }

      id = R.id.temp_view;
      View tempView = ViewBindings.findChildViewById(rootView, id);
      if (tempView == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.tv_num_comments;
      TextView commentCount = ViewBindings.findChildViewById(rootView, id);
      if (commentCount == null) {
        break missingId;
      }

      id = R.id.view_add_comment_background;
      View addCommentBackground = ViewBindings.findChildViewById(rootView, id);
      if (addCommentBackground == null) {
        break missingId;
      }

      id = R.id.view_add_comment_foreground;
      View addCommentForeground = ViewBindings.findChildViewById(rootView, id);
      if (addCommentForeground == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups succeed. A root of another type then throws
      // ClassCastException.
      return new PhotoCommentsBinding((ConstraintLayout) rootView, addCommentBackground,
          addCommentForeground, borderComments, closeButton, commentInput, commentCount, commentsList,
          itemName, postButton, tempView);
    }
    // The message comes from the resource name of the id held when the block was left, which is
    // the first missing child in the lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
