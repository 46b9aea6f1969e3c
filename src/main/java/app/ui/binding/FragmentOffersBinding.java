/*
 * Holds direct references to the views of R.layout.fragment_offers so callers do not need repeated
 * lookups. Callers get an instance from inflate, which builds the view tree and hands it to bind,
 * or from bind on a tree that already exists. bind looks up btnArea, rvOffers and tvDeliverToLabel
 * in that order and stops at the first one that is absent. The private constructor sets every
 * reference once, in final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;

/**
 * Instances exist only fully populated, because the constructor is private and bind calls it only
 * after all three lookups succeed.
 */
public final class FragmentOffersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final MaterialButton btnArea;

  @NonNull
  public final EpoxyRecyclerView rvOffers;

  @NonNull
  public final AppCompatTextView tvDeliverToLabel;

  private FragmentOffersBinding(@NonNull ConstraintLayout root, @NonNull MaterialButton btnArea,
      @NonNull EpoxyRecyclerView rvOffers, @NonNull AppCompatTextView tvDeliverToLabel) {
    this.root = root;
    this.btnArea = btnArea;
    this.rvOffers = rvOffers;
    this.tvDeliverToLabel = tvDeliverToLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentOffersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view to it. Attaching happens explicitly below, so attachToParent set to
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_offers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOffersBinding bind(@NonNull View rootView) {
    // The id is recorded before each lookup so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btnArea;
      MaterialButton btnArea = ViewBindings.findChildViewById(rootView, id);
      if (btnArea == null) {
        break missingId;
      }

      id = R.id.rvOffers;
      EpoxyRecyclerView rvOffers = ViewBindings.findChildViewById(rootView, id);
      if (rvOffers == null) {
        break missingId;
      }

      id = R.id.tv_deliver_to_label;
      AppCompatTextView tvDeliverToLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliverToLabel == null) {
        break missingId;
      }

      // The cast assumes the layout's top-level element is a ConstraintLayout; binding any other
      // kind of root view throws ClassCastException here.
      return new FragmentOffersBinding((ConstraintLayout) rootView, btnArea, rvOffers,
          tvDeliverToLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
