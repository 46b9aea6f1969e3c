/*
 * Wraps the horizontal_loader layout, whose root is itself the ProgressBar. There are no child
 * lookups, so binding only checks for null and casts the given view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinelio.app.R;

/** View binding for the horizontal loader. */
public final class HorizontalLoaderBinding implements ViewBinding {
  @NonNull private final ProgressBar rootView;

  /**
   * Same object as rootView; both come from the single cast in bind.
   */
  @NonNull public final ProgressBar progressBar;

  private HorizontalLoaderBinding(@NonNull ProgressBar rootView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizontalLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HorizontalLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added to parent by hand when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.horizontal_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HorizontalLoaderBinding bind(@NonNull View rootView) {
    // With no child lookup to fail, this explicit check is the only guard that rejects a null root
    // with a named message. A root that is not a ProgressBar fails at the cast below with a
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ProgressBar progressBar = (ProgressBar) rootView;

    return new HorizontalLoaderBinding((ProgressBar) rootView, progressBar);
  }
}
