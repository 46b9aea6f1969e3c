/*
 * Binds the layout_invited_to_group_order layout, a ConstraintLayout with a view-group button, a
 * group image and an invitation text. inflate creates the tree and delegates to bind, which finds
 * the three children by ID and returns the holder, or throws naming the first one absent.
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
import com.google.android.material.button.MaterialButton;

/**
 * This class implements {@link androidx.viewbinding.ViewBinding} for the layout file
 * R.layout.layout_invited_to_group_order.
 */
public final class LayoutInvitedToGroupOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnViewGroup;

  @NonNull
  public final ImageView ivGroup;

  @NonNull
  public final TextView tvInvitedToGroupOrder;

  private LayoutInvitedToGroupOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnViewGroup, @NonNull ImageView ivGroup,
      @NonNull TextView tvInvitedToGroupOrder) {
    this.rootView = rootView;
    this.btnViewGroup = btnViewGroup;
    this.ivGroup = ivGroup;
    this.tvInvitedToGroupOrder = tvInvitedToGroupOrder;
  }

  /**
   * Narrows the return type to ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a {@link LayoutInvitedToGroupOrderBinding} by layout inflater.
   */
  @NonNull
  public static LayoutInvitedToGroupOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a {@link LayoutInvitedToGroupOrderBinding} by layout inflater.
   */
  @NonNull
  public static LayoutInvitedToGroupOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attach) {
    // The parent only supplies layout parameters; attachToRoot stays false so root is the layout's
    // own root, and attaching is done by addView below.
    View root = inflater.inflate(R.layout.layout_invited_to_group_order, parent, false);
    if (attach) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a {@link LayoutInvitedToGroupOrderBinding} to an existing root view.
   */
  @NonNull
  public static LayoutInvitedToGroupOrderBinding bind(@NonNull View root) {
    // Holds the ID under search; after a break it still names the lookup that failed.
    int id;
    missingId: {
      id = R.id.btnViewGroup;
      MaterialButton btnViewGroup = ViewBindings.findChildViewById(root, id);
      if (btnViewGroup == null) {
        break missingId;
      }

      id = R.id.ivGroup;
      ImageView ivGroup = ViewBindings.findChildViewById(root, id);
      if (ivGroup == null) {
        break missingId;
      }

      id = R.id.tvInvitedToGroupOrder;
      TextView tvInvitedToGroupOrder = ViewBindings.findChildViewById(root, id);
      if (tvInvitedToGroupOrder == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, even though all
      // three children were found.
      return new LayoutInvitedToGroupOrderBinding((ConstraintLayout) root, btnViewGroup, ivGroup,
          tvInvitedToGroupOrder);
    }
    // Worked case: btnViewGroup is found but ivGroup is not, so id is R.id.ivGroup and
    // tvInvitedToGroupOrder is never searched.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
