/*
 * Binds the notification settings screen: four checkboxes and a title under a root
 * ConstraintLayout. Either inflate method creates the view and passes it to bind. bind checks the
 * checkboxes first and the title last, and builds the binding only when all five are found.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;

public final class SettingsNotificationsFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; callers can attach or set it as content, and the checkbox fields are its
   * descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkboxDiscoveryList;

  @NonNull
  public final CheckBox checkboxOffers;

  @NonNull
  public final CheckBox checkboxOrder;

  @NonNull
  public final CheckBox checkboxYums;

  @NonNull
  public final TextView tvTitle;

  private SettingsNotificationsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkboxDiscoveryList, @NonNull CheckBox checkboxOffers,
      @NonNull CheckBox checkboxOrder, @NonNull CheckBox checkboxYums, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.checkboxDiscoveryList = checkboxDiscoveryList;
    this.checkboxOffers = checkboxOffers;
    this.checkboxOrder = checkboxOrder;
    this.checkboxYums = checkboxYums;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsNotificationsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsNotificationsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the inflated root, not the parent, is returned and bound. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_settings_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsNotificationsFragmentBinding bind(@NonNull View rootView) {
    // id holds the latest lookup, so after a break it names the first view not found.
    int id;
    missingId: {
      id = R.id.checkbox_discovery_list;
      CheckBox checkboxDiscoveryList = ViewBindings.findChildViewById(rootView, id);
      if (checkboxDiscoveryList == null) {
        break missingId;
      }

      id = R.id.checkbox_offers;
      CheckBox checkboxOffers = ViewBindings.findChildViewById(rootView, id);
      if (checkboxOffers == null) {
        break missingId;
      }

      id = R.id.checkbox_order;
      CheckBox checkboxOrder = ViewBindings.findChildViewById(rootView, id);
      if (checkboxOrder == null) {
        break missingId;
      }

      id = R.id.checkbox_yums;
      CheckBox checkboxYums = ViewBindings.findChildViewById(rootView, id);
      if (checkboxYums == null) {
        break missingId;
      }

      // Looked up last, so a missing tvTitle is reported only when all four checkboxes were found.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SettingsNotificationsFragmentBinding((ConstraintLayout) rootView,
          checkboxDiscoveryList, checkboxOffers, checkboxOrder, checkboxYums, tvTitle);
    }
    // For example, if checkbox_order is missing, the discovery and offers checkboxes were found,
    // and checkbox_yums and tvTitle are never searched.
    String errorMessage = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(errorMessage);
  }
}
