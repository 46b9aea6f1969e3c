/*
 * Displays a list of user addresses in a RecyclerView, one delivery-address row per entry. Each
 * bind fills the row's title and subtitle through AddressFormatter and sets a row click that
 * passes the bound address to the optional listener. The adapter only reads the list it was given
 * and has no method to change it.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DeliveryAddressBinding
import app.util2.AddressFormatter
import com.prinelio.app.R
import com.prinelio.datasource.local.model.UserAddress

class AddressAdapter(
    private val addresses: List<UserAddress>,
    private val listener: AddressActionListener?
) : RecyclerView.Adapter<AddressAdapter.AddressViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {
        return AddressViewHolder(
            itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.view_delivey_address, parent, false)
        )
    }

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        holder.bind(addresses[position])
    }

    override fun getItemCount(): Int {
        return addresses.size
    }

    inner class AddressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The binding is created on the first bind and then reused on every later rebind of this
         * recycled row.
         */
        private val binding by lazy { DeliveryAddressBinding.bind(itemView) }

        fun bind(userAddress: UserAddress) {
            binding.tvAddressTitle.text =
                AddressFormatter.formatTitle(binding.tvAddressTitle.context, userAddress)
            // The title view's context is used here too; both views sit in the same row, so they
            // share that context.
            binding.tvAddressSubtitle.text =
                AddressFormatter.formatSubtitle(binding.tvAddressTitle.context, userAddress)
            // The click listener is replaced on every bind, so a recycled row reports the address
            // it shows now rather than an earlier one.
            itemView.setOnClickListener { onAddressClicked(userAddress) }
        }

        private fun onAddressClicked(userAddress: UserAddress) {
            // With a null listener, a tap does nothing.
            listener?.onAddressSelected(userAddress)
        }
    }

    fun interface AddressActionListener {
        fun onAddressSelected(address: UserAddress)
    }
}
