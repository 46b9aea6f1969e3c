/*
 * Shows the user's orders as an Epoxy list rebuilt from MyOrdersViewModel state. The list has a
 * header and rows for current orders, a header and rows for previous ones, then at most one
 * trailing row for loading, no orders, or more pages. Pages are requested through checkMoreOrders
 * from three places: onResume after clearing, the scroll listener near the list's end, and the
 * trailing row when it is bound. Taps open other activities or a sheet, and the no-orders row
 * calls back to the host through OrdersListener.
 */
package app.myorders

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.epoxy.models.LoadingMoreEmptyViewModel
import app.prefs.ShareHelper
import app.previousorder.AreaEpoxyModel_
import app.previousorder.CurrentOrderData
import app.previousorder.CurrentOrderEpoxyModel_
import app.previousorder.PreviousOrderData
import app.previousorder.PreviousOrderModel_
import app.previousorder.ReorderButtonState
import app.util2.EndlessScrollListener
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.fragmentViewModel
import com.prinelio.app.R
import com.prinelio.app.layers.entities.order.myorders.OrderCompact
import com.prinelio.app.layers.presentation.features.delivery.AddressesSheet
import com.prinelio.app.layers.presentation.features.order.details.OrderDetailsActivity
import com.prinelio.app.layers.presentation.features.order.tracking.OrderTrackingActivityV2

/**
 * The my-orders tab: current orders, then previous ones, loaded page by page as the list scrolls.
 * With no orders, the area row sends the user to the delivery tab; a current order opens its tracking, a
 * previous one its details, and its reorder button the address sheet that reorders it.
 */
class MyOrdersFragment : HiltBaseRecyclerFragment() {

    private val viewModel: MyOrdersViewModel by fragmentViewModel()

    private var listener: OrdersListener? = null

    interface OrdersListener {
        fun selectDeliveryTab()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement OrdersListener leaves this null, and the no-orders row's
        // tap then does nothing.
        listener = context as? OrdersListener
    }

    override fun onDetach() {
        super.onDetach()
        // Dropped on detach so the fragment keeps no reference to a host it has left.
        listener = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_search, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Asks for the next page each time the listener reports that the end of the list is near.
        recyclerView.addOnScrollListener(object : EndlessScrollListener() {
            override fun onLoadMore() {
                viewModel.checkMoreOrders()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Orders change state while the tab is away, so the list is fetched again from page 1.
        viewModel.clearOrders()
        viewModel.checkMoreOrders()
    }

    override fun epoxyController() = simpleController(viewModel) { state ->
        if (state.currentOrders.isNotEmpty()) {
            OrderRowModel(getString(R.string.label_current_orders)).id("current").addTo(this)
            // The time shown is the first five characters after the T of the creation stamp:
            // …T14:05:30Z gives 14:05. Without a T the whole stamp is kept, then cut to five
            // characters.
            state.currentOrders.forEach { order ->
                CurrentOrderEpoxyModel_().id(order.uuid)
                    .currentOrderData(
                        CurrentOrderData(
                            order.ref.restaurantLogo, order.ref.restaurantName, order.data.state,
                            order.data.itemCount, order.data.receipt.total,
                            order.trace.created.at.substringAfter('T').take(5), order.data.deliveryTime
                        )
                    )
                    .onOrderClickListener { OrderTrackingActivityV2.start(requireContext(), order.uuid, "My Orders") }
                    .onShareOrderClickListener { shareOrder(order, state) }
                    .addTo(this)
            }
        }
        if (state.previousOrders.isNotEmpty()) {
            OrderRowModel(getString(R.string.label_previous_orders)).id("previous").addTo(this)
            // Previous orders show the part of the creation stamp before the T. The delivered flag
            // is true only for the exact state DELIVERED.
            state.previousOrders.forEach { order ->
                PreviousOrderModel_().id(order.uuid)
                    .previousOrderData(
                        PreviousOrderData(
                            order.uuid, order.ref.restaurantLogo, order.ref.restaurantName,
                            order.data.orderShortCode, order.data.state, order.data.itemCount,
                            order.data.receipt.total, order.data.isGroup,
                            order.trace.created.at.substringBefore('T'), order.data.state == "DELIVERED"
                        )
                    )
                    .reorderButtonState(ReorderButtonState.NORMAL)
                    .searchQuery(state.firstVisibleSharableOrderUUID)
                    .onOrderClickListener { OrderDetailsActivity.startWithOrderUuid(requireContext(), order.uuid) }
                    .onReorderClickListener {
                        // The sheet is tagged with its class's simple name on the parent fragment
                        // manager.
                        AddressesSheet.newInstance(order.uuid, "My Orders")
                            .show(parentFragmentManager, AddressesSheet::class.java.simpleName)
                    }
                    .onShareOrderClickListener { shareOrder(order, state) }
                    .addTo(this)
            }
        }
        when {
            // Only the first true branch adds a row, so a running load hides both the empty row
            // and the more row, and the empty row wins over more. The more row's id carries both
            // list sizes, e.g. "more 2 10" for 2 current and 10 previous orders. Each grown page
            // therefore gives a row with a new id, which is bound and so asks again.
            state.state is Loading ->
                OrderRowModel(getString(R.string.message_loading)).id("loading").addTo(this)
            state.isEmpty ->
                AreaEpoxyModel_().id("empty").area(state.area() ?: "")
                    .onDiscoverClickListener { listener?.selectDeliveryTab() }
                    .addTo(this)
            // More pages remain: binding this row asks for the next one, as the list's end comes into view.
            state.isInconsistent ->
                LoadingMoreEmptyViewModel().id("more ${state.currentOrders.size} ${state.previousOrders.size}")
                    .setOnBindListener { _, _, _ -> viewModel.checkMoreOrders() }
                    .addTo(this)
        }
    }

    /**
     * userInfo can be null, and then a null name is passed to ShareHelper.
     */
    private fun shareOrder(order: OrderCompact, state: MyOrdersState) {
        ShareHelper.shareOrder(
            requireContext(), order.data.orderShortCode, order.ref.restaurantName,
            order.ref.restaurantLogo, state.userInfo()?.name
        )
    }

    /**
     * One line of text; a row with a click action runs it when tapped.
     */
    private class OrderRowModel(
        private val text: String,
        private val onClick: (() -> Unit)? = null
    ) : EpoxyModel<TextView>() {

        override fun getDefaultLayout(): Int = R.layout.row_my_order

        override fun bind(view: TextView) {
            view.text = text
            // Null when the row has no action, which also removes a listener left on a recycled
            // view.
            view.setOnClickListener(onClick?.let { click -> View.OnClickListener { click() } })
            // Set after the listener, since a non-null listener also makes the view clickable;
            // this turns clicking off again for text-only rows.
            view.isClickable = onClick != null
        }

        /**
         * The click action is not compared, so two rows with the same text and id count as
         * unchanged.
         */
        override fun equals(other: Any?): Boolean =
            other is OrderRowModel && super.equals(other) && text == other.text

        /**
         * Hashes the text on top of the base hash, matching what equals compares.
         */
        override fun hashCode(): Int = 31 * super.hashCode() + text.hashCode()
    }

    companion object {
        fun newInstance(): MyOrdersFragment = MyOrdersFragment()
    }
}
