/*
 * Shows the user's saved addresses in a RecyclerView with a floating add button, and passes
 * selection, deletion and location choices on to the host activity. The presenter delivers lists
 * through showAddresses, which diffs them against the local copy and then replaces that copy in
 * place. Deletion is optimistic. deleteAddress removes the row at once and records its position in
 * pendingDeletes. Success (onAddressDeleted) drops that record, while an InvalidAddressException
 * reaching handleError puts the row back at the recorded position. setFilterEnabled runs both
 * presenter loads, with true on view creation and false after every completed operation.
 */
package app.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.widgets.SpacingItemDecoration;

import com.prinelio.app.R;
import com.prinelio.app.prinelioApplication;
import com.prinelio.datasource.local.model.Area;
import com.prinelio.datasource.local.model.City;
import com.prinelio.datasource.local.model.UserAddress;
import com.prinelio.datasource.local.model.Zone;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import androidx.collection.ArrayMap;

import app.errors.InvalidAddressException;
import app.model.LocalDataStore;
import app.prefs.LocaleHelper;
import app.analytics.AnalyticsParams;
import app.presenter.AddressListView;
import app.presenter.AddressPresenter;
import app.ui.adapters.UserAddressAdapter;
import app.ui.binding.LayoutRecyclerViewFloatingBtnBinding;
import app.util2.DialogHelper;

public class AddressListFragment2
    extends BindingHiltOptionFragment<LayoutRecyclerViewFloatingBtnBinding>
   implements AddressListView, UserAddressAdapter.UserAddressActionListener {
  public interface AddressActionListener {
    void onLocationSelected(City city, Area area, Zone zone);
    void onSelect(UserAddress userAddress);
    void onDelete(UserAddress userAddress);
  }

  /**
   * Not assigned in this class, yet onViewCreated uses it through setFilterEnabled, so it must be
   * set before the view is created.
   */
  AddressPresenter presenter2;
  private AddressActionListener listener;

  private UserAddressAdapter adapter;
  private Context context;
  /**
   * Created in onCreate and handed to the adapter in setupList. showAddresses and onMarkAsPrimary
   * change it in place rather than reassigning it, so the fragment and the adapter keep working on
   * the same list object.
   */
  private List<UserAddress> addresses;
  // List positions of addresses removed while their deletion is pending
  private final ArrayMap<String, Integer> pendingDeletes = new ArrayMap<>();

  public static AddressListFragment2 newInstance() {
    return new AddressListFragment2();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Captured once here; setupList reads it to get the language code for the item spacing.
    context = getActivity();
    addresses = new ArrayList<>();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // setupList runs before setFilterEnabled so the adapter exists by the time the presenter
    // starts delivering addresses.
    setupList();
    setupAddButton();

    setFilterEnabled(true);
  }

  @Override
  protected boolean handleError(Throwable error) {
    // An InvalidAddressException is treated as a failed delete: the user sees a toast, the row is
    // restored, and true reports the error as handled. Every other error goes to the base class.
    if(error instanceof InvalidAddressException) {
      DialogHelper.showToastResource(getContext(),
          R.string.message_failed_delete_address, Toast.LENGTH_SHORT);
      restoreAddress(((InvalidAddressException) error).getAddress());
      return true;
    } else {
      return super.handleError(error);
    }
  }

  public void onAddClicked(View view) {
    Area area = LocalDataStore.getArea();
    Zone selectedZone = LocalDataStore.getCurrentZone();
    // A stored zone is passed on only if it belongs to the stored area. For example, a zone with
    // area UUID "a2" while the area is "a1" becomes null, so the listener gets the area with no
    // zone.
    if(selectedZone != null && !selectedZone.getAreaUUID().equals(area.getUuid())) {
      selectedZone = null;
    }
    if(listener != null) {
      listener.onLocationSelected(area.getCity().getTarget(), area, selectedZone);
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Cleared on detach. Each callback checks for null, so events after detach are ignored.
    listener = null;
  }

  @Override
  public void onAddressDeleted(UserAddress address) {
    // The row already left the adapter in deleteAddress, so success only has to forget the
    // remembered position.
    pendingDeletes.remove(address.getUuid());
  }

  @Override
  protected void onVisible() {
    super.onVisible();
    prinelioApplication.Companion.getInstance().getPrineLioAnalytics()
        .logEvent("Screen: Address", new AnalyticsParams()
            .put("SourceScreen", "Profile"));
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The host must implement AddressActionListener, otherwise attaching throws a
    // RuntimeException.
    if (!(context instanceof AddressActionListener)) {
      throw new RuntimeException(context
          + " must implement OnFragmentInteractionListener");
    } else {
      listener = (AddressActionListener) context;
    }
  }

  public void setFilterEnabled(boolean filterEnabled) {
    // Both calls get the same flag. It is true from onViewCreated and false from onOperationDone.
    presenter2.loadAddresses(filterEnabled);
    presenter2.fetchAddresses(filterEnabled);
  }

  @Override
  public void setLoading5(boolean isLoading) {
    // The empty-view text is reset on every call. The view shows only while loading with no
    // addresses: loading with 0 addresses shows it, loading with 3 hides it, and not loading
    // always hides it.
    getBinding().tvEmptyView.setText(R.string.message_no_address);
    if(isLoading) {
      if(addresses == null || addresses.size() == 0) {
        getBinding().tvEmptyView.setVisibility(View.VISIBLE);
      } else {
        getBinding().tvEmptyView.setVisibility(View.GONE);
      }
    } else {
      getBinding().tvEmptyView.setVisibility(View.GONE);
    }
  }

  // Loading is shown through setLoading5, which the presenter calls.
  @Override
  public void setLoading(boolean isLoading) {
  }

  @Override
  public void onOperationDone() {
    // After any presenter operation completes, addresses are loaded again with the filter off.
    setFilterEnabled(false);
  }

  private void setupList() {
    getBinding().recyclerView.setBackgroundColor(
        getResources().getColor(R.color.background));
    // The adapter is given the fragment's own addresses list as its data.
    adapter = new UserAddressAdapter(addresses, null, false, this);
    getBinding().recyclerView.addItemDecoration(
        new SpacingItemDecoration(
            getResources().getDimensionPixelSize(R.dimen.spacing_1x),1,
            LocaleHelper.getLanguageCode(context)));
    getBinding().recyclerView.setAdapter(adapter);
    ((androidx.recyclerview.widget.SimpleItemAnimator) Objects.requireNonNull(
        getBinding().recyclerView.getItemAnimator()))
        .setSupportsChangeAnimations(false);
  }

  private void setupAddButton() {
    getBinding().fab.setOnClickListener(this::onAddClicked);
  }

  @Override
  public void showAddresses(List<UserAddress> userAddresses) {
    // The snapshot keeps the old contents fixed for the diff callbacks, because addresses is
    // cleared and refilled right after the diff.
    final List<UserAddress> oldAddresses = new ArrayList<>(addresses);
    DiffUtil
        .calculateDiff(new DiffUtil.Callback() {
          @Override
          public boolean areContentsTheSame(int oldPosition, int newPosition) {
            return oldAddresses.get(oldPosition).equals(userAddresses.get(newPosition));
          }

          @Override
          public boolean areItemsTheSame(int oldPosition, int newPosition) {
            // Rows are matched by UUID and compared by equals. A row with the same UUID but
            // changed contents is dispatched as a change, not as a remove plus an insert.
            return oldAddresses.get(oldPosition).getUuid()
                .equals(userAddresses.get(newPosition).getUuid());
          }

          @Override
          public int getNewListSize() {
            return userAddresses.size();
          }

          @Override
          public int getOldListSize() {
            return oldAddresses.size();
          }
        }).dispatchUpdatesTo(adapter);

    // The list is refilled only after the updates are dispatched, so the adapter sees
    // notifications that match the new contents.
    addresses.clear();
    addresses.addAll(userAddresses);
  }

  @Override
  public void onEdit(UserAddress userAddress, int position) {
    // The edit action asks to confirm a delete. Only the delete button has a handler; cancel
    // closes the dialog without changes.
    DialogHelper.showDialogTwoButtons(
        getContext(),
        null,
        getString(R.string.question_delete_address),
        R.string.action_delete, R.string.action_cancel,
        (dialog, which) -> confirmDelete(userAddress, position,
            dialog, which), null);
  }

  private void confirmDelete(UserAddress userAddress, int position,
                             DialogInterface dialog, int which) {
    // The dialog and button arguments are not used; the delete goes ahead with the row's position
    // as captured when the dialog opened.
    deleteAddress(userAddress, position);
  }

  private void restoreAddress(UserAddress userAddress) {
    // Relies on deleteAddress having stored a position for this UUID. The entry is removed while
    // it is read.
    int position = pendingDeletes.remove(userAddress.getUuid());
    adapter.insertAddress(userAddress, position);
  }

  @Override
  public void onSelect(UserAddress userAddress) {
    if(listener != null) {
      listener.onSelect(userAddress);
    }
  }

  @Override
  public void onMarkAsPrimary(UserAddress primaryAddress, int newPrimaryIndex, int oldPrimaryIndex) {
    UserAddress oldAddress = null;
    // NO_POSITION means there was no earlier primary. In that case oldAddress stays null and only
    // the new row is flagged and redrawn.
    if(oldPrimaryIndex != RecyclerView.NO_POSITION) {
      oldAddress = addresses.get(oldPrimaryIndex);
      oldAddress.setPrimary(false);
      adapter.notifyItemChanged(oldPrimaryIndex);
    }
    addresses.get(newPrimaryIndex).setPrimary(true);
    adapter.notifyItemChanged(newPrimaryIndex);
    // Both rows are already updated locally before the presenter is asked to save the change.
    presenter2.updateAddress(primaryAddress, oldAddress);
  }

  private void deleteAddress(UserAddress userAddress, int position) {
    // The position is recorded before the row is removed and before the presenter call, so a
    // failure that reaches handleError can restore the row where it was.
    prinelioApplication.Companion.getInstance().getPrineLioAnalytics().logEvent("Action: Delete Address");
    pendingDeletes.put(userAddress.getUuid(), position);
    adapter.removeAddress(position);
    presenter2.deleteAddress(userAddress);
  }

  @Override
  public void onDelete(UserAddress userAddress) {
    if(listener != null) {
      listener.onDelete(userAddress);
    }
  }

  @Override
  public kotlin.jvm.functions.Function3<LayoutInflater, ViewGroup, Boolean, LayoutRecyclerViewFloatingBtnBinding> getBindingInflater() {
    // Supplies the generated binding's inflate method for the base class to build the view.
    return LayoutRecyclerViewFloatingBtnBinding::inflate;
  }
}
