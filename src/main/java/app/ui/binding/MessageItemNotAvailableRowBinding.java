/*
 * Binds R.layout.message_item_not_available_row to four typed child views: two images and two text
 * views. inflate creates the tree and hands its root to bind. bind looks up the four ids in order
 * and either builds the binding or throws an exception naming the first id missing.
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

public final class MessageItemNotAvailableRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRestaurantLogo;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; only bind creates instances, after it has found all four views.
   */
  private MessageItemNotAvailableRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRestaurantLogo, @NonNull ImageView ivWarning, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivRestaurantLogo = ivRestaurantLogo;
    this.ivWarning = ivWarning;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemNotAvailableRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageItemNotAvailableRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters, and attaching is done separately with addView.
    View root = inflater.inflate(R.layout.message_item_not_available_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups stop at the first failure. If both ivWarning and tvTitle are absent, the exception
   * names ivWarning, and tvDesc and tvTitle are never searched.
   */
  @NonNull
  public static MessageItemNotAvailableRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivRestaurantLogo;
      ImageView ivRestaurantLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivRestaurantLogo == null) {
        break missingId;
      }

      id = R.id.ivWarning;
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast comes after every lookup, so a root that is not a ConstraintLayout gives
      // ClassCastException rather than the missing-view message.
      return new MessageItemNotAvailableRowBinding((ConstraintLayout) rootView, ivRestaurantLogo,
          ivWarning, tvDesc, tvTitle);
    }
    // Only reached through a break; id still holds the view being searched at that moment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
