/*
 * Adds a horizontal divider to the controller only when show is true and count is above zero.
 */
package app.home.sections

import com.airbnb.epoxy.EpoxyController
import com.prinelio.app.epoxy.HorizontalDividerV2Model

fun EpoxyController.addDivider(
    sectionName: String,
    show: Boolean = true,
    count: Int = 0
){
    if (show && count > 0){
        add(HorizontalDividerV2Model().apply {
            id("Divider $sectionName")
        })
    }
}
