/*
 * Shows the user's saved addresses in a list with a floating button for adding another, inside a
 * host activity that must implement AddressListener. presenter17 loads, deletes and selects
 * addresses and reports back through the AddressListView2 methods: setLoading and setRefreshing2
 * toggle progress and the empty message, showAddresses applies a DiffUtil diff to the adapter, and
 * handleError undoes a failed delete. Deletion is optimistic: the row is removed at once and its
 * position remembered in pendingPositions by uuid, so it can be reinserted at the same place when
 * an InvalidAddressException comes back. New-address areas, default changes and picked addresses
 * are forwarded to the host.
 */
package app.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DiffUtil;

import app.analytics.AnalyticsParams;
import app.errors.InvalidAddressException;
import app.model.DataStoreHelper;
import app.model.LocalDataStore;
import app.prefs.LocaleHelper;
import app.presenter.AddressListPresenter;
import app.presenter.AddressListView2;
import app.ui.adapters.UserAddressAdapter;
import app.ui.binding.LayoutRecyclerViewFloatingBtnBinding;
import app.ui.widgets.SpacingItemDecoration;
import app.util2.DialogHelper;

import com.prinelio.app.R;
import com.prinelio.app.prinelioApplication;
import com.prinelio.datasource.local.model.Area;
import com.prinelio.datasource.local.model.City;
import com.prinelio.datasource.local.model.UserAddress;
import com.prinelio.datasource.local.model.Zone;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.jvm.functions.Function3;

import androidx.collection.SimpleArrayMap;

import io.reactivex.subjects.Subject;

public class AddressListFragment extends HiltAddressListFragment<LayoutRecyclerViewFloatingBtnBinding> implements AddressListView2, UserAddressAdapter.UserAddressActionListener {
    private AddressListener listener;
    private UserAddressAdapter addressAdapter;
    private List<UserAddress> addresses;
    private String areaUuid;
    private String zoneUuid;
    private String restaurantName;
    /**
     * Maps an address uuid to the adapter position its row was removed from during a delete;
     * removeAddressItem reads and removes the entry, and showAddressSelected drops it.
     */
    private final SimpleArrayMap<String, Integer> pendingPositions = new SimpleArrayMap<String, Integer>();
    @Inject
    AddressListPresenter presenter17;
    private Context context;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment AddressListFragment.
     */
    public static AddressListFragment newInstance(String areaUuid, String zoneUuid, String restaurantName, String restaurantUuid) {
        Bundle args = new Bundle();
        args.putString("AREA_UUID", areaUuid);
        args.putString("ZONE_UUID", zoneUuid);
        args.putString("RESTAURANT_NAME", restaurantName);
        args.putString("RESTAURANT_UUID", restaurantUuid);
        AddressListFragment fragment = new AddressListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws when the host does not implement AddressListener, since every outward event goes
        // through it.
        if (context instanceof AddressListener) {
            listener = (AddressListener) context;
        } else {
            throw new RuntimeException(context + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        addresses = new ArrayList<>();
        // With no arguments areaUuid and zoneUuid stay null, which makes openAddressEditor fall
        // back to the stored current area and zone.
        if (getArguments() != null) {
            areaUuid = getArguments().getString("AREA_UUID");
            zoneUuid = getArguments().getString("ZONE_UUID");
            restaurantName = getArguments().getString("RESTAURANT_NAME");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setOnTouchListener((v, event) -> consumeTouch(v, event));
        setupRecycler();
        setupLocationButton();
        // Runs after setupRecycler because showAddresses dispatches its diff to addressAdapter,
        // which must already exist.
        loadAddresses();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        prinelioApplication.Companion.getApplicationInstance().getPrineLioAnalytics().trackEvent("Screen: Address", new AnalyticsParams().put("SourceScreen", "Checkout"));
    }


    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, LayoutRecyclerViewFloatingBtnBinding> getBindingInflater() {
        return LayoutRecyclerViewFloatingBtnBinding::inflate;
    }

    // Swallows every touch so it does not reach the views underneath.
    private static boolean consumeTouch(View v, MotionEvent event) {
        return true;
    }

    private void openAddressEditor(View view) {
        Area area;
        Zone zone;
        // If either value is missing, both come from LocalDataStore; otherwise both are looked up
        // with DataStoreHelper from the argument values, so a stored and a passed value are never
        // mixed.
        if (zoneUuid == null || areaUuid == null) {
            area = LocalDataStore.getArea();
            zone = LocalDataStore.getCurrentZone();
        } else {
            zone = DataStoreHelper.findZoneByName(zoneUuid);
            area = DataStoreHelper.findAreaByName(areaUuid);
        }
        if (listener != null) {
            // The city is taken from the area's city relation, so the host receives city, area and
            // zone together.
            listener.onAddressAreaChosen(area.getCity().getTarget(), area, zone);
        }
    }

    private void setupRecycler() {
        getBinding().recyclerView.setBackgroundColor(getResources().getColor(R.color.white_smoke));
        addressAdapter = new UserAddressAdapter(addresses, restaurantName, true, this);
        getBinding().recyclerView.addItemDecoration(new SpacingItemDecoration(
                (int) getResources().getDimension(R.dimen.spacing_1x),
                1, LocaleHelper.getLanguageCode(context)));
        getBinding().recyclerView.setAdapter(addressAdapter);
        // The cast relies on the recycler keeping its default animator; turning off change
        // animations makes the notifyItemChanged calls in onMarkAsPrimary rebind rows in place
        // instead of cross-fading.
        DefaultItemAnimator itemAnimator = (DefaultItemAnimator) getBinding().recyclerView.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        getBinding().fab.attachToRecycler(getBinding().recyclerView);
    }

    @Override
    public void setRefreshing2(boolean refresh) {
        // The empty message shows only while refresh is true and the list is empty; any other call
        // hides it.
        getBinding().tvEmptyView.setText(R.string.message_no_address);
        if (refresh && (addresses == null || addresses.size() == 0)) {
            getBinding().tvEmptyView.setVisibility(View.VISIBLE);
        } else {
            getBinding().tvEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onEdit(UserAddress userAddress, int position) {
        // Opens a delete confirmation; only the positive button has a handler, which goes through
        // confirmDelete to deleteAddress with the tapped position.
        DialogHelper.showDialogTwoButtons(getContext(),
                null,
                getString(R.string.question_delete_address),
                R.string.action_delete,
                R.string.action_cancel,
                (dialog, which) -> AddressListFragment.this.confirmDelete(userAddress, position, dialog, which),
                null);
    }

    @Override
    public void onSelect(UserAddress userAddress) {
        if (listener != null) {
            listener.onDefaultChanged(userAddress, true);
        }
    }

    @Override
    public void showRetry(Subject<Boolean> subject, Throwable t) {
        DialogHelper.showRetryDialog(getContext(), subject, t);
    }

    @Override
    public void finish() {
        getParentFragmentManager().popBackStack();
    }

    @Override
    public void showAddresses(List<UserAddress> addresses) {
        // The old contents are copied because this.addresses is rewritten below. Rows match by
        // uuid and count as unchanged when equals holds. Example: old [A, B] and new [B, C]
        // dispatch a removal of A and an insertion of C, and only then is the backing list
        // replaced.
        List<UserAddress> oldAddresses = new ArrayList<>(this.addresses);
        List<UserAddress> newAddresses = addresses;
        DiffUtil.Callback diffCallback = new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldAddresses.size();
            }

            @Override
            public int getNewListSize() {
                return newAddresses.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                return oldAddresses.get(oldItemPosition).getUuid().equals(
                        newAddresses.get(newItemPosition).getUuid());
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                return oldAddresses.get(oldItemPosition).equals(newAddresses.get(newItemPosition));
            }
        };
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);
        diffResult.dispatchUpdatesTo(addressAdapter);
        this.addresses.clear();
        this.addresses.addAll(addresses);
    }

    @Override
    public void showNoAddresses() {
        // An empty result triggers another load request through loadAddresses.
        loadAddresses();
    }

    @Override
    public void setLoading(boolean active) {
        getBinding().progressBar.setVisibility(active ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the list's space in the layout while the progress bar
        // shows.
        getBinding().recyclerView.setVisibility(active ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    protected boolean handleError(Throwable error) {
        // The exception carries the address whose delete failed; after the toast, its row is put
        // back at the position remembered for its uuid.
        if (error instanceof InvalidAddressException) {
            DialogHelper.showToastResource(getContext(), R.string.message_failed_delete_address, 0);
            removeAddressItem(((InvalidAddressException) error).getAddress());
            return true;
        } else {
            return super.handleError(error);
        }
    }

    @Override
    public void showAddressSelected(UserAddress userAddress) {
        pendingPositions.remove(userAddress.getUuid());
    }

    @Override
    public void onDelete(UserAddress userAddress) {
        if (listener != null) {
            listener.onAddressPicked(userAddress);
        }
    }

    private void confirmDelete(UserAddress address, int position, DialogInterface dialog, int which) {
        deleteAddress(address, position);
    }

    private void deleteAddress(UserAddress address, int position) {
        prinelioApplication.Companion.getApplicationInstance().getPrineLioAnalytics().trackEvent("Action: Delete Address");
        // The position is recorded before the row is removed and before the request is sent, so a
        // failure reported later can find it.
        pendingPositions.put(address.getUuid(), position);
        addressAdapter.removeAddress(position);
        presenter17.deleteAddress(address);
    }

    private void removeAddressItem(UserAddress address) {
        int position = pendingPositions.remove(address.getUuid());
        addressAdapter.insertAddress(address, position);
    }

    public void loadAddresses() {
        // Loading is requested through the presenter's onAddAddressClicked; results come back in
        // showAddresses or showNoAddresses.
        presenter17.onAddAddressClicked();
    }

    private void setupLocationButton() {
        getBinding().fab.setOnClickListener(view -> AddressListFragment.this.openAddressEditor(view));
    }

    @Override
    public void onMarkAsPrimary(UserAddress address, int position, int previousSelected) {
        // previousSelected of -1 means no row was primary. Example: moving primary from row 2 to
        // row 0 clears row 2, sets row 0, rebinds both, then passes the address to the presenter.
        if (previousSelected != -1) {
            addresses.get(previousSelected).setPrimary(false);
            addressAdapter.notifyItemChanged(previousSelected);
        }
        addresses.get(position).setPrimary(true);
        addressAdapter.notifyItemChanged(position);
        presenter17.selectAddress(address);
    }

    public interface AddressListener {
        void onAddressAreaChosen(City city, Area area, Zone zone);

        void onDefaultChanged(UserAddress address, Boolean result);

        void onAddressPicked(UserAddress address);

    }
}
