/*
 * Collects typed references to the delivery fragment layout: its app bar, two toolbars, filter and
 * notification buttons, two search views, an Epoxy list and three included sub-layouts wrapped in
 * their own bindings. bind looks up each id in a fixed order. For each sub-layout it hands the
 * found view to that binding's own bind, so one call checks the whole tree. The first missing view
 * ends the walk with a NullPointerException naming its id. Otherwise the root is cast to
 * CoordinatorLayout and every reference goes into one instance whose fields are final.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.prinelio.app.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;

public final class FragmentDeliveryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageButton filterButton;

  /**
   * Both this and filterButton are required. bind fails if either id is absent, even though a
   * caller may only use one of them.
   */
  @NonNull
  public final ImageButton filterButtonV2;

  @NonNull
  public final ImageButton notificationsButtonV2;

  /**
   * Nested binding built from the view found under includeDeliveryToAreaHeader, so its fields
   * point into this same view tree rather than a separate inflation.
   */
  @NonNull
  public final DeliveryToAreaHeaderBinding deliveryToAreaHeader;

  @NonNull
  public final DeliveryToAreaHeaderV2Binding deliveryToAreaHeaderV2;

  @NonNull
  public final HorizontalLoaderBinding horizontalLoader;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final TextView searchView;

  @NonNull
  public final Chip searchViewV2;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialToolbar toolbarV2;

  private FragmentDeliveryBinding(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appBar,
      @NonNull ImageButton filterButton, @NonNull ImageButton filterButtonV2,
      @NonNull ImageButton notificationsButtonV2,
      @NonNull DeliveryToAreaHeaderBinding deliveryToAreaHeader,
      @NonNull DeliveryToAreaHeaderV2Binding deliveryToAreaHeaderV2,
      @NonNull HorizontalLoaderBinding horizontalLoader, @NonNull EpoxyRecyclerView recyclerView,
      @NonNull TextView searchView, @NonNull Chip searchViewV2, @NonNull MaterialToolbar toolbar,
      @NonNull MaterialToolbar toolbarV2) {
    this.root = root;
    this.appBar = appBar;
    this.filterButton = filterButton;
    this.filterButtonV2 = filterButtonV2;
    this.notificationsButtonV2 = notificationsButtonV2;
    this.deliveryToAreaHeader = deliveryToAreaHeader;
    this.deliveryToAreaHeaderV2 = deliveryToAreaHeaderV2;
    this.horizontalLoader = horizontalLoader;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.searchViewV2 = searchViewV2;
    this.toolbar = toolbar;
    this.toolbarV2 = toolbarV2;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only for layout params; attaching happens afterwards through addView,
   * which throws if parent is null while attachToParent is true.
   */
  @NonNull
  public static FragmentDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeliveryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.img_filter;
      ImageButton filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.imgFilterV2;
      ImageButton filterButtonV2 = ViewBindings.findChildViewById(rootView, id);
      if (filterButtonV2 == null) {
        break missingId;
      }

      id = R.id.imgNotificationsV2;
      ImageButton notificationsButtonV2 = ViewBindings.findChildViewById(rootView, id);
      if (notificationsButtonV2 == null) {
        break missingId;
      }

      // The view found here becomes the root for DeliveryToAreaHeaderBinding.bind. That call
      // checks its own children and can throw with its own missing id before any lookup below
      // runs.
      id = R.id.includeDeliveryToAreaHeader;
      View deliveryToAreaHeader = ViewBindings.findChildViewById(rootView, id);
      if (deliveryToAreaHeader == null) {
        break missingId;
      }
      DeliveryToAreaHeaderBinding binding_deliveryToAreaHeader = DeliveryToAreaHeaderBinding.bind(deliveryToAreaHeader);

      id = R.id.includeDeliveryToAreaHeaderV2;
      View deliveryToAreaHeaderV2 = ViewBindings.findChildViewById(rootView, id);
      if (deliveryToAreaHeaderV2 == null) {
        break missingId;
      }
      DeliveryToAreaHeaderV2Binding binding_deliveryToAreaHeaderV2 = DeliveryToAreaHeaderV2Binding.bind(deliveryToAreaHeaderV2);

      // The loader is bound the same way as the headers. A failure inside
      // HorizontalLoaderBinding.bind surfaces from that class, not from the error path at the end
      // of this method.
      id = R.id.includeHorizontalLoader;
      View horizontalLoader = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLoader == null) {
        break missingId;
      }
      HorizontalLoaderBinding binding_horizontalLoader = HorizontalLoaderBinding.bind(horizontalLoader);

      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchView;
      TextView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.searchViewV2;
      Chip searchViewV2 = ViewBindings.findChildViewById(rootView, id);
      if (searchViewV2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarV2;
      MaterialToolbar toolbarV2 = ViewBindings.findChildViewById(rootView, id);
      if (toolbarV2 == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The cast throws ClassCastException
      // if rootView is not a CoordinatorLayout.
      return new FragmentDeliveryBinding((CoordinatorLayout) rootView, appBar, filterButton,
          filterButtonV2, notificationsButtonV2, binding_deliveryToAreaHeader,
          binding_deliveryToAreaHeaderV2, binding_horizontalLoader, recyclerView, searchView,
          searchViewV2, toolbar, toolbarV2);
    }
    // id holds whichever lookup failed. For example, if only toolbarV2 is absent, id is
    // R.id.toolbarV2 and the message names that view alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
