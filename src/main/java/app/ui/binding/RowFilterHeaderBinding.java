/*
 * Inflates or wraps row_filter_header, a ConstraintLayout with a reset button and a text view for
 * the applied-filter count. bind looks up btn_reset and then tv_filter_applied_count, and throws a
 * NullPointerException naming the first absent id; when both exist it returns the binding.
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

public final class RowFilterHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final MaterialButton btnReset;

  @NonNull
  public final TextView tvFilterAppliedCount;

  private RowFilterHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnReset, @NonNull TextView tvFilterAppliedCount) {
    this.root = rootView;
    this.btnReset = btnReset;
    this.tvFilterAppliedCount = tvFilterAppliedCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RowFilterHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the row with no parent, so the root's layout_ attributes are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFilterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the row's own root. When attachToParent
    // is true, the row is added by hand before bind runs.
    View root = inflater.inflate(R.layout.row_filter_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFilterHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress; a break jumps past the return, and the lines after the
    // block use id to name the missing view.
    missingId: {
      id = R.id.btn_reset;
      MaterialButton btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.tv_filter_applied_count;
      TextView tvFilterAppliedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterAppliedCount == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException for any other
      // type.
      return new RowFilterHeaderBinding((ConstraintLayout) rootView, btnReset,
          tvFilterAppliedCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
