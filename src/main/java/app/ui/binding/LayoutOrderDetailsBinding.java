/*
 * Binds the layout_order_details layout to two fields, a MaterialButton and a title TextView, with
 * the ConstraintLayout root returned by getRoot. Either inflate builds the tree and passes its
 * root to bind, which returns a binding only when both ids resolve.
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

public final class LayoutOrderDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnRemoveAll;

  @NonNull
  public final TextView tvOrderDetailsTitle;

  private LayoutOrderDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnRemoveAll, @NonNull TextView tvOrderDetailsTitle) {
    this.rootView = rootView;
    this.btnRemoveAll = btnRemoveAll;
    this.tvOrderDetailsTitle = tvOrderDetailsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attaching is requested; the parent only supplies layout
    // parameters until the addView below attaches the root once.
    View root = inflater.inflate(R.layout.layout_order_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnRemoveAll;
      // findChildViewById returns null when no descendant of the root carries the id, and that
      // null is what sends control to the throw.
      MaterialButton btnRemoveAll = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveAll == null) {
        break missingId;
      }

      id = R.id.tvOrderDetailsTitle;
      TextView tvOrderDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDetailsTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout passes both lookups and then fails at this cast.
      return new LayoutOrderDetailsBinding((ConstraintLayout) rootView, btnRemoveAll,
          tvOrderDetailsTitle);
    }
    // If both views are absent, the exception names btnRemoveAll, since it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
