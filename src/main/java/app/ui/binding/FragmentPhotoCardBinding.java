/*
 * Inflates or wraps fragment_photo_card, a ConstraintLayout with a photo area, a comment list, a
 * comment-count label, a see-all button and a plain view used as a border. inflate creates the
 * tree and passes its root to bind. bind checks five ids in a fixed order and throws a
 * NullPointerException naming the first one missing; otherwise it builds the binding through the
 * private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.prinelio.app.views.custom.PhotoView;
import com.google.android.material.button.MaterialButton;

public final class FragmentPhotoCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Typed only as View, so a widget of any type under border_comments satisfies the lookup.
   */
  @NonNull
  public final View borderComments;

  @NonNull
  public final MaterialButton btnSeeAll;

  /**
   * PhotoView comes from the app's own views package. The generic lookup result is assigned to
   * this type, so a different widget under layoutPhoto fails with ClassCastException rather than a
   * NullPointerException.
   */
  @NonNull
  public final PhotoView layoutPhoto;

  @NonNull
  public final RecyclerView rvComments;

  @NonNull
  public final TextView tvNumComments;

  private FragmentPhotoCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull View borderComments, @NonNull MaterialButton btnSeeAll,
      @NonNull PhotoView layoutPhoto, @NonNull RecyclerView rvComments,
      @NonNull TextView tvNumComments) {
    this.root = rootView;
    this.borderComments = borderComments;
    this.btnSeeAll = btnSeeAll;
    this.layoutPhoto = layoutPhoto;
    this.rvComments = rvComments;
    this.tvNumComments = tvNumComments;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentPhotoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the call returns the layout's root and not parent; addView
    // below does the attaching when it is asked for.
    View root = inflater.inflate(R.layout.fragment_photo_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, and a null result breaks out with id still naming that view. For
    // example, a layout missing only rv_comments reports that id even though the three views
    // before it were found.
    missingId: {
      id = R.id.border_comments;
      View borderComments = ViewBindings.findChildViewById(rootView, id);
      if (borderComments == null) {
        break missingId;
      }

      id = R.id.btn_see_all;
      MaterialButton btnSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeAll == null) {
        break missingId;
      }

      id = R.id.layoutPhoto;
      PhotoView layoutPhoto = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhoto == null) {
        break missingId;
      }

      id = R.id.rv_comments;
      RecyclerView rvComments = ViewBindings.findChildViewById(rootView, id);
      if (rvComments == null) {
        break missingId;
      }

      id = R.id.tv_num_comments;
      TextView tvNumComments = ViewBindings.findChildViewById(rootView, id);
      if (tvNumComments == null) {
        break missingId;
      }

      return new FragmentPhotoCardBinding((ConstraintLayout) rootView, borderComments, btnSeeAll,
          layoutPhoto, rvComments, tvNumComments);
    }
    // getResourceName gives the package-qualified name of the failing id, so the message shows a
    // readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
