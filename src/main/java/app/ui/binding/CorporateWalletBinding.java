/*
 * Wraps one inflated layout, made of a button, an illustration image and title and description
 * texts, in a binding whose final fields give typed access to those views. inflate inflates the
 * layout resource and passes the root to bind. bind finds each child by id, checking the button,
 * image, description and title in that order. The first missing one aborts construction with an
 * exception naming it, so a caller never receives a partly filled binding.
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

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;

public final class CorporateWalletBinding implements ViewBinding {
  /**
   * Set only from the root view given to bind; getRoot returns this for attaching or detaching the
   * whole layout.
   */
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton checkItOutButton;

  @NonNull
  public final ImageView walletIllustration;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  private CorporateWalletBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton checkItOutButton, @NonNull ImageView walletIllustration,
      @NonNull TextView description, @NonNull TextView title) {
    this.rootView = rootView;
    this.checkItOutButton = checkItOutButton;
    this.walletIllustration = walletIllustration;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CorporateWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CorporateWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching, then calling addView only on request, lets one path serve both
    // cases; attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.view_corporate_deposite_bussiness_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CorporateWalletBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that, after a break, the code below the block can
    // report which view was absent.
    missingId: {
      id = R.id.btnCheckItOut;
      MaterialButton checkItOutButton = ViewBindings.findChildViewById(rootView, id);
      if (checkItOutButton == null) {
        break missingId;
      }

      id = R.id.ivWalletIllustration;
      ImageView walletIllustration = ViewBindings.findChildViewById(rootView, id);
      if (walletIllustration == null) {
        break missingId;
      }

      // If both the description and the title were missing, only tvDesc is reported, because this
      // lookup runs first and breaks out immediately.
      id = R.id.tvDesc;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All four lookups succeeded; the root is cast here, so a root that is not a
      // ConstraintLayout fails with ClassCastException at this point.
      return new CorporateWalletBinding((ConstraintLayout) rootView, checkItOutButton,
          walletIllustration, description, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the missing view's resource name appended to a fixed
    // prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
