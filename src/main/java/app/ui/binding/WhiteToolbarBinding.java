/*
 * Binds view_toolbar_white_v2, whose root is itself a MaterialToolbar, so the binding holds that
 * single view twice: as rootView and as the public toolbar field. bind does no id lookups and
 * cannot report a missing view; it only checks for null and casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinelio.app.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class WhiteToolbarBinding implements ViewBinding {
  @NonNull
  private final MaterialToolbar rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  private WhiteToolbarBinding(@NonNull MaterialToolbar rootView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public MaterialToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static WhiteToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhiteToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout params only; attachment happens through addView when the flag is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_toolbar_white_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhiteToolbarBinding bind(@NonNull View rootView) {
    // The explicit null check throws a NullPointerException with the message rootView before the
    // cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws a ClassCastException if the root is not a MaterialToolbar; the same view
    // then fills both constructor arguments.
    MaterialToolbar toolbar = (MaterialToolbar) rootView;

    return new WhiteToolbarBinding((MaterialToolbar) rootView, toolbar);
  }
}
