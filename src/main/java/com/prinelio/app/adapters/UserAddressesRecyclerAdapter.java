/*
 * Shows a list of saved user addresses as RecyclerView rows and passes taps to an
 * OnAddressActionListener. Each row is filled by the holder's bind method from the UserAddress at
 * that position. The adapter also tracks primaryPosition, the row of the primary address. bind
 * sets it, insertAddress and removeAddress shift it, and onMarkAsPrimary hands it to the listener.
 * The deliveryEnabled flag, together with each address's applicable flag, decides whether a row is
 * dimmed and whether it can be selected.
 */
package com.prinelio.app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinelio.app.R;
import com.prinelio.app.models.database_entities.Area;
import com.prinelio.app.models.database_entities.City;
import com.prinelio.app.models.database_entities.UserAddress;
import com.prinelio.app.models.database_entities.Zone;
import com.prinelio.app.utils.ResourceUtils;

import java.util.List;

public class UserAddressesRecyclerAdapter extends RecyclerView.Adapter<UserAddressesRecyclerAdapter.UserAddressViewHolder> {

    /**
     * The caller's list itself is stored, not a copy, and insertAddress and removeAddress change
     * it in place.
     */
    private final List<UserAddress> addresses;
    private final OnAddressActionListener listener;
    /**
     * Used only to fill the "doesn't deliver" message in each row.
     */
    private final String cityName;
    /**
     * When false, no row is dimmed and no row can be selected, whatever the address's applicable
     * flag says.
     */
    private final boolean deliveryEnabled;
    /**
     * Set inside bind, to the adapter position of a row whose address is primary. It stays
     * NO_POSITION (-1) until such a row has been bound. Insert and remove shift it along with that
     * row, and removing that row resets it to NO_POSITION.
     */
    private int primaryPosition = RecyclerView.NO_POSITION;

    public UserAddressesRecyclerAdapter(List<UserAddress> addresses, String cityName, boolean deliveryEnabled, OnAddressActionListener listener) {
        this.addresses = addresses;
        this.cityName = cityName;
        this.deliveryEnabled = deliveryEnabled;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    /**
     * The list is changed and primaryPosition adjusted before the notify call. For example, with
     * the primary at 2, inserting at 2 or at 0 moves it to 3, while inserting at 4 leaves it at 2.
     * The position must lie between 0 and size inclusive.
     */
    public void insertAddress(UserAddress address, int position) {
        addresses.add(position, address);
        if (primaryPosition != RecyclerView.NO_POSITION && position <= primaryPosition)
            primaryPosition++;
        notifyItemInserted(position);
    }

    @Override
    public void onBindViewHolder(UserAddressViewHolder holder, int position) {
        UserAddress address = addresses.get(position);
        holder.bind(address);
    }

    @Override
    public UserAddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the layout params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_address_item, parent, false);
        return new UserAddressViewHolder(view);
    }


    /**
     * With the primary at 3: removing position 1 moves it to 2, removing 3 resets it to
     * NO_POSITION, and removing 5 leaves it at 3. When it is already NO_POSITION (-1), no valid
     * position changes it.
     */
    public void removeAddress(int position) {
        addresses.remove(position);
        if (position < primaryPosition)
            primaryPosition--;
        else if (position == primaryPosition)
            primaryPosition = RecyclerView.NO_POSITION;
        notifyItemRemoved(position);
    }


    /**
     * A non-static inner class, so it reads the adapter's listener, deliveryEnabled, cityName and
     * primaryPosition directly.
     */
    class UserAddressViewHolder extends RecyclerView.ViewHolder {

        /**
         * A selectable-background resource resolved once per holder. Rows that must not look
         * tappable get 0 instead, which removes the background.
         */
        private final int backgroundRes;
        @BindView(R.id.tv_deliver_to_label)
        TextView tvDeliverToLabel;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_user_area)
        TextView tvUserArea;
        @BindView(R.id.tv_user_address)
        TextView tvUserAddress;
        @BindView(R.id.tv_user_phone)
        TextView tvUserPhone;
        @BindView(R.id.btn_change_address)
        Button btnSelectAddress;
        @BindView(R.id.btn_delete_address)
        Button btnDeleteAddress;
        @BindView(R.id.layout_dimOverlay)
        RelativeLayout layoutDimOverlay;
        @BindView(R.id.tv_doesnt_deliver)
        TextView tvDoesntDeliver;
        @BindView(R.id.btn_primary_address)
        Button btnPrimary;
        @BindView(R.id.layout_address)
        View layoutAddress;

        @BindString(R.string.label_not_deliver_address)
        String strNotDeliver;
        @BindString(R.string.label_address_building)
        String strBuilding;
        @BindString(R.string.label_address_floor)
        String strFloor;
        @BindString(R.string.label_address_apartment)
        String strApt;

        /**
         * The address last bound to this holder; each click handler reports this one.
         */
        private UserAddress address;

        private UserAddressViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields and strings and wires the @OnClick methods through the
            // binding class above. This must happen before bind touches any view.
            ButterKnife.bind(this, itemView);
            backgroundRes = ResourceUtils.getSelectableItemBackground(itemView.getContext());
        }

        public void bind(UserAddress address) {
            this.address = address;
            // A row that is not primary leaves primaryPosition unchanged, so the field keeps the
            // position of the last primary row that was bound.
            if (address.getPrimary()) {
                primaryPosition = getAdapterPosition();
            }

            // Every view's state is set on every bind because holders are recycled. A value left
            // unset would carry over from the row shown before.
            tvDeliverToLabel.setVisibility(View.GONE);
            tvUserName.setText(address.getFullName());
            btnDeleteAddress.setVisibility(View.VISIBLE);
            btnSelectAddress.setVisibility(View.GONE);
            tvUserArea.setCompoundDrawablesRelativeWithIntrinsicBounds(address.getCompany() ? R.drawable.icons_work_outlined_16px_dark_grey_vd : R.drawable.icons_home_outlined_16px_dark_grey_vd, 0, 0, 0);
            // Built from the company name (only for company addresses with a non-empty name)
            // followed by the zone, area and city names. Each part is added only when its c()
            // value is non-null. For example: "Acme, Zone, Area, City".
            String areaString = "";
            if (address.getCompany() && address.getCompanyName() != null && !address.getCompanyName().isEmpty())
                areaString += address.getCompanyName() + ", ";
            if (address.getZone().c() != null)
                areaString += ((Zone) address.getZone().c()).getName();
            if (address.getArea().c() != null)
                areaString += ", " + ((Area) address.getArea().c()).getName();
            if (address.getCity().c() != null)
                areaString += ", " + ((City) address.getCity().c()).getName();
            tvUserArea.setText(areaString);

            // The street address comes first, then the delivery instructions if they are
            // non-empty. The building label, formatted with the building number, is always added.
            // The floor and apartment labels are added only when those values are non-empty.
            String addressString = "";
            addressString += address.getAddress();
            if (address.getDeliveryInstructions() != null && !address.getDeliveryInstructions().isEmpty()) {
                addressString += ", " + address.getDeliveryInstructions();
            }
            addressString += ", " + String.format(strBuilding, address.getBuildingNumber());
            if (address.getFloor() != null && !address.getFloor().isEmpty())
                addressString += ", " + String.format(strFloor, address.getFloor());
            if (address.getApartmentNumber() != null && !address.getApartmentNumber().isEmpty())
                addressString += ", " + String.format(strApt, address.getApartmentNumber());
            tvUserAddress.setText(addressString);
            tvUserPhone.setText(address.getPhoneNumber());
            btnSelectAddress.setText(R.string.action_select);
            // A row is dimmed only when delivery is enabled and the address is not applicable.
            layoutDimOverlay.setVisibility(deliveryEnabled && !address.getApplicable() ? View.VISIBLE : View.GONE);
            tvDoesntDeliver.setText(String.format(strNotDeliver, cityName));
            // Copies the overlay's visibility, so it must run after the line that sets the
            // overlay.
            tvDoesntDeliver.setVisibility(layoutDimOverlay.getVisibility());
            // Rows that cannot be selected lose their ripple background and their clickability,
            // matching the check in onSelectAddressClicked.
            layoutAddress.setBackgroundResource(address.getApplicable() && deliveryEnabled ? backgroundRes : 0);
            layoutAddress.setClickable(address.getApplicable() && deliveryEnabled);

            // A primary row shows a plain "primary" label in colorPrimary. Any other row shows an
            // all-caps, tappable "mark as primary" action in the secondary font color.
            btnPrimary.setBackgroundResource(address.getPrimary() ? 0 : backgroundRes);
            btnPrimary.setAllCaps(!address.getPrimary());
            btnPrimary.setText(address.getPrimary() ? R.string.label_primary : R.string.action_mark_as_primary);
            btnPrimary.setTextColor(address.getPrimary() ? ContextCompat.getColor(btnPrimary.getContext(), R.color.colorPrimary)
                    : ContextCompat.getColor(btnPrimary.getContext(), R.color.font_secondary));
            btnPrimary.setVisibility(View.VISIBLE);
        }

        @OnClick(R.id.btn_primary_address)
        void onMarkAsPrimaryClicked() {
            // Sends the row's current layout position together with the tracked primaryPosition,
            // which may be NO_POSITION, so the listener can update both rows. Nothing happens when
            // there is no listener.
            if (listener != null)
                listener.onMarkAsPrimary(address, getLayoutPosition(), primaryPosition);
        }

        @OnClick(R.id.btn_edit_address)
        void onEditAddressClicked() {
            if (listener != null)
                listener.onEdit(address);
        }

        @OnClick(R.id.btn_delete_address)
        void onDeleteAddressClicked() {
            if (listener != null)
                listener.onDelete(address, getLayoutPosition());
        }

        @OnClick(R.id.layout_address)
        void onSelectAddressClicked() {
            // Checks the same condition that made the row clickable in bind before reporting a
            // selection.
            if (deliveryEnabled && address.getApplicable() && listener != null) {
                listener.onSelect(address);
            }
        }
    }

    public interface OnAddressActionListener {
        /**
         * position is the tapped row; primaryPosition is the row currently tracked as primary, or
         * NO_POSITION (-1) if no primary row has been bound.
         */
        void onMarkAsPrimary(UserAddress address, int position, int primaryPosition);

        void onEdit(UserAddress address);

        void onDelete(UserAddress address, int position);

        void onSelect(UserAddress address);
    }

}
