/*
 * Binds the top-up result screen: a ConstraintLayout root with a status button, a toolbar, a
 * status image, and title and subtitle texts. inflate loads R.layout.fragment_top_up_done and
 * hands it to bind. bind resolves the five children in a fixed order and throws naming the first
 * one it cannot find; otherwise it returns a binding holding final references to them.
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
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class TopUpDoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnPayStatus;

  @NonNull
  public final MaterialToolbar checkoutToolbar;

  @NonNull
  public final ImageView ivPayStatus;

  @NonNull
  public final TextView tvPayStatusSubtitle;

  @NonNull
  public final TextView tvPayStatusTitle;

  private TopUpDoneBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnPayStatus,
      @NonNull MaterialToolbar checkoutToolbar, @NonNull ImageView ivPayStatus,
      @NonNull TextView tvPayStatusSubtitle, @NonNull TextView tvPayStatusTitle) {
    this.rootView = rootView;
    this.btnPayStatus = btnPayStatus;
    this.checkoutToolbar = checkoutToolbar;
    this.ivPayStatus = ivPayStatus;
    this.tvPayStatusSubtitle = tvPayStatusSubtitle;
    this.tvPayStatusTitle = tvPayStatusTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopUpDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopUpDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_top_up_done, parent, false);
    // attachToParent set to true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopUpDoneBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnPayStatus;
      MaterialButton btnPayStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnPayStatus == null) {
        break missingId;
      }

      id = R.id.checkoutToolbar;
      // The toolbar must be a MaterialToolbar; a plain toolbar under this id would fail with
      // ClassCastException at the assignment.
      MaterialToolbar checkoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (checkoutToolbar == null) {
        break missingId;
      }

      id = R.id.ivPayStatus;
      ImageView ivPayStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivPayStatus == null) {
        break missingId;
      }

      id = R.id.tvPayStatusSubtitle;
      TextView tvPayStatusSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPayStatusSubtitle == null) {
        break missingId;
      }

      // This last lookup runs only when the four before it succeeded, so a missing title is
      // reported only after the others are confirmed.
      id = R.id.tvPayStatusTitle;
      TextView tvPayStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPayStatusTitle == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has passed.
      return new TopUpDoneBinding((ConstraintLayout) rootView, btnPayStatus, checkoutToolbar,
          ivPayStatus, tvPayStatusSubtitle, tvPayStatusTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
