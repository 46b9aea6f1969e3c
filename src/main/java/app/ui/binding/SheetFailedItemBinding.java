/*
 * Holds typed references to a sheet showing failed items: a warning image, a title, an Epoxy
 * RecyclerView of items and a retry button, under a ConstraintLayout root. The inflate overloads
 * inflate that layout and pass the root to bind. bind looks up the four children in order and
 * returns the holder or throws.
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

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;

public final class SheetFailedItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final ImageView imgWarning;

  @NonNull
  public final EpoxyRecyclerView recyclerItems;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so a holder exists only after bind has found all four views.
   */
  private SheetFailedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnRetry, @NonNull ImageView imgWarning,
      @NonNull EpoxyRecyclerView recyclerItems, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.imgWarning = imgWarning;
    this.recyclerItems = recyclerItems;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetFailedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetFailedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the sheet's root. Attaching afterwards requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.sheet_failed_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetFailedItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this order, so with both btn_retry and tvTitle missing only btn_retry is
      // reported.
      id = R.id.btn_retry;
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.img_warning;
      ImageView imgWarning = ViewBindings.findChildViewById(rootView, id);
      if (imgWarning == null) {
        break missingId;
      }

      id = R.id.recycler_items;
      EpoxyRecyclerView recyclerItems = ViewBindings.findChildViewById(rootView, id);
      if (recyclerItems == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens last, after every lookup, and throws ClassCastException
      // for a different root type.
      return new SheetFailedItemBinding((ConstraintLayout) rootView, btnRetry, imgWarning,
          recyclerItems, tvTitle);
    }
    // getResourceName turns the int id into its resource name for the message. The error is a
    // NullPointerException, never a holder with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
