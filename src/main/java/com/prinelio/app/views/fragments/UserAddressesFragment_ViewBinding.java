/*
 * Connects a UserAddressesFragment to its inflated layout. It looks up the list, progress bar, add
 * button and empty-text views by id, reads the background colour, spacing and empty message from
 * resources, and routes add-button clicks to onAddNewAddressFabClicked. unbind clears the view
 * fields and removes the click listener. The colour, dimension and string fields are left as they
 * were.
 */
package com.prinelio.app.views.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinelio.app.R;
import com.prinelio.app.views.custom.ScrollAwareFAB;

public class UserAddressesFragment_ViewBinding implements Unbinder {
  private UserAddressesFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View addButtonView;

  public UserAddressesFragment_ViewBinding(final UserAddressesFragment target, View source) {
    this.target = target;

    View view;
    target.rvAddresses = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rvAddresses'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // One lookup serves both the field and the click handler, so both refer to the same view.
    view = Utils.findRequiredView(source, R.id.fab, "field 'fabAddNewAddress' and method 'onAddNewAddressFabClicked'");
    target.fabAddNewAddress = Utils.castView(view, R.id.fab, "field 'fabAddNewAddress'", ScrollAwareFAB.class);
    addButtonView = view;
    // The debouncing listener guards against repeated rapid clicks starting several new-address
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddNewAddressFabClicked(p0);
      }
    });
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'tvEmpty'", TextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // The colour is resolved through the layout's own context, so it follows that context's
    // resources.
    target.bgColor = ContextCompat.getColor(context, R.color.white_smoke);
    // The dimension is converted to whole pixels, the unit SpacingItemDecoration receives.
    target.padding = res.getDimensionPixelSize(R.dimen.spacing_1x);
    target.strEmpty = res.getString(R.string.message_no_address);
  }

  @Override
  public void unbind() {
    UserAddressesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAddresses = null;
    target.progressBar = null;
    target.fabAddNewAddress = null;
    target.tvEmpty = null;

    // Removing the listener drops the anonymous listener, which holds a reference to the fragment.
    addButtonView.setOnClickListener(null);
    addButtonView = null;
  }
}
