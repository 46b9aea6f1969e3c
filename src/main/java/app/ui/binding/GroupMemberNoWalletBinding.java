/*
 * Binds R.layout.layout_group_member_no_wallet to typed fields for one group member's row. bind
 * looks up six child ids in order and also exposes the root itself as container, so callers have
 * the root under two names. A missing id ends bind with an exception naming that id. Otherwise the
 * private constructor stores the views that were found.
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

public final class GroupMemberNoWalletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgExpand;

  @NonNull
  public final ImageView imgMemberPhoto;

  @NonNull
  public final ImageView imgRibbon;

  /**
   * The same object as getRoot(): bind fills it by casting rootView, not by looking up an id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tvMemberName;

  @NonNull
  public final TextView tvMenuItemBasketCount;

  @NonNull
  public final TextView tvTotalToPayValue;

  private GroupMemberNoWalletBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgExpand, @NonNull ImageView imgMemberPhoto,
      @NonNull ImageView imgRibbon, @NonNull ConstraintLayout container,
      @NonNull TextView tvMemberName, @NonNull TextView tvMenuItemBasketCount,
      @NonNull TextView tvTotalToPayValue) {
    this.rootView = rootView;
    this.imgExpand = imgExpand;
    this.imgMemberPhoto = imgMemberPhoto;
    this.imgRibbon = imgRibbon;
    this.container = container;
    this.tvMemberName = tvMemberName;
    this.tvMenuItemBasketCount = tvMenuItemBasketCount;
    this.tvTotalToPayValue = tvTotalToPayValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupMemberNoWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupMemberNoWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; addView below does any attaching.
    View root = inflater.inflate(R.layout.layout_group_member_no_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupMemberNoWalletBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // img_expand is the only id here in underscore form; the other ids match their field names.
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

      // This cast runs before the last three lookups. A root that is not a ConstraintLayout
      // therefore throws ClassCastException here, even if tvMemberName or a later view is also
      // missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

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

      id = R.id.tvTotalToPayValue;
      TextView tvTotalToPayValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalToPayValue == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so root and container end up as the same
      // object.
      return new GroupMemberNoWalletBinding((ConstraintLayout) rootView, imgExpand, imgMemberPhoto,
          imgRibbon, container, tvMemberName, tvMenuItemBasketCount, tvTotalToPayValue);
    }
    // Reached only via a break, with id holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
