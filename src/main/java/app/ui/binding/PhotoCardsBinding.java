/*
 * Gives typed access to the views of the activity_photo_cards layout: a close button, three action
 * buttons, a toolbar, a count label and a pager. inflate builds the tree and bind resolves all
 * seven children in a fixed order before calling the private constructor. Any absent child ends
 * bind with a NullPointerException naming it, so every public field is non-null once construction
 * succeeds.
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
import androidx.viewpager.widget.ViewPager;

import com.prinelio.app.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

@SuppressWarnings("all")
public final class PhotoCardsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final MaterialButton commentButton;

  @NonNull
  public final MaterialButton shareButton;

  @NonNull
  public final MaterialButton yumButton;

  @NonNull
  public final TextView photoCount;

  /**
   * This is the androidx.viewpager ViewPager, not ViewPager2, so it is driven by a PagerAdapter
   * rather than a RecyclerView adapter.
   */
  @NonNull
  public final ViewPager photoPager;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * The parameter order matches the field order and the bind call. Passing arguments positionally
   * in another order would swap views of the same type, such as the three MaterialButton fields.
   */
  private PhotoCardsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton closeButton,
      @NonNull MaterialButton commentButton, @NonNull MaterialButton shareButton,
      @NonNull MaterialButton yumButton, @NonNull MaterialToolbar toolbar,
      @NonNull TextView photoCount, @NonNull ViewPager photoPager) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.commentButton = commentButton;
    this.shareButton = shareButton;
    this.yumButton = yumButton;
    this.toolbar = toolbar;
    this.photoCount = photoCount;
    this.photoPager = photoPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters only. Attaching is done by hand when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_photo_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoCardsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // The order is btnClose, btnComment, btnShare, btnYum, toolbar_actions, tv_num_photos,
      // view_pager_photo_cards. The earliest missing id in this sequence is the one reported.
      id = R.id.btnClose;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btnComment;
      MaterialButton commentButton = ViewBindings.findChildViewById(rootView, id);
      if (commentButton == null) {
        break missingId;
      }

      id = R.id.btnShare;
      MaterialButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.btnYum;
      MaterialButton yumButton = ViewBindings.findChildViewById(rootView, id);
      if (yumButton == null) {
        break missingId;
      }

      id = R.id.toolbar_actions;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_num_photos;
      TextView photoCount = ViewBindings.findChildViewById(rootView, id);
      if (photoCount == null) {
        break missingId;
      }

      id = R.id.view_pager_photo_cards;
      ViewPager photoPager = ViewBindings.findChildViewById(rootView, id);
      if (photoPager == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes only after all seven children resolve. A root of another
      // type then throws ClassCastException.
      return new PhotoCardsBinding((ConstraintLayout) rootView, closeButton, commentButton, shareButton,
          yumButton, toolbar, photoCount, photoPager);
    }
    // For example, if the toolbar and everything before it are found but tv_num_photos is absent,
    // the message names tv_num_photos.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
