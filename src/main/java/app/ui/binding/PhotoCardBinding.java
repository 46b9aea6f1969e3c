/*
 * Binds the view_photo_card layout into a parent that the caller must supply. inflate adds the
 * layout's views to parent and then binds parent itself, so getRoot returns that parent and the
 * eight views are searched for under it. bind stops at the first of the eight ids it cannot find
 * and throws with that id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;

public final class PhotoCardBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever view was passed to bind; after inflate it is
   * the parent the layout was added to.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton optionsButton;

  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final ImageView userPhotoImage;

  @NonNull
  public final TextView cardDescText;

  @NonNull
  public final TextView commentsText;

  @NonNull
  public final TextView itemNameText;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final TextView yumsText;

  private PhotoCardBinding(@NonNull View rootView, @NonNull ImageButton optionsButton,
      @NonNull ImageView photoImage, @NonNull ImageView userPhotoImage,
      @NonNull TextView cardDescText, @NonNull TextView commentsText, @NonNull TextView itemNameText,
      @NonNull TextView userNameText, @NonNull TextView yumsText) {
    this.rootView = rootView;
    this.optionsButton = optionsButton;
    this.photoImage = photoImage;
    this.userPhotoImage = userPhotoImage;
    this.cardDescText = cardDescText;
    this.commentsText = commentsText;
    this.itemNameText = itemNameText;
    this.userNameText = userNameText;
    this.yumsText = yumsText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail here with the message parent, rather than inside
    // the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent; its return value is not kept
    // because binding starts from parent.
    inflater.inflate(R.layout.view_photo_card, parent);
    return bind(parent);
  }

  @NonNull
  public static PhotoCardBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Eight lookups run in field order. For example, a card with btnOptions and img_photo but no
    // imgUserPhoto breaks on the third and names imgUserPhoto.
    missingId: {
      id = R.id.btnOptions;
      ImageButton optionsButton = ViewBindings.findChildViewById(rootView, id);
      if (optionsButton == null) {
        break missingId;
      }

      id = R.id.img_photo;
      ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.imgUserPhoto;
      ImageView userPhotoImage = ViewBindings.findChildViewById(rootView, id);
      if (userPhotoImage == null) {
        break missingId;
      }

      id = R.id.tv_card_desc;
      TextView cardDescText = ViewBindings.findChildViewById(rootView, id);
      if (cardDescText == null) {
        break missingId;
      }

      id = R.id.tv_comments;
      TextView commentsText = ViewBindings.findChildViewById(rootView, id);
      if (commentsText == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView itemNameText = ViewBindings.findChildViewById(rootView, id);
      if (itemNameText == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      id = R.id.tv_yums;
      TextView yumsText = ViewBindings.findChildViewById(rootView, id);
      if (yumsText == null) {
        break missingId;
      }

      // No cast here: the root is kept as the View passed in, so any view type can serve as the
      // root as long as the eight ids exist beneath it.
      return new PhotoCardBinding(rootView, optionsButton, photoImage, userPhotoImage,
          cardDescText, commentsText, itemNameText, userNameText, yumsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
