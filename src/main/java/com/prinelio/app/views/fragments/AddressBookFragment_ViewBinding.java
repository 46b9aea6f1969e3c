/*
 * Binds the address-book fragment to its layout: it assigns the recycler, progress bar, floating
 * add button and empty-text view, routes the button's clicks to onAddNewAddressFabClicked, and
 * reads the list spacing and empty message from resources. unbind clears the four view fields and
 * the button's listener, and throws if called again.
 */
package com.prinelio.app.views.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinelio.app.R;
import com.prinelio.app.views.custom.ScrollAwareFAB;

public class AddressBookFragment_ViewBinding implements Unbinder {
  private AddressBookFragment target;

  private View fabView;

  public AddressBookFragment_ViewBinding(final AddressBookFragment target, View source) {
    this.target = target;

    View view;
    target.rvAddresses = Utils.d(source, R.id.recycler_view, "field 'rvAddresses'", RecyclerView.class);
    target.progressBar = Utils.d(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'fabAddNewAddress' and method 'onAddNewAddressFabClicked'");
    target.fabAddNewAddress = Utils.a(view, R.id.fab, "field 'fabAddNewAddress'", ScrollAwareFAB.class);
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other handlers in these bindings, this one passes the clicked view through.
        target.onAddNewAddressFabClicked(v);
      }
    });
    target.tvEmpty = Utils.d(source, R.id.tv_empty_view, "field 'tvEmpty'", TextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize yields whole pixels; the fragment hands this value to its item
    // decoration.
    target.padding = res.getDimensionPixelSize(R.dimen.spacing_1x);
    target.strEmpty = res.getString(R.string.message_no_address);
  }

  @Override
  public void unbind() {
    AddressBookFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAddresses = null;
    target.progressBar = null;
    target.fabAddNewAddress = null;
    target.tvEmpty = null;

    // fabView is kept because fabAddNewAddress was nulled above.
    fabView.setOnClickListener(null);
    fabView = null;
  }
}
