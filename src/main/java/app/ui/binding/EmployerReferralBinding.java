/*
 * Gives typed access to the logo, title and description of the employer_referral_descreption
 * layout, whose root is a CardView. inflate creates the tree and bind resolves the three children
 * in order, then builds the binding. bind throws, naming the first absent id, rather than
 * returning nulls.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;

@SuppressWarnings("all")
public final class EmployerReferralBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView title;

  /**
   * The parameters run logo, description, title, which differs from the field order. Callers must
   * follow this list.
   */
  private EmployerReferralBinding(@NonNull CardView rootView, @NonNull ImageView logo,
      @NonNull TextView description, @NonNull TextView title) {
    this.rootView = rootView;
    this.logo = logo;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EmployerReferralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmployerReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the parent's layout parameters. A true flag
    // attaches the root by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.employer_referral_descreption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmployerReferralBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // If ivLogo and tvTitle are both missing, the error names ivLogo, because lookups stop at
      // the first null.
      id = R.id.ivLogo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The CardView cast happens only after all three children are found. A root of another type
      // that has these children throws ClassCastException here.
      return new EmployerReferralBinding((CardView) rootView, logo, description, title);
    }
    // Here id still holds the failed lookup, so its resource name identifies the view that is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
