/*
 * Binds the group member layout: a ConstraintLayout root with expand, member-photo and ribbon
 * images and three texts. inflate loads R.layout.layout_group_member and delegates to bind. bind
 * checks the three images first, then casts the root into container, then checks the texts. Any
 * failed lookup breaks to a shared error path that reports the id last assigned.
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

public final class GroupMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same view as rootView, taken by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imgExpand;

  @NonNull
  public final ImageView imgMemberPhoto;

  @NonNull
  public final ImageView imgRibbon;

  @NonNull
  public final TextView tvBeforeDiscountValue;

  @NonNull
  public final TextView tvMemberName;

  @NonNull
  public final TextView tvMenuItemBasketCount;

  private GroupMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView imgExpand,
      @NonNull ImageView imgMemberPhoto, @NonNull ImageView imgRibbon,
      @NonNull TextView tvBeforeDiscountValue, @NonNull TextView tvMemberName,
      @NonNull TextView tvMenuItemBasketCount) {
    this.rootView = rootView;
    this.container = container;
    this.imgExpand = imgExpand;
    this.imgMemberPhoto = imgMemberPhoto;
    this.imgRibbon = imgRibbon;
    this.tvBeforeDiscountValue = tvBeforeDiscountValue;
    this.tvMemberName = tvMemberName;
    this.tvMenuItemBasketCount = tvMenuItemBasketCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_group_member, parent, false);
    // attachToParent set to true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupMemberBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The layout id img_expand is spelled differently from the field imgExpand; the lookup must
      // use the id exactly as the layout declares it.
      id = R.id.img_expand;
      ImageView imgExpand = ViewBindings.findChildViewById(rootView, id);
      if (imgExpand == null) {
        break missingId;
      }

      id = R.id.imgMemberPhoto;
      ImageView imgMemberPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgMemberPhoto == null) {
        break missingId;
      }

      id = R.id.imgRibbon;
      ImageView imgRibbon = ViewBindings.findChildViewById(rootView, id);
      if (imgRibbon == null) {
        break missingId;
      }

      // Because the cast sits mid-sequence, a missing image is reported before the root type is
      // tested. Once the images are found, a non-ConstraintLayout root throws ClassCastException
      // before any text lookup.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tvBeforeDiscountValue;
      TextView tvBeforeDiscountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBeforeDiscountValue == null) {
        break missingId;
      }

      id = R.id.tvMemberName;
      TextView tvMemberName = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberName == null) {
        break missingId;
      }

      id = R.id.tvMenuItemBasketCount;
      TextView tvMenuItemBasketCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuItemBasketCount == null) {
        break missingId;
      }

      return new GroupMemberBinding((ConstraintLayout) rootView, container, imgExpand, imgMemberPhoto,
          imgRibbon, tvBeforeDiscountValue, tvMemberName, tvMenuItemBasketCount);
    }
    // Example: if only tvMenuItemBasketCount is missing, every earlier lookup succeeds, id ends as
    // R.id.tvMenuItemBasketCount, and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
