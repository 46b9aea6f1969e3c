/*
 * Binds the fragment_confirm_photo_upload layout to typed fields: a caption editor, avatar and
 * photo images, a share switch, dish, restaurant and photo-count labels, border views, constraint
 * helpers and a nested toolbar binding. inflate builds the view tree and passes it to bind. bind
 * checks every required child in a fixed order. It either returns an instance holding all of them
 * or throws, naming the first absent ID, so a constructed instance never has a missing view. The
 * toolbar is wrapped in its own binding class during this same bind call.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ConfirmPhotoUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier is held here only as a reference. It is a layout helper that
   * positions against the views it references, not content shown to the user.
   */
  @NonNull
  public final Barrier barrierCaption;

  @NonNull
  public final View borderCaption;

  @NonNull
  public final View borderDish;

  @NonNull
  public final View borderName;

  @NonNull
  public final EditText etCaption;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, so one
   * call shows or hides all of them together.
   */
  @NonNull
  public final Group groupDish;

  @NonNull
  public final ImageView imgViewAvatar;

  @NonNull
  public final ImageView imgViewPhotos;

  @NonNull
  public final SwitchMaterial switchShareFb;

  /**
   * This is a nested binding for the toolbar layout, not a View. The toolbar's root view is
   * reached through toolbar.getRoot().
   */
  @NonNull
  public final ViewToolbarPurpleMenuBinding toolbar;

  @NonNull
  public final TextView tvDishName;

  @NonNull
  public final TextView tvPhotosCount;

  @NonNull
  public final TextView tvRestaurantName;

  private ConfirmPhotoUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierCaption, @NonNull View borderCaption, @NonNull View borderDish,
      @NonNull View borderName, @NonNull EditText etCaption, @NonNull Group groupDish,
      @NonNull ImageView imgViewAvatar, @NonNull ImageView imgViewPhotos,
      @NonNull SwitchMaterial switchShareFb, @NonNull ViewToolbarPurpleMenuBinding toolbar,
      @NonNull TextView tvDishName, @NonNull TextView tvPhotosCount,
      @NonNull TextView tvRestaurantName) {
    this.rootView = rootView;
    this.barrierCaption = barrierCaption;
    this.borderCaption = borderCaption;
    this.borderDish = borderDish;
    this.borderName = borderName;
    this.etCaption = etCaption;
    this.groupDish = groupDish;
    this.imgViewAvatar = imgViewAvatar;
    this.imgViewPhotos = imgViewPhotos;
    this.switchShareFb = switchShareFb;
    this.toolbar = toolbar;
    this.tvDishName = tvDishName;
    this.tvPhotosCount = tvPhotosCount;
    this.tvRestaurantName = tvRestaurantName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout root gets no layout parameters from a container and is not attached
   * anywhere; the caller must add it.
   */
  @NonNull
  public static ConfirmPhotoUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmPhotoUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false while passing parent keeps the parent's layout
    // parameters. The addView below does the attaching, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_confirm_photo_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmPhotoUploadBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.barrier_caption;
      Barrier barrierCaption = ViewBindings.findChildViewById(rootView, id);
      if (barrierCaption == null) {
        break missingId;
      }

      id = R.id.border_caption;
      View borderCaption = ViewBindings.findChildViewById(rootView, id);
      if (borderCaption == null) {
        break missingId;
      }

      id = R.id.border_dish;
      View borderDish = ViewBindings.findChildViewById(rootView, id);
      if (borderDish == null) {
        break missingId;
      }

      id = R.id.border_name;
      View borderName = ViewBindings.findChildViewById(rootView, id);
      if (borderName == null) {
        break missingId;
      }

      id = R.id.et_caption;
      EditText etCaption = ViewBindings.findChildViewById(rootView, id);
      if (etCaption == null) {
        break missingId;
      }

      id = R.id.group_dish;
      Group groupDish = ViewBindings.findChildViewById(rootView, id);
      if (groupDish == null) {
        break missingId;
      }

      id = R.id.imgView_avatar;
      ImageView imgViewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgViewAvatar == null) {
        break missingId;
      }

      id = R.id.imgView_photos;
      ImageView imgViewPhotos = ViewBindings.findChildViewById(rootView, id);
      if (imgViewPhotos == null) {
        break missingId;
      }

      id = R.id.switch_share_fb;
      SwitchMaterial switchShareFb = ViewBindings.findChildViewById(rootView, id);
      if (switchShareFb == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is looked up as a plain View because the next step builds a separate binding
      // from it.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // ViewToolbarPurpleMenuBinding.bind runs before the remaining lookups. If the toolbar exists
      // but its own binding fails, that exception propagates from here before tv_dish_name and the
      // later labels are checked.
      ViewToolbarPurpleMenuBinding binding_toolbar = ViewToolbarPurpleMenuBinding.bind(toolbar);

      id = R.id.tv_dish_name;
      TextView tvDishName = ViewBindings.findChildViewById(rootView, id);
      if (tvDishName == null) {
        break missingId;
      }

      id = R.id.tvPhotosCount;
      TextView tvPhotosCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotosCount == null) {
        break missingId;
      }

      id = R.id.tvRestaurantName;
      TextView tvRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with ClassCastException after all lookups have succeeded.
      return new ConfirmPhotoUploadBinding((ConstraintLayout) rootView, barrierCaption,
          borderCaption, borderDish, borderName, etCaption, groupDish, imgViewAvatar, imgViewPhotos,
          switchShareFb, binding_toolbar, tvDishName, tvPhotosCount, tvRestaurantName);
    }
    // id holds the failing lookup's ID. For example, if et_caption is absent, the four earlier
    // lookups succeed, the break leaves id set to R.id.et_caption, and the message ends with that
    // resource's id/et_caption name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
