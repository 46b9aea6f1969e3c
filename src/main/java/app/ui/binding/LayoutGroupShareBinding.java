/*
 * Binds the group share layout: an invite-friends button and two text views for member count and
 * tax and delivery. inflate creates the layout and passes it to bind, which requires all three
 * views. bind stops with a NullPointerException naming the first missing id, and otherwise wraps
 * the root as a ConstraintLayout.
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
import com.google.android.material.button.MaterialButton;

public final class LayoutGroupShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final MaterialButton inviteFriendsButton;

  @NonNull
  public final TextView membersNumText;

  @NonNull
  public final TextView taxAndDeliveryText;

  private LayoutGroupShareBinding(@NonNull ConstraintLayout root,
      @NonNull MaterialButton inviteFriendsButton, @NonNull TextView membersNumText,
      @NonNull TextView taxAndDeliveryText) {
    this.root = root;
    this.inviteFriendsButton = inviteFriendsButton;
    this.membersNumText = membersNumText;
    this.taxAndDeliveryText = taxAndDeliveryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutGroupShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent gives layout params during inflation. Attaching happens only through addView
   * afterwards, so a null parent with attachToParent true throws.
   */
  @NonNull
  public static LayoutGroupShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_group_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGroupShareBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Order matters only for reporting: if several views are missing, the earliest in this
    // sequence is the one named.
    missingId: {
      id = R.id.btnInviteFriends;
      MaterialButton inviteFriendsButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriendsButton == null) {
        break missingId;
      }

      id = R.id.tvMembersNum;
      TextView membersNumText = ViewBindings.findChildViewById(rootView, id);
      if (membersNumText == null) {
        break missingId;
      }

      id = R.id.tvTaxAndDelivery;
      TextView taxAndDeliveryText = ViewBindings.findChildViewById(rootView, id);
      if (taxAndDeliveryText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout root is not a ConstraintLayout, after
      // all child lookups have succeeded.
      return new LayoutGroupShareBinding((ConstraintLayout) rootView, inviteFriendsButton,
          membersNumText, taxAndDeliveryText);
    }
    // For example, if tvMembersNum is missing, id is R.id.tvMembersNum, and getResourceName turns
    // it into a package:id/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
