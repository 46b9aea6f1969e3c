/*
 * Wraps the inflated fragment_call_online_bottom layout so callers reach its drag handle and its
 * EpoxyRecyclerView through typed fields instead of repeated id lookups. The inflate overloads
 * build the view tree and hand its root to bind, which resolves each child by id and builds one
 * instance with final fields. bind can also wrap a tree inflated elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.prinelio.app.R;

public final class CallOnlineBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself rather than looking it up by id.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final View dragView;

  @NonNull
  public final EpoxyRecyclerView epoxyRecyclerView;

  private CallOnlineBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull View dragView,
      @NonNull EpoxyRecyclerView epoxyRecyclerView) {
    this.rootView = rootView;
    this.layout = layout;
    this.dragView = dragView;
    this.epoxyRecyclerView = epoxyRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallOnlineBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallOnlineBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the call return the layout root rather than the
    // parent, and bind needs that root. parent still supplies layout params, and the root is added
    // by hand afterwards. A true flag with a null parent throws from addView.
    View root = inflater.inflate(R.layout.fragment_call_online_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallOnlineBottomBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      ConstraintLayout layout = (ConstraintLayout) rootView;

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

      return new CallOnlineBottomBinding((ConstraintLayout) rootView, layout, dragView,
          epoxyRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
