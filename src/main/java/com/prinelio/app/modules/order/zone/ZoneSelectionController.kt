/*
 * Turns a list of ZoneItem into Epoxy rows, one per item in order, and reports a row to
 * ZoneSelectionActions only when it becomes checked; null data adds no rows.
 */
package com.prinelio.app.modules.order.zone

import com.airbnb.epoxy.TypedEpoxyController
import com.prinelio.app.R

class ZoneSelectionController(val actions: ZoneSelectionActions) : TypedEpoxyController<List<ZoneItem>>() {

    override fun buildModels(data: List<ZoneItem>?) {
        data?.forEach {
            // Each row's id comes from the item id; deliverable items get iconRes 0, others the
            // no-delivery drawable.
            ZoneItemModel_()
                    .name(it.name)
                    .id(it.id)
                    .isDeliverable(it.isDeliverable)
                    .address(it.address)
                    .iconRes(if (it.isDeliverable) 0 else R.drawable.no_delivery_vd)
                    .onCheckedChangeListener { _, isChecked ->
                        if (isChecked.not()) return@onCheckedChangeListener
                        actions.selectZone(it)

                    }
                    .also { model -> add(model) }
        }
    }

    interface ZoneSelectionActions {
        fun selectZone(zone: ZoneItem)
    }
}
