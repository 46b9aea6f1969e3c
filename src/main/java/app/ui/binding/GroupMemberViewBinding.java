/*
 * Binds R.layout.layout_group_member_view2 to typed views. Nine views are found by id under the
 * root, and contentLayout is the root itself. inflate builds the tree and delegates to bind. bind
 * resolves the lookups in a fixed order, breaks to the error path at the first absent view, and
 * otherwise passes everything to the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;

public final class GroupMemberViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView and getRoot, not a child view. bind assigns the root here without any
   * id lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView imgExpand;

  @NonNull
  public final ImageView imgMemberPhoto;

  @NonNull
  public final ImageView imgRibbon;

  @NonNull
  public final LinearLayout layoutPriceBreakDown;

  @NonNull
  public final TextView tvBeforeDiscountValue;

  @NonNull
  public final TextView tvMemberName;

  @NonNull
  public final TextView tvMenuItemBasketCount;

  @NonNull
  public final TextView tvTotalToPayValue;

  @NonNull
  public final TextView tvWalletValue;

  /**
   * Parameter order differs from field declaration order: contentLayout follows imgRibbon here,
   * and bind passes its arguments in this constructor order.
   */
  private GroupMemberViewBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageView imgExpand, @NonNull final ImageView imgMemberPhoto,
      @NonNull final ImageView imgRibbon, @NonNull final ConstraintLayout contentLayout,
      @NonNull final LinearLayout layoutPriceBreakDown,
      @NonNull final TextView tvBeforeDiscountValue, @NonNull final TextView tvMemberName,
      @NonNull final TextView tvMenuItemBasketCount, @NonNull final TextView tvTotalToPayValue,
      @NonNull final TextView tvWalletValue) {
    this.rootView = rootView;
    this.imgExpand = imgExpand;
    this.imgMemberPhoto = imgMemberPhoto;
    this.imgRibbon = imgRibbon;
    this.contentLayout = contentLayout;
    this.layoutPriceBreakDown = layoutPriceBreakDown;
    this.tvBeforeDiscountValue = tvBeforeDiscountValue;
    this.tvMemberName = tvMemberName;
    this.tvMenuItemBasketCount = tvMenuItemBasketCount;
    this.tvTotalToPayValue = tvTotalToPayValue;
    this.tvWalletValue = tvWalletValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupMemberViewBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because only then is addView called on
   * it.
   */
  @NonNull
  public static GroupMemberViewBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.layout_group_member_view2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupMemberViewBinding bind(@NonNull final View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookup order decides which missing id is reported. If imgRibbon and tvWalletValue are both
    // absent, the break happens at imgRibbon.
    missingId: {
      id = R.id.img_expand;
      final ImageView imgExpand = ViewBindings.findChildViewById(rootView, R.id.img_expand);
      if (imgExpand == null) {
        break missingId;
      }

      id = R.id.imgMemberPhoto;
      final ImageView imgMemberPhoto = ViewBindings.findChildViewById(rootView, R.id.imgMemberPhoto);
      if (imgMemberPhoto == null) {
        break missingId;
      }

      id = R.id.imgRibbon;
      final ImageView imgRibbon = ViewBindings.findChildViewById(rootView, R.id.imgRibbon);
      if (imgRibbon == null) {
        break missingId;
      }

      // No lookup or null check is needed because the root exists. id keeps R.id.imgRibbon here,
      // but each later lookup sets id before it can break. The cast runs before the remaining
      // lookups, so a non-ConstraintLayout root throws ClassCastException even if a later view is
      // also missing.
      final ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.layoutPriceBreakDown;
      final LinearLayout layoutPriceBreakDown = ViewBindings.findChildViewById(rootView, R.id.layoutPriceBreakDown);
      if (layoutPriceBreakDown == null) {
        break missingId;
      }

      id = R.id.tvBeforeDiscountValue;
      final TextView tvBeforeDiscountValue = ViewBindings.findChildViewById(rootView, R.id.tvBeforeDiscountValue);
      if (tvBeforeDiscountValue == null) {
        break missingId;
      }

      id = R.id.tvMemberName;
      final TextView tvMemberName = ViewBindings.findChildViewById(rootView, R.id.tvMemberName);
      if (tvMemberName == null) {
        break missingId;
      }

      id = R.id.tvMenuItemBasketCount;
      final TextView tvMenuItemBasketCount = ViewBindings.findChildViewById(rootView, R.id.tvMenuItemBasketCount);
      if (tvMenuItemBasketCount == null) {
        break missingId;
      }

      id = R.id.tvTotalToPayValue;
      final TextView tvTotalToPayValue = ViewBindings.findChildViewById(rootView, R.id.tvTotalToPayValue);
      if (tvTotalToPayValue == null) {
        break missingId;
      }

      id = R.id.tvWalletValue;
      final TextView tvWalletValue = ViewBindings.findChildViewById(rootView, R.id.tvWalletValue);
      if (tvWalletValue == null) {
        break missingId;
      }

      // The first argument and contentLayout are the same root view, cast twice.
      return new GroupMemberViewBinding((ConstraintLayout) rootView, imgExpand, imgMemberPhoto,
          imgRibbon, contentLayout, layoutPriceBreakDown, tvBeforeDiscountValue, tvMemberName,
          tvMenuItemBasketCount, tvTotalToPayValue, tvWalletValue);
    }
    // The message names the failed id as package:type/entry, for example ending in
    // id/tvWalletValue.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
