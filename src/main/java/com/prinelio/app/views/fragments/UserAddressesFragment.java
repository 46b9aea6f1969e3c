/*
 * Shows the user's saved addresses in a list and passes selection, editing and new-address
 * requests to the hosting activity, while loading, marking primary and deleting go through a
 * presenter. onCreate reads the area, zone and restaurant name from the arguments and builds the
 * presenter. onViewCreated sets up the list and starts the first load, and each later
 * updateAddresses diffs the new list into the adapter. Deletion is optimistic: the row is removed
 * at once and its position is saved by UUID. The row is put back if the presenter reports a
 * DeleteAddressException, and the saved position is dropped once removal is confirmed.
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

import androidx.fragment.app.m_2;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import c.e.g_2;

import com.prinelio.app.R;
import com.prinelio.app.adapters.UserAddressesRecyclerAdapter;
import com.prinelio.app.prinelioApplication;
import com.prinelio.app.layers.presentation.subfeatures.common.SubfeatureHelper;
import com.prinelio.app.managers.LocationRepository;
import com.prinelio.app.managers.AreaManager;
import com.prinelio.app.models.database_entities.Area;
import com.prinelio.app.models.database_entities.City;
import com.prinelio.app.models.database_entities.UserAddress;
import com.prinelio.app.models.database_entities.Zone;
import com.prinelio.app.analytics.AnalyticsEventBuilder;
import com.prinelio.app.errors.DeleteAddressException;
import com.prinelio.app.utils.DisplayUtils;
import com.prinelio.app.utils.DialogUtils;
import com.prinelio.app.views.custom.ScrollAwareFAB;
import com.prinelio.app.views.custom.SpacingItemDecoration;
import com.prinelio.app.presenters.UserAddressesPresenter;
import com.prinelio.app.presenters.UserAddressesView;
import com.prinelio.app.presenters.UserAddressesPresenterImpl;

import java.util.ArrayList;
import java.util.List;

public class UserAddressesFragment extends BaseFragment
        implements UserAddressesView, UserAddressesRecyclerAdapter.AddressItemListener {

    @BindView(R.id.recycler_view)
    RecyclerView rvAddresses;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.fab)
    ScrollAwareFAB fabAddNewAddress;
    @BindView(R.id.tv_empty_view)
    TextView tvEmpty;
    @BindColor(R.color.white_smoke)
    int bgColor;
    @BindDimen(R.dimen.spacing_1x)
    int padding;
    @BindString(R.string.message_no_address)
    String strEmpty;

    private Context context;
    private OnAddressActionListener listener;
    private List<UserAddress> addresses;
    /**
     * If either value is null, the add button falls back to the current area and zone instead of
     * looking these up.
     */
    private String areaUuid, zoneUuid;
    private UserAddressesRecyclerAdapter adapter;
    private String restaurantName;
    // Positions of addresses removed from the list while their deletion is pending
    private final g_2<String, Integer> pendingPositions = new g_2<>();

    /**
     * The host activity must implement this, since onAttach throws for any other host.
     */
    public interface OnAddressActionListener {
        void onAddressSelected(UserAddress userAddress, Boolean isSelected);

        void onNewAddressRequested(City city, Area area, Zone zone);

        void onEditAddress(UserAddress address);
    }

    /**
     * Stores the values in the argument bundle under the keys onCreate reads back, so they survive
     * the fragment being recreated.
     */
    public static UserAddressesFragment newInstance(String areaUuid, String zoneUuid,
                                                    String restaurantName, String restaurantUuid) {
        Bundle args = new Bundle();
        args.putString("AREA_UUID", areaUuid);
        args.putString("ZONE_UUID", zoneUuid);
        args.putString("RESTAURANT_NAME", restaurantName);
        args.putString("RESTAURANT_UUID", restaurantUuid);

        UserAddressesFragment fragment = new UserAddressesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casting here fails fast with a RuntimeException when the host lacks the listener, rather
        // than on the first click.
        if (context instanceof OnAddressActionListener) {
            listener = (OnAddressActionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getHostContext();
        // presenter is an inherited field and is built here, before any view exists, so the load
        // started in onViewCreated has a presenter to call.
        presenter = new UserAddressesPresenterImpl(this);
        // Starts empty, so the first updateAddresses diffs from zero items and every row arrives
        // as an insertion.
        addresses = new ArrayList<>();
        // Without arguments both UUIDs stay null, which sends the add button down its current-area
        // fallback.
        if (getArguments() != null) {
            areaUuid = getArguments().getString("AREA_UUID");
            zoneUuid = getArguments().getString("ZONE_UUID");
            restaurantName = getArguments().getString("RESTAURANT_NAME");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_recycler_view_floating_btn, container, false);
        // Stored in the inherited unbinder field so the bound views can be released when the view
        // goes away.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Every callback checks the listener for null, so clicks that arrive after detach do
        // nothing instead of reaching a stale host.
        listener = null;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Consume touches so they don't reach the views underneath
        view.setOnTouchListener((v, event) -> true);
        // The adapter must exist before the fetch, because loaded results are diffed into it.
        setupRecyclerView();
        fetchAddresses();
    }

    /**
     * Public because refresh and outside callers reload through this same path.
     */
    public void fetchAddresses() {
        ((UserAddressesPresenter) presenter).loadAddresses();
    }

    @SuppressWarnings("ConstantConditions")
    private void setupRecyclerView() {
        rvAddresses.setBackgroundColor(bgColor);
        // The fragment is passed as the item listener, so onSelect, onEdit, onDelete and
        // onMarkAsPrimary from rows arrive here.
        adapter = new UserAddressesRecyclerAdapter(addresses, restaurantName, true, this);
        rvAddresses.h(new SpacingItemDecoration(padding, 1,
                DisplayUtils.isRtl(context)));
        rvAddresses.setAdapter(adapter);
        ((androidx.recyclerview.widget.g_2) rvAddresses.getItemAnimator())
                .setSupportsChangeAnimations(false);
        fabAddNewAddress.attachToRecyclerView(rvAddresses);
    }

    @Override
    public void showLoading(boolean show) {
        // The list is made INVISIBLE rather than GONE while loading, so it keeps its place in the
        // layout.
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        rvAddresses.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void showEmptyState(boolean requested) {
        // The empty text shows only when asked for and no addresses are held. For example,
        // showEmptyState(true) with two addresses still hides it.
        tvEmpty.setText(strEmpty);
        if (requested && (addresses == null || addresses.size() == 0)) {
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Updates the primary flags locally and redraws both rows before the presenter persists the
     * change. An oldPos of -1 means there was no previous primary. For example, oldPos 2 and
     * newPos 0 clear row 2, set row 0, and trigger two notifyItemChanged calls.
     */
    @Override
    public void onMarkAsPrimary(UserAddress userAddress, int oldPos, int newPos) {
        if (oldPos != -1) {
            addresses.get(oldPos).setPrimary(false);
            adapter.notifyItemChanged(oldPos);
        }
        addresses.get(newPos).setPrimary(true);
        adapter.notifyItemChanged(newPos);
        ((UserAddressesPresenter) presenter).setPrimaryAddress(userAddress);
    }

    @Override
    public void onSelect(UserAddress address) {
        if (listener != null) {
            listener.onAddressSelected(address, true);
        }
    }

    @Override
    public void onEdit(UserAddress address) {
        if (listener != null) {
            listener.onEditAddress(address);
        }
    }

    @Override
    public void onDelete(final UserAddress address, final int pos) {
        // Only the positive button's callback deletes. The cancel action gets no listener.
        DialogUtils.showConfirmationDialog(getContext(), null,
                getString(R.string.question_delete_address),
                R.string.action_delete, R.string.action_cancel,
                (d, w) -> onDeleteConfirmed(address, pos, d, w), null);
    }


    private void onDeleteConfirmed(UserAddress address, int pos,
                                   DialogInterface dialog, int which) {
        // The dialog and button arguments are not needed; the captured address and position are
        // enough.
        deleteAddress(address, pos);
    }

    /**
     * The position is saved before the row is removed, so a failed request can reinsert the
     * address at the same index. The request is sent only after the row is gone from the list.
     */
    private void deleteAddress(UserAddress address, int pos) {
        prinelioApplication.getAnalytics().logEvent("Action: Delete Address");
        pendingPositions.put(address.getUuid(), pos);
        adapter.removeAddress(pos);
        ((UserAddressesPresenterImpl) presenter).requestAddressDeletion(address);
    }

    @Override
    public void onAddressRemoved(UserAddress address) {
        // Confirmed removal means no restore can follow, so the saved position is dropped.
        pendingPositions.remove(address.getUuid());
    }

    /**
     * Puts a failed deletion back where it was. For example, an address deleted from index 3 is
     * reinserted at index 3.
     */
    private void restoreAddress(UserAddress address) {
        int pos = pendingPositions.remove(address.getUuid());
        adapter.insertAddress(address, pos);
    }

    @Override
    protected boolean handleError(Throwable error) {
        // A failed deletion shows a toast, restores the row and returns true to mark the error
        // handled. Every other error goes to the base handling.
        if (error instanceof DeleteAddressException) {
            DialogUtils.showToast(getContext(),
                    R.string.message_failed_delete_address, 0);
            restoreAddress(((DeleteAddressException) error).getAddress());
            return true;
        }
        return super.handleError(error);
    }

    @Override
    public void updateAddresses(final List<UserAddress> newAddresses) {
        // A snapshot is taken so the diff compares against the list as it was, because addresses
        // is overwritten afterwards.
        final List<UserAddress> oldAddresses = new ArrayList<>(addresses);
        // Rows match by UUID and are treated as unchanged when equals holds. For example, old [A,
        // B] and new [A, B'], where B' shares B's UUID but has different fields, yields one change
        // at index 1.
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldAddresses.size();
            }

            @Override
            public int getNewListSize() {
                return newAddresses.size();
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                return oldAddresses.get(oldItemPosition).equals(newAddresses.get(newItemPosition));
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                return oldAddresses.get(oldItemPosition).getUuid()
                        .equals(newAddresses.get(newItemPosition).getUuid());
            }
        }).dispatchUpdatesTo(adapter);
        // The list object is kept and refilled in place after the adapter has received the diff.
        addresses.clear();
        addresses.addAll(newAddresses);
    }

    @Override
    protected void trackScreenView() {
        super.trackScreenView();
        prinelioApplication.getAnalytics().logEventWithProperties("Screen: Address",
                new AnalyticsEventBuilder()
                        .put("SourceScreen", "Checkout"));
    }

    @OnClick(R.id.fab)
    @SuppressWarnings("unused")
    public void onAddNewAddressFabClicked(View view) {
        Zone zone;
        Area area;
        // If either UUID is missing, the current area and zone are used. Otherwise both are looked
        // up by UUID.
        if (zoneUuid == null || areaUuid == null) {
            area = AreaManager.getCurrentArea();
            zone = AreaManager.getCurrentZone();
        } else {
            zone = LocationRepository.getZone(zoneUuid);
            area = LocationRepository.getArea(areaUuid);
        }
        if (listener != null) {
            // The resolved area must be non-null here, because its city is read before the
            // listener call.
            listener.onNewAddressRequested((City) area.getCity().c(), area, zone);
        }
    }

    @Override
    public m_2 getFragmentScope() {
        return SubfeatureHelper.fragmentScopeOf(this);
    }

    /**
     * Request start, error and failure callbacks are all handed to SubfeatureHelper together with
     * this fragment.
     */
    @Override
    public void onRequestError(g.e.m0.f_2 requestInfo, Throwable throwable) {
        SubfeatureHelper.handleRequestError(this, requestInfo, throwable);
    }

    @Override
    public void onRequestFailed(g.e.m0.f_2 requestInfo, Throwable throwable) {
        SubfeatureHelper.handleRequestFailed(this, requestInfo, throwable);
    }

    @Override
    public void onRequestStarted(g.e.m0.f_2 requestInfo) {
        SubfeatureHelper.handleRequestStarted(this, requestInfo);
    }

    @Override
    public void refresh() {
        fetchAddresses();
    }
}
