/*
 * Binds the pending campaign screen: a logo, a title, a description, a screen header, one button
 * and a toolbar area. inflate creates the layout detached and attaches it on request before
 * calling bind. bind resolves six children in order and throws on the first missing id; otherwise
 * it casts the root to ConstraintLayout and returns the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;

public final class PendingCampaignBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Bound by the generic id btn; a layout using this binding needs a MaterialButton under exactly
   * that id.
   */
  public final MaterialButton btn;

  public final ImageView ivLogo;

  /**
   * Filled from the id toolbar but typed as ConstraintLayout; the view with that id must be a
   * ConstraintLayout or the assignment throws ClassCastException.
   */
  public final ConstraintLayout toolbarLayout;

  public final TextView tvDescription;

  public final TextView tvScreenHeader;

  public final TextView tvTitle;

  private PendingCampaignBinding(ConstraintLayout rootView, MaterialButton btn, ImageView ivLogo,
      ConstraintLayout toolbarLayout, TextView tvDescription, TextView tvScreenHeader,
      TextView tvTitle) {
    this.rootView = rootView;
    this.btn = btn;
    this.ivLogo = ivLogo;
    this.toolbarLayout = toolbarLayout;
    this.tvDescription = tvDescription;
    this.tvScreenHeader = tvScreenHeader;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PendingCampaignBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PendingCampaignBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is applied by the addView below, not by the inflater, so parent must be
    // non-null when it is true.
    View root = inflater.inflate(R.layout.fragment_pending_campaign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PendingCampaignBinding bind(View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // The first missing id in the order btn, ivLogo, toolbar, tvDescription, tvScreenHeader,
    // tvTitle is the one reported.
    missingId: {
      id = R.id.btn;
      MaterialButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvScreenHeader;
      TextView tvScreenHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenHeader == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PendingCampaignBinding((ConstraintLayout) rootView, btn, ivLogo, toolbarLayout,
          tvDescription, tvScreenHeader, tvTitle);
    }
    // Example: "Missing required view with ID: com.prinelio.app:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
