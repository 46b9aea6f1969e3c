/*
 * Binds the campaign-activation layout to three typed children under a ConstraintLayout root: a
 * verify button, a ProgressBar and an EpoxyRecyclerView. inflate builds the view tree and passes
 * it to bind. bind resolves each child by id and throws a NullPointerException naming the first
 * one not found.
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

public final class FragmentCampaignActivationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnVerifyPassCode;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EpoxyRecyclerView rv;

  private FragmentCampaignActivationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnVerifyPassCode, @NonNull ProgressBar progressBar,
      @NonNull EpoxyRecyclerView rv) {
    this.rootView = rootView;
    this.btnVerifyPassCode = btnVerifyPassCode;
    this.progressBar = progressBar;
    this.rv = rv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCampaignActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCampaignActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The inflated root, not the parent, is returned
    // and attached below if requested.
    View root = inflater.inflate(R.layout.fragment_campaign_activation, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCampaignActivationBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so a break reports exactly the view that failed.
    int id;
    missingId: {
      id = R.id.btnVerifyPassCode;
      MaterialButton btnVerifyPassCode = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyPassCode == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv;
      EpoxyRecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The root cast runs only after all three children are found. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new FragmentCampaignActivationBinding((ConstraintLayout) rootView,
          btnVerifyPassCode, progressBar, rv);
    }
    // For example, if btnVerifyPassCode and progressBar exist but rv does not, id still holds
    // R.id.rv and the message ends in id/rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
