/*
 * Binds the fragment_employer_refferal layout: a MaterialButton, a ProgressBar and an
 * EpoxyRecyclerView under a ConstraintLayout root. inflate builds the tree and defers to bind,
 * which finds each child by id. bind constructs the binding only when all three exist, so callers
 * may use the fields without null checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentEmployerRefferalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnReferMyCompany;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  private FragmentEmployerRefferalBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnReferMyCompany, @NonNull ProgressBar progressBar,
      @NonNull EpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnReferMyCompany = btnReferMyCompany;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmployerRefferalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmployerRefferalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here with attach false lets the root take layout parameters from it; the
    // addView call below then attaches it once.
    View root = inflater.inflate(R.layout.fragment_employer_refferal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmployerRefferalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnReferMyCompany;
      MaterialButton btnReferMyCompany = ViewBindings.findChildViewById(rootView, id);
      if (btnReferMyCompany == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The recyclerView field is filled from the id rv, not from an id matching the field name,
      // so the layout must keep that id for bind to succeed.
      id = R.id.rv;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentEmployerRefferalBinding((ConstraintLayout) rootView, btnReferMyCompany,
          progressBar, recyclerView);
    }
    // Only the first missing id in button, progress bar, recycler order is reported; with
    // progressBar and rv both gone, the message names progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
