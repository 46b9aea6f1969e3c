/*
 * Binds the layout_group_member_view3 row. inflate builds the row and passes its root to bind,
 * which resolves eight child views by ID in a fixed order and stores them, with the root, in final
 * fields. The root also serves as layoutGroupMember, so that field and getRoot return the same
 * ConstraintLayout. If any looked-up ID is absent, no binding is produced; bind throws and names
 * the first missing ID.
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

/** group member row binding.
 */
public final class GroupMemberViewBinding2 implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ImageView imgExpand;

  @NonNull public final ImageView imgMemberPhoto;

  @NonNull public final ImageView imgRibbon;

  /**
   * Same object as rootView. It is not looked up but taken from the root cast in bind.
   */
  @NonNull public final ConstraintLayout layoutGroupMember;

  @NonNull public final LinearLayout layoutPriceBreakDown;

  @NonNull public final TextView tvBeforeDiscountValue;

  @NonNull public final TextView tvMemberName;

  @NonNull public final TextView tvMenuItemBasketCount;

  @NonNull public final TextView tvTotalToPayValue;

  private GroupMemberViewBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgExpand, @NonNull ImageView imgMemberPhoto,
      @NonNull ImageView imgRibbon, @NonNull ConstraintLayout layoutGroupMember,
      @NonNull LinearLayout layoutPriceBreakDown, @NonNull TextView tvBeforeDiscountValue,
      @NonNull TextView tvMemberName, @NonNull TextView tvMenuItemBasketCount,
      @NonNull TextView tvTotalToPayValue) {
    this.rootView = rootView;
    this.imgExpand = imgExpand;
    this.imgMemberPhoto = imgMemberPhoto;
    this.imgRibbon = imgRibbon;
    this.layoutGroupMember = layoutGroupMember;
    this.layoutPriceBreakDown = layoutPriceBreakDown;
    this.tvBeforeDiscountValue = tvBeforeDiscountValue;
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
  public static GroupMemberViewBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupMemberViewBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true, then adds the row itself. A true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_group_member_view3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupMemberViewBinding2 bind(@NonNull View rootView) {
    int id;
    // Labeled block: any failed lookup breaks out with id still set to the ID just searched. For
    // example, if imgRibbon is absent, the first two lookups succeed and id is left at
    // R.id.imgRibbon. The constructor is then skipped, and the exception message names that ID's
    // resource.
    missingId: {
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

      // No lookup here, because ViewBindings.findChildViewById searches only the root's
      // descendants and never matches the root itself. id is not changed at this step, so a root
      // of the wrong type surfaces as a ClassCastException rather than the missing-ID error.
      ConstraintLayout layoutGroupMember = (ConstraintLayout) rootView;

      id = R.id.layoutPriceBreakDown;
      LinearLayout layoutPriceBreakDown = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceBreakDown == null) {
        break missingId;
      }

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

      id = R.id.tvTotalToPayValue;
      TextView tvTotalToPayValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalToPayValue == null) {
        break missingId;
      }

      return new GroupMemberViewBinding2((ConstraintLayout) rootView, imgExpand, imgMemberPhoto,
          imgRibbon, layoutGroupMember, layoutPriceBreakDown, tvBeforeDiscountValue, tvMemberName,
          tvMenuItemBasketCount, tvTotalToPayValue);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
