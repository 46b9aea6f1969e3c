/*
 * Binds sheet_upload_photo, a LinearLayout holding a drag handle view and an Epoxy RecyclerView.
 * inflate creates the tree and defers to bind. bind requires both children and throws, naming the
 * first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.prinelio.app.R;

public final class UploadPhotoSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dragView;

  /**
   * This is typed as the Epoxy library's RecyclerView subclass, so its list content is set through
   * that class's own API.
   */
  @NonNull
  public final EpoxyRecyclerView epoxyRecyclerView;

  private UploadPhotoSheetBinding(@NonNull LinearLayout rootView, @NonNull View dragView,
      @NonNull EpoxyRecyclerView epoxyRecyclerView) {
    this.rootView = rootView;
    this.dragView = dragView;
    this.epoxyRecyclerView = epoxyRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadPhotoSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the sheet root gets no container layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadPhotoSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false even when attachToParent is true; addView below attaches instead, so parent
    // must be non-null in that case.
    View root = inflater.inflate(R.layout.sheet_upload_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadPhotoSheetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.dragView;
      View dragView = ViewBindings.findChildViewById(rootView, id);
      if (dragView == null) {
        break missingId;
      }

      id = R.id.epoxy_recycler_view;
      EpoxyRecyclerView epoxyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (epoxyRecyclerView == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root and throws ClassCastException otherwise, after both
      // children are found.
      return new UploadPhotoSheetBinding((LinearLayout) rootView, dragView, epoxyRecyclerView);
    }
    // If dragView is absent, id is still R.id.dragView, and the message ends with that resource's
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
