/*
 * Shows a user's saved addresses as cards with area text, address details, a phone number and a
 * primary-address control. It forwards user actions to one listener, which does the actual work.
 * selectedPosition tracks the position of the primary address: bind records it whenever a primary
 * address is bound, and insertAddress and removeAddress shift it so it keeps pointing at the same
 * item. When selectable is true, addresses that are not applicable are dimmed, labelled with
 * cityName and cannot be selected. The list is the caller's, and the insert and remove methods
 * change it in place.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.prinelio.app.R;
import com.prinelio.datasource.local.model.Area;
import com.prinelio.datasource.local.model.City;
import com.prinelio.datasource.local.model.UserAddress;
import com.prinelio.datasource.local.model.Zone;

import java.util.List;

import app.ui.binding.UserAddressItemBinding;
import app.util2.UiUtils;

public class UserAddressAdapter extends RecyclerView.Adapter<UserAddressAdapter.UserAddressViewHolder> {
    private final List<UserAddress> addresses;
    private final UserAddressActionListener listener;
    private final boolean selectable;
    private final String cityName;
    /**
     * Position of the primary address once its row has been bound, and -1 before that; it is
     * passed as the old position when another address is marked primary.
     */
    private int selectedPosition = -1;

    public UserAddressAdapter(List<UserAddress> addresses, String cityName, boolean selectable,
                              UserAddressActionListener listener) {
        this.addresses = addresses;
        this.cityName = cityName;
        this.selectable = selectable;
        this.listener = listener;
    }

    public void insertAddress(UserAddress address, int position) {
        // The list is changed before notifyItemInserted, so the adapter count already includes the
        // new row when it is announced.
        addresses.add(position, address);
        // An insert at or before the tracked row pushes it down one place: with selectedPosition
        // 2, an insert at 1 makes it 3.
        if (selectedPosition != -1 && position <= selectedPosition) selectedPosition++;
        notifyItemInserted(position);
    }

    public void removeAddress(int position) {
        addresses.remove(position);
        // Removing the tracked row clears it, and removing an earlier row shifts it up: with
        // selectedPosition 3, removing 1 makes it 2.
        if (selectedPosition == position) selectedPosition = -1;
        else if (selectedPosition > position) selectedPosition--;
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    @Override
    public void onBindViewHolder(UserAddressViewHolder holder, int position) {
        holder.bind(addresses.get(position));
    }

    @Override
    public UserAddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.user_address_item, parent, false);
        return new UserAddressViewHolder(view);
    }

    public interface UserAddressActionListener {

        void onSelect(UserAddress address);

        void onEdit(UserAddress address, int position);

        void onMarkAsPrimary(UserAddress address, int newPrimaryPosition, int oldPrimaryPosition);

        void onDelete(UserAddress address);
    }

    class UserAddressViewHolder extends RecyclerView.ViewHolder {
        private final UserAddressItemBinding binding;
        private final int selectedBackground;
        private UserAddress address;

        private UserAddressViewHolder(View itemView) {
            super(itemView);
            binding = UserAddressItemBinding.bind(itemView);
            // The theme's selectable background is resolved once per holder and reused on every
            // bind.
            selectedBackground = UiUtils.getSelectableItemBackground(itemView.getContext());
            // Listeners are attached once at creation; the handlers read address and the positions
            // when the click happens.
            bindClickListeners();
        }

        private String getString(int id) {
            return binding.getRoot().getContext().getString(id);
        }

        private void bindClickListeners() {
            binding.layoutAddress.setOnClickListener(this::onSelectClicked);
            binding.btnDeleteAddress.setOnClickListener(this::onEditClicked);
            binding.btnEditAddress.setOnClickListener(this::onDeleteClicked);
            binding.btnPrimaryAddress.setOnClickListener(this::onPrimaryClicked);
        }

        private void onSelectClicked(View view) {
            notifySelect();
        }

        private void onEditClicked(View view) {
            notifyEdit();
        }

        private void onDeleteClicked(View view) {
            notifyDelete();
        }

        private void onPrimaryClicked(View view) {
            notifyPrimary();
        }

        private void notifyEdit() {
            if (listener != null) {
                // The layout position is the position the user sees on screen when the tap
                // happens.
                listener.onEdit(address, getLayoutPosition());
            }
        }

        private void notifyDelete() {
            if (listener != null) {
                listener.onDelete(address);
            }
        }

        private void notifyPrimary() {
            if (listener != null) {
                // Passes the tapped row as the new primary and the currently tracked row as the
                // old one, which can be -1.
                listener.onMarkAsPrimary(address, getLayoutPosition(), selectedPosition);
            }
        }

        private void notifySelect() {
            // Selection is reported only in selectable mode and only for applicable addresses,
            // matching the clickable state that bind sets.
            if (selectable && address.getApplicable() && listener != null) {
                listener.onSelect(address);
            }
        }

        public void bind(final UserAddress address) {
            this.address = address;
            if (address.getPrimary()) {
                // Binding a primary address stores its position as the tracked row.
                selectedPosition = getAdapterPosition();
            }

            binding.tvDeliverToLabel.setVisibility(View.GONE);

            binding.tvUserName.setText(address.getFullName());
            binding.btnDeleteAddress.setVisibility(View.VISIBLE);
            binding.btnChangeAddress.setVisibility(View.GONE);

            binding.tvUserArea.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    address.getCompany() ? R.drawable.icons_work_outlined_16px_dark_grey_vd
                            : R.drawable.icons_home_outlined_16px_dark_grey_vd, 0, 0, 0);

            // Work addresses with a company name begin with it; for example "Acme, " and then the
            // zone, area and city, each added only when its target exists.
            String text = address.getCompany() && address.getCompanyName() != null && !address.getCompanyName().isEmpty()
                    ? address.getCompanyName().concat(", ") : "";

            if (address.getZone().getTarget() != null) {
                text = text.concat(address.getZone().getTarget().getName());
            }

            if (address.getArea().getTarget() != null) {
                // Area and city each add ", " first, so a missing zone leaves the text starting
                // with ", ".
                text = text.concat(", ").concat(address.getArea().getTarget().getName());
            }

            if (address.getCity().getTarget() != null) {
                text = text.concat(", ").concat(address.getCity().getTarget().getName());
            }

            binding.tvUserArea.setText(text);

            String userAddressString = address.getAddress();
            // Delivery instructions follow the street address, but only when they are not empty.
            if (address.getDeliveryInstructions() != null && !address.getDeliveryInstructions().isEmpty()) {
                userAddressString = userAddressString.concat(", ").concat(address.getDeliveryInstructions());
            }

            // The building number is always added, even when the floor and apartment parts that
            // follow are skipped.
            userAddressString = userAddressString.concat(", ").concat(String.format(getString(R.string.label_address_building), address.getBuildingNumber()));

            if (address.getFloor() != null && !address.getFloor().isEmpty()) {
                userAddressString = userAddressString.concat(", ").concat(String.format(getString(R.string.label_address_floor), address.getFloor()));
            }

            if (address.getApartmentNumber() != null && !address.getApartmentNumber().isEmpty()) {
                userAddressString = userAddressString.concat(", ").concat(String.format(getString(R.string.label_address_apartment), address.getApartmentNumber()));
            }

            binding.tvUserAddress.setText(userAddressString);
            binding.tvUserPhone.setText(address.getPhoneNumber());

            binding.btnChangeAddress.setText(R.string.action_select);

            // Dimming applies only in selectable mode, and only to addresses that are not
            // applicable.
            binding.layoutDimOverlay.setVisibility(selectable && !address.getApplicable() ? View.VISIBLE : View.GONE);
            binding.tvDoesntDeliver.setText(String.format(getString(R.string.label_not_deliver_address), cityName));
            // The warning text is shown exactly when the overlay is.
            binding.tvDoesntDeliver.setVisibility(binding.layoutDimOverlay.getVisibility());

            // Only rows that can be selected get the ripple background and are clickable.
            binding.layoutAddress.setBackgroundResource(address.getApplicable() && selectable ? selectedBackground : 0);
            binding.layoutAddress.setClickable(address.getApplicable() && selectable);

            // The primary address shows a plain, coloured "primary" label, and every other address
            // shows an all-caps action with a ripple.
            binding.btnPrimaryAddress.setBackgroundResource(address.getPrimary() ? 0 : selectedBackground);
            binding.btnPrimaryAddress.setAllCaps(!address.getPrimary());
            binding.btnPrimaryAddress.setText(address.getPrimary() ? R.string.label_primary : R.string.action_mark_as_primary);
            binding.btnPrimaryAddress.setTextColor(address.getPrimary() ?
                    ContextCompat.getColor(binding.btnPrimaryAddress.getContext(), R.color.colorPrimary) :
                    ContextCompat.getColor(binding.btnPrimaryAddress.getContext(), R.color.font_secondary));
            binding.btnPrimaryAddress.setVisibility(View.VISIBLE);
        }
    }
}
