/*
 * Binds the fragment_special_offers layout: a LinearLayout root with a back button, a toolbar
 * title, an EpoxyRecyclerView of offers, and two included sub-layouts for a delivery-area header
 * and a horizontal loader. bind resolves the five children in field order and wraps each include's
 * root in that include's binding. It then builds one instance, or throws naming the first child
 * that is missing. inflate builds the tree and hands its root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.prinelio.app.R;

public final class SpecialOffersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final IncludeDeliveryToAreaHeaderBinding includeDeliveryToAreaHeader;

  /**
   * Holds the included loader's binding, of type HorizontalLoaderBinding, not a bare widget.
   */
  @NonNull
  public final HorizontalLoaderBinding progressBar;

  @NonNull
  public final EpoxyRecyclerView rvOffers;

  @NonNull
  public final AppCompatTextView tvToolbarTitle;

  private SpecialOffersBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton btnBack,
      @NonNull IncludeDeliveryToAreaHeaderBinding includeDeliveryToAreaHeader,
      @NonNull HorizontalLoaderBinding progressBar, @NonNull EpoxyRecyclerView rvOffers,
      @NonNull AppCompatTextView tvToolbarTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.includeDeliveryToAreaHeader = includeDeliveryToAreaHeader;
    this.progressBar = progressBar;
    this.rvOffers = rvOffers;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialOffersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the value is the fragment root. When attachToParent is
    // true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_special_offers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialOffersBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnBack;
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.includeDeliveryToAreaHeader;
      // Fetched as a plain View because the include's own binding, not this class, resolves its
      // inner views.
      View includeDeliveryToAreaHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeDeliveryToAreaHeader == null) {
        break missingId;
      }
      // Bound before the next lookup, so an exception inside the nested bind surfaces before
      // progressBar or any later id is checked.
      IncludeDeliveryToAreaHeaderBinding binding_includeDeliveryToAreaHeader = IncludeDeliveryToAreaHeaderBinding.bind(includeDeliveryToAreaHeader);

      id = R.id.progressBar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      HorizontalLoaderBinding binding_progressBar = HorizontalLoaderBinding.bind(progressBar);

      id = R.id.rvOffers;
      EpoxyRecyclerView rvOffers = ViewBindings.findChildViewById(rootView, id);
      if (rvOffers == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      AppCompatTextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a LinearLayout throws ClassCastException only
      // after every child is found.
      return new SpecialOffersBinding((LinearLayout) rootView, btnBack,
          binding_includeDeliveryToAreaHeader, binding_progressBar, rvOffers, tvToolbarTitle);
    }
    // For example, a layout without rvOffers leaves id at R.id.rvOffers, and the message ends in
    // id/rvOffers.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
