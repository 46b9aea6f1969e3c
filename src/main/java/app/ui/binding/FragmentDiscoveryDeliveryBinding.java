/*
 * Inflates or wraps fragment_discovery_delivery, a CoordinatorLayout that holds an included home
 * header, a progress bar and a recycler view. bind finds each of them by id in order and throws a
 * NullPointerException naming the first missing id. The header is found as a plain View and then
 * handed to HomeHeaderBinding.bind, so this binding exposes a nested binding for it rather than
 * the view itself. That nested call runs before the progress bar and list are looked up.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;

public final class FragmentDiscoveryDeliveryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  /**
   * Nested binding for the included header, built from the view found under layout_home_header.
   */
  @NonNull
  public final HomeHeaderBinding layoutHomeHeader;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentDiscoveryDeliveryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull HomeHeaderBinding layoutHomeHeader, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView) {
    this.root = rootView;
    this.layoutHomeHeader = layoutHomeHeader;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentDiscoveryDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoveryDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_discovery_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoveryDeliveryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves the failing id in place for the
      // message after the block.
      id = R.id.layout_home_header;
      View layoutHomeHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHomeHeader == null) {
        break missingId;
      }
      // Here only the included view itself is checked for null; checking what lies inside it is
      // left to HomeHeaderBinding.bind, and any exception that call throws ends bind before
      // progressBar is searched.
      HomeHeaderBinding layoutHomeHeader_binding = HomeHeaderBinding.bind(layoutHomeHeader);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast passes only if the root is a CoordinatorLayout; otherwise ClassCastException is
      // thrown here, after all lookups have passed.
      return new FragmentDiscoveryDeliveryBinding((CoordinatorLayout) rootView,
          layoutHomeHeader_binding, progressBar, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
