/*
 * Shows the user's saved addresses in a RecyclerView and turns list actions into presenter calls
 * or callbacks to the host. Deletion is optimistic: the row is removed at once, its position is
 * remembered by UUID, and that entry is later either dropped on success or used to reinsert the
 * row when handleError receives a DeleteAddressException. updateAddresses diffs the shown list
 * against a new one, then refills the list in place. With the basket flag set, the basket's area
 * and zone drive loading and adding; otherwise the selected area and zone are used.
 */
package com.prinelio.app.views.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import c.e.g_2;

import com.prinelio.app.R;
import com.prinelio.app.adapters.UserAddressesRecyclerAdapter;
import com.prinelio.app.prinelioApplication;
import com.prinelio.app.analytics.AnalyticsEventBuilder;
import com.prinelio.app.exceptions.DeleteAddressException;
import com.prinelio.app.managers.AreaManager;
import com.prinelio.app.managers.LocationRepository;
import com.prinelio.app.models.database_entities.Area;
import com.prinelio.app.models.database_entities.Basket;
import com.prinelio.app.models.database_entities.City;
import com.prinelio.app.models.database_entities.RestaurantDBEntity;
import com.prinelio.app.models.database_entities.UserAddress;
import com.prinelio.app.models.database_entities.Zone;
import com.prinelio.app.presenters.AddressBookPresenter;
import com.prinelio.app.presenters.AddressBookView;
import com.prinelio.app.presenters.BaseAddressBookPresenter;
import com.prinelio.app.utils.DisplayUtils;
import com.prinelio.app.utils.DialogUtils;
import com.prinelio.app.views.custom.ScrollAwareFAB;
import com.prinelio.app.views.custom.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class AddressBookFragment extends BaseFragment implements AddressBookView, UserAddressesRecyclerAdapter.OnAddressActionListener {

    // Adapter positions of addresses whose deletion is still pending, keyed by address UUID
    private final g_2<String, Integer> pendingDeletePositions = new g_2<>();
    /**
     * This and the other bound members are filled by the binding class when onCreateView calls
     * ButterKnife.bind; view fields are null before that and after unbind.
     */
    @BindString
    String strEmpty;
    @BindView
    ProgressBar progressBar;
    @BindDimen
    int padding;
    @BindView
    TextView tvEmpty;
    @BindView
    RecyclerView rvAddresses;
    @BindView
    ScrollAwareFAB fabAddNewAddress;
    private List<UserAddress> addresses;
    private UserAddressesRecyclerAdapter adapter;
    private AddressBookListener listener;
    /**
     * Non-null only when the fragment was created with the basket flag and the presenter returned
     * a basket.
     */
    private Basket basket;
    private Context context;

    private static final String ARG_USE_BASKET = "USE_BASKET";

    /**
     * The flag is read back in onCreate; passing false, or creating the fragment without
     * arguments, leaves basket null.
     */
    public static AddressBookFragment newInstance(boolean useBasket) {
        AddressBookFragment fragment = new AddressBookFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_USE_BASKET, useBasket);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupRecyclerView() {
        rvAddresses.setBackgroundColor(getResources().getColor(R.color.background));
        // Needs addresses from onCreate and the bound rvAddresses and padding, so it only runs
        // from onViewCreated.
        adapter = new UserAddressesRecyclerAdapter(addresses, null, false, this);
        rvAddresses.h(new SpacingItemDecoration(padding, 1, DisplayUtils.isRtl(context)));
        rvAddresses.setAdapter(adapter);
        ((SimpleItemAnimator) rvAddresses.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Only DeleteAddressException is handled here, by showing a toast and reinserting the removed
     * row, and true is returned for it; any other error goes to the base fragment's handling.
     */
    @Override
    protected boolean handleError(Throwable error) {
        if (error instanceof DeleteAddressException) {
            DialogUtils.showToast(getContext(), R.string.message_failed_delete_address, 0);
            restoreDeletedAddress(((DeleteAddressException) error).getAddress());
            return true;
        }
        return super.handleError(error);
    }

    /**
     * The position is recorded before the row is removed so a failed delete can put it back at the
     * same index. Example: deleting the row at position 2 stores uuid→2; on failure the address is
     * reinserted at 2.
     */
    private void deleteAddress(UserAddress address, int position) {
        prinelioApplication.getAnalytics().trackAction("Action: Delete Address");
        pendingDeletePositions.put(address.getUuid(), position);
        adapter.removeAddress(position);
        ((AddressBookPresenter) presenter).deleteAddress(address);
    }

    private void onDeleteConfirmed(UserAddress address, int position, DialogInterface dialogInterface, int i) {
        deleteAddress(address, position);
    }

    /**
     * Takes the stored position out of the map, so each failure restores its row once.
     */
    private void restoreDeletedAddress(UserAddress address) {
        Integer position = pendingDeletePositions.remove(address.getUuid());
        adapter.insertAddress(address, position);
    }

    /**
     * Shows the empty message only if the presenter reports empty and the local list is also null
     * or empty; e.g. isEmpty true with two addresses already in the list still hides it.
     */
    @Override
    public void showEmptyView(boolean isEmpty) {
        tvEmpty.setText(strEmpty);
        if (isEmpty && (this.addresses == null || this.addresses.size() == 0)) {
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * previousPos is -1 when no address was primary before; then only the new row is updated and
     * null is passed as the previous address. Both flags change locally and rows are refreshed
     * before the presenter is told.
     */
    @Override
    public void onMarkAsPrimary(UserAddress address, int currentPos, int previousPos) {
        UserAddress previous = null;
        if (previousPos != -1) {
            previous = addresses.get(previousPos);
            previous.setPrimary(false);
            adapter.notifyItemChanged(previousPos);
        }
        addresses.get(currentPos).setPrimary(true);
        adapter.notifyItemChanged(currentPos);
        ((BaseAddressBookPresenter) presenter).setPrimaryAddress(address, previous);
    }

    @Override
    public void onSelect(UserAddress address) {
        if (listener != null) {
            listener.onAddressSelected(address);
        }
    }

    /**
     * Nothing is removed until the user confirms; the cancel button has no listener, so declining
     * leaves the list untouched.
     */
    @Override
    public void onDelete(UserAddress address, int adapterPosition) {
        DialogUtils.showConfirmationDialog(getContext(), null,
                getString(R.string.question_delete_address),
                R.string.action_delete,
                R.string.action_cancel,
                (dialogInterface, i) -> onDeleteConfirmed(address, adapterPosition, dialogInterface, i),
                null);
    }

    @Override
    public void onEdit(UserAddress address) {
        if (listener != null) {
            listener.onEditAddress(address);
        }
    }

    /**
     * The parameter shadows the field, so inside the callback addresses means the new list, while
     * oldList is a snapshot of the field taken before anything changes.
     */
    @Override
    public void updateAddresses(List<UserAddress> addresses) {
        List<UserAddress> oldList = new ArrayList<>(this.addresses);
        DiffUtil.calculateDiff(new DiffUtil.Callback() {

            // a compares items by equals on the whole address and b only by UUID; d returns the
            // new list's size and e the old list's size.
            @Override
            public boolean a(int oldItemPosition, int newItemPosition) {
                return oldList.get(oldItemPosition).equals(addresses.get(newItemPosition));
            }

            @Override
            public int d() {
                return addresses.size();
            }

            @Override
            public boolean b(int oldItemPosition, int newItemPosition) {
                return oldList.get(oldItemPosition).getUuid().equals(addresses.get(newItemPosition).getUuid());
            }

            @Override
            public int e() {
                return oldList.size();
            }

        }).dispatchUpdatesTo(adapter);
        // Refilled in place rather than reassigned, so the list object passed to the adapter in
        // setupRecyclerView stays the one this field refers to.
        this.addresses.clear();
        this.addresses.addAll(addresses);
    }

    @Override
    protected void trackScreenView() {
        super.trackScreenView();
        prinelioApplication.getAnalytics().trackScreen("Screen: Address", new AnalyticsEventBuilder().put("SourceScreen", "Profile"));
    }

    @Override
    public void onAddressDeleteSucceeded(UserAddress address) {
        // Success only drops the remembered position; the row was already removed in
        // deleteAddress.
        pendingDeletePositions.remove(address.getUuid());
    }

    /**
     * A refresh passes false, whereas the first load from onViewCreated passes true.
     */
    @Override
    public void onRefresh() {
        loadAddresses(false);
    }

    public void loadAddresses(boolean fetchLocal) {
        // Without a basket the delivery-area string is empty; both presenter calls below get the
        // same string and flag, load before fetch.
        String deliveringUUIDs = basket == null ? "" : ((RestaurantDBEntity) basket.getRestaurant().c()).getDeliveryAreasUUIDs();
        ((AddressBookPresenter) presenter).loadAddresses(deliveringUUIDs, fetchLocal);
        ((AddressBookPresenter) presenter).fetchAddresses(deliveringUUIDs, fetchLocal);
    }

    @OnClick
    public void onAddNewAddressFabClicked(View view) {
        Area area;
        Zone zone = null;
        // basket decides the source: the globally selected area and zone, or the basket's stored
        // area and zone UUIDs looked up in LocationRepository.
        if (basket == null) {
            area = AreaManager.getSelectedArea();
            Zone currentZone = AreaManager.getSelectedZone();
            // Only keep the selected zone if it belongs to the selected area
            if (currentZone != null && currentZone.getAreaUUID().equals(area.getUuid())) {
                zone = currentZone;
            }
        } else {
            zone = LocationRepository.getZone(basket.getZoneUUID());
            area = LocationRepository.getArea(basket.getAreaUUID());
        }

        if (listener != null) {
            listener.onAddNewAddress((City) area.getCity().c(), area, zone);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement AddressBookListener; any other host fails immediately
        // with a RuntimeException here.
        if (context instanceof AddressBookListener) {
            listener = (AddressBookListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getHostContext();
        // The presenter must exist before getBasket is called on it two lines down.
        presenter = new AddressBookPresenter(this);
        addresses = new ArrayList<>();
        if (getArguments() != null && getArguments().getBoolean(ARG_USE_BASKET, false)) {
            basket = ((AddressBookPresenter) presenter).getBasket();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.layout_recycler_view_floating_btn, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener is why onSelect, onEdit and the add button handler check it for
        // null.
        listener = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after binding, so rvAddresses and padding are set when the adapter is created.
        setupRecyclerView();
        loadAddresses(true);
    }

    public interface AddressBookListener {
        public void onAddressSelected(UserAddress address);

        public void onAddNewAddress(City city, Area area, Zone zone);

        public void onEditAddress(UserAddress address);
    }
}
