package app.myorders

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.util2.EndlessScrollListener
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.fragmentViewModel
import com.prinelio.app.R
import com.prinelio.app.layers.entities.order.myorders.OrderCompact

/**
 * The my-orders tab: current orders, then previous ones, loaded page by page as the list scrolls.
 * With no orders, the row sends the user to the delivery tab.
 */
class MyOrdersFragment : HiltBaseRecyclerFragment() {

    private val viewModel: MyOrdersViewModel by fragmentViewModel()

    private var listener: OrdersListener? = null

    interface OrdersListener {
        fun selectDeliveryTab()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? OrdersListener
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_search, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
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
            addOrders(this, state.currentOrders)
        }
        if (state.previousOrders.isNotEmpty()) {
            OrderRowModel(getString(R.string.label_previous_orders)).id("previous").addTo(this)
            addOrders(this, state.previousOrders)
        }
        when {
            state.state is Loading ->
                OrderRowModel(getString(R.string.message_loading)).id("loading").addTo(this)
            state.isEmpty ->
                OrderRowModel(getString(R.string.label_no_orders)) { listener?.selectDeliveryTab() }
                    .id("empty").addTo(this)
        }
    }

    private fun addOrders(controller: EpoxyController, orders: List<OrderCompact>) {
        orders.forEach { order ->
            val text = getString(
                R.string.label_my_order_row,
                order.ref.restaurantName,
                order.data.orderShortCode,
                order.data.state,
                getString(R.string.label_text_egp, order.data.receipt.total.toString())
            )
            OrderRowModel(text).id(order.uuid).addTo(controller)
        }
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
            view.setOnClickListener(onClick?.let { click -> View.OnClickListener { click() } })
            view.isClickable = onClick != null
        }

        override fun equals(other: Any?): Boolean =
            other is OrderRowModel && super.equals(other) && text == other.text

        override fun hashCode(): Int = 31 * super.hashCode() + text.hashCode()
    }

    companion object {
        fun newInstance(): MyOrdersFragment = MyOrdersFragment()
    }
}
