/*
 * Binds the campaign activation code layout to public final fields: a LinearLayout with a title, a
 * description, a logo, a code entry field with its input layout, and a list of tips between a tips
 * title and a footer. Both inflate overloads lead into bind, which resolves eight children by id
 * in a fixed order. The first absent one ends the labeled block, and a NullPointerException
 * reports that id by resource name. A successful bind yields an object whose every field is
 * non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class LayoutCampaignActivationCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etActivationCode;

  @NonNull
  public final ImageView ivCampaignActivationLogo;

  /**
   * This class sets no adapter or layout manager on the list, so that work is left to whoever
   * holds the binding.
   */
  @NonNull
  public final RecyclerView rvActivationTips;

  @NonNull
  public final TextInputLayout tilActivationCode;

  @NonNull
  public final TextView tvActivationTipsFooter;

  @NonNull
  public final TextView tvActivationTipsTitle;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private LayoutCampaignActivationCodeBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etActivationCode, @NonNull ImageView ivCampaignActivationLogo,
      @NonNull RecyclerView rvActivationTips, @NonNull TextInputLayout tilActivationCode,
      @NonNull TextView tvActivationTipsFooter, @NonNull TextView tvActivationTipsTitle,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etActivationCode = etActivationCode;
    this.ivCampaignActivationLogo = ivCampaignActivationLogo;
    this.rvActivationTips = rvActivationTips;
    this.tilActivationCode = tilActivationCode;
    this.tvActivationTipsFooter = tvActivationTipsFooter;
    this.tvActivationTipsTitle = tvActivationTipsTitle;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCampaignActivationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so the
    // root's layout attributes take effect only once it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCampaignActivationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind always receives the layout's own root, not the parent.
    // attachToParent then adds it explicitly and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_campaign_activation_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCampaignActivationCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.etActivationCode;
      // The lookup's generic return is assigned to a typed local, so a view with this id but the
      // wrong class throws ClassCastException instead of breaking out.
      TextInputEditText etActivationCode = ViewBindings.findChildViewById(rootView, id);
      if (etActivationCode == null) {
        break missingId;
      }

      id = R.id.ivCampaignActivationLogo;
      ImageView ivCampaignActivationLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCampaignActivationLogo == null) {
        break missingId;
      }

      id = R.id.rvActivationTips;
      RecyclerView rvActivationTips = ViewBindings.findChildViewById(rootView, id);
      if (rvActivationTips == null) {
        break missingId;
      }

      id = R.id.tilActivationCode;
      TextInputLayout tilActivationCode = ViewBindings.findChildViewById(rootView, id);
      if (tilActivationCode == null) {
        break missingId;
      }

      id = R.id.tvActivationTipsFooter;
      TextView tvActivationTipsFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvActivationTipsFooter == null) {
        break missingId;
      }

      id = R.id.tvActivationTipsTitle;
      TextView tvActivationTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivationTipsTitle == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; otherwise
      // ClassCastException.
      return new LayoutCampaignActivationCodeBinding((LinearLayout) rootView, etActivationCode,
          ivCampaignActivationLogo, rvActivationTips, tilActivationCode, tvActivationTipsFooter,
          tvActivationTipsTitle, tvDescription, tvTitle);
    }
    // Reached only through a break, with id set to the lookup that returned null. For example, a
    // missing tvDescription yields a message ending in id/tvDescription.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
