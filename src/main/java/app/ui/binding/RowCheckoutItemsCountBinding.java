/*
 * Binds the checkout item-count row from R.layout.row_checkout_items_count into seven typed child
 * references under a ConstraintLayout root. inflate creates the tree and always routes it through
 * bind, and bind is also the entry point when the row's views already exist. One reference,
 * viewGroupPeople, uses the custom GroupPeopleView class, so the layout must declare that class or
 * a subclass under view_group_people.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.prinelio.app.layers.presentation.subfeatures.groups.people.GroupPeopleView;

public final class RowCheckoutItemsCountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView btnViewAll;

  @NonNull
  public final CheckBox checkboxItemsCount;

  @NonNull
  public final FrameLayout containerItemsError;

  @NonNull
  public final ConstraintLayout layoutPeopleGroup;

  @NonNull
  public final FrameLayout rvHeader;

  @NonNull
  public final TextView tvItemsError;

  @NonNull
  public final GroupPeopleView viewGroupPeople;

  /**
   * Private; the only caller is bind, after all seven lookups have returned non-null views.
   */
  private RowCheckoutItemsCountBinding(@NonNull ConstraintLayout root, @NonNull TextView btnViewAll,
      @NonNull CheckBox checkboxItemsCount, @NonNull FrameLayout containerItemsError,
      @NonNull ConstraintLayout layoutPeopleGroup, @NonNull FrameLayout rvHeader,
      @NonNull TextView tvItemsError, @NonNull GroupPeopleView viewGroupPeople) {
    this.root = root;
    this.btnViewAll = btnViewAll;
    this.checkboxItemsCount = checkboxItemsCount;
    this.containerItemsError = containerItemsError;
    this.layoutPeopleGroup = layoutPeopleGroup;
    this.rvHeader = rvHeader;
    this.tvItemsError = tvItemsError;
    this.viewGroupPeople = viewGroupPeople;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RowCheckoutItemsCountBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent: the row is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCheckoutItemsCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so adding to the parent happens only through the explicit
    // addView. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.row_checkout_items_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCheckoutItemsCountBinding bind(@NonNull View rootView) {
    // The id is recorded before each lookup so the first missing view can be named in the error.
    int id;
    // Each null lookup breaks out of this block, skipping the remaining lookups and the
    // constructor.
    missingId: {
      id = R.id.btn_view_all;
      TextView btnViewAll = ViewBindings.findChildViewById(rootView, id);
      if (btnViewAll == null) {
        break missingId;
      }

      id = R.id.checkbox_items_count;
      CheckBox checkboxItemsCount = ViewBindings.findChildViewById(rootView, id);
      if (checkboxItemsCount == null) {
        break missingId;
      }

      id = R.id.container_items_error;
      FrameLayout containerItemsError = ViewBindings.findChildViewById(rootView, id);
      if (containerItemsError == null) {
        break missingId;
      }

      id = R.id.layout_people_group;
      ConstraintLayout layoutPeopleGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutPeopleGroup == null) {
        break missingId;
      }

      id = R.id.rv_header;
      FrameLayout rvHeader = ViewBindings.findChildViewById(rootView, id);
      if (rvHeader == null) {
        break missingId;
      }

      id = R.id.tv_items_error;
      TextView tvItemsError = ViewBindings.findChildViewById(rootView, id);
      if (tvItemsError == null) {
        break missingId;
      }

      id = R.id.view_group_people;
      // The generic result is cast to GroupPeopleView on assignment. If the layout holds another
      // view type under this id, a ClassCastException is thrown here rather than the missing-view
      // exception.
      GroupPeopleView viewGroupPeople = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupPeople == null) {
        break missingId;
      }

      return new RowCheckoutItemsCountBinding((ConstraintLayout) rootView, btnViewAll,
          checkboxItemsCount, containerItemsError, layoutPeopleGroup, rvHeader, tvItemsError,
          viewGroupPeople);
    }
    // For example, a layout without container_items_error leaves id at R.id.container_items_error
    // after btn_view_all and checkbox_items_count succeed, and the remaining four ids are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
