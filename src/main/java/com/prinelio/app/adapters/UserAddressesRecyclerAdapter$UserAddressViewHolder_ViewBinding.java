/*
 * Connects one address row's views to its holder and wires the row's click handlers. The
 * constructor looks up each required view by ID in the given source view and stores it in the
 * holder's matching field. It gives four of those views a debounced click listener that calls a
 * holder method. It also loads four format strings from the source's resources. unbind reverses
 * this: it nulls the holder's fields and detaches the listeners. It can run only once, after the
 * constructor.
 */
package com.prinelio.app.adapters;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinelio.app.R;

public class UserAddressesRecyclerAdapter$UserAddressViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it is set back to null by unbind, which lets a second unbind call detect
   * that the bindings are already gone.
   */
  private UserAddressesRecyclerAdapter.UserAddressViewHolder target;

  /**
   * Views that carry a click listener, kept so that unbind can remove each listener again.
   */
  private View deleteView;
  private View primaryView;
  private View addressView;
  private View editView;

  public UserAddressesRecyclerAdapter$UserAddressViewHolder_ViewBinding(final UserAddressesRecyclerAdapter.UserAddressViewHolder holder, View source) {
    target = holder;

    View view;
    holder.tvDeliverToLabel = Utils.findRequiredViewAsType(source, R.id.tv_deliver_to_label, "field 'tvDeliverToLabel'", TextView.class);
    holder.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    holder.tvUserArea = Utils.findRequiredViewAsType(source, R.id.tv_user_area, "field 'tvUserArea'", TextView.class);
    holder.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'tvUserAddress'", TextView.class);
    holder.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    holder.btnSelectAddress = Utils.findRequiredViewAsType(source, R.id.btn_change_address, "field 'btnSelectAddress'", Button.class);
    // The description names both the field and the handler method; it appears in the error thrown
    // when the view is not found.
    view = Utils.findRequiredView(source, R.id.btn_delete_address, "field 'btnDeleteAddress' and method 'onDeleteAddressClicked'");
    holder.btnDeleteAddress = Utils.castView(view, R.id.btn_delete_address, "field 'btnDeleteAddress'", Button.class);
    deleteView = view;
    // ButterKnife's debouncing listener drops taps that come in before the previous one has been
    // handled, so a fast double tap deletes only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        holder.onDeleteAddressClicked();
      }
    });
    holder.layoutDimOverlay = Utils.findRequiredViewAsType(source, R.id.layout_dimOverlay, "field 'layoutDimOverlay'", RelativeLayout.class);
    holder.tvDoesntDeliver = Utils.findRequiredViewAsType(source, R.id.tv_doesnt_deliver, "field 'tvDoesntDeliver'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_primary_address, "field 'btnPrimary' and method 'onMarkAsPrimaryClicked'");
    holder.btnPrimary = Utils.castView(view, R.id.btn_primary_address, "field 'btnPrimary'", Button.class);
    primaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        holder.onMarkAsPrimaryClicked();
      }
    });
    // Stored as a plain View, with no cast, because the holder field is declared as View.
    view = Utils.findRequiredView(source, R.id.layout_address, "field 'layoutAddress' and method 'onSelectAddressClicked'");
    holder.layoutAddress = view;
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        holder.onSelectAddressClicked();
      }
    });
    // Only a listener is attached here and no holder field is filled, so unbind has nothing to
    // null for this view besides the listener.
    view = Utils.findRequiredView(source, R.id.btn_edit_address, "method 'onEditAddressClicked'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        holder.onEditAddressClicked();
      }
    });

    // The strings are resolved through the row view's own context, so they follow that context's
    // configuration.
    Resources res = source.getContext().getResources();
    holder.strNotDeliver = res.getString(R.string.label_not_deliver_address);
    holder.strBuilding = res.getString(R.string.label_address_building);
    holder.strFloor = res.getString(R.string.label_address_floor);
    holder.strApt = res.getString(R.string.label_address_apartment);
  }

  @Override
  public void unbind() {
    UserAddressesRecyclerAdapter.UserAddressViewHolder target = this.target;
    // A second unbind call fails here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are, so the check above rejects any later call.
    this.target = null;

    target.tvDeliverToLabel = null;
    target.tvUserName = null;
    target.tvUserArea = null;
    target.tvUserAddress = null;
    target.tvUserPhone = null;
    target.btnSelectAddress = null;
    target.btnDeleteAddress = null;
    target.layoutDimOverlay = null;
    target.tvDoesntDeliver = null;
    target.btnPrimary = null;
    target.layoutAddress = null;

    // Removing each listener drops the anonymous listener's reference to the holder, so the row
    // view no longer keeps the holder reachable.
    deleteView.setOnClickListener(null);
    deleteView = null;
    primaryView.setOnClickListener(null);
    primaryView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    editView.setOnClickListener(null);
    editView = null;
  }
}
