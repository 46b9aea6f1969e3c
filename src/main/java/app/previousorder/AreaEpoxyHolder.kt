/*
 * Holds the views of an area row, found through findView delegates. bindArea sets the area text
 * and gives the discover button the caller's click listener.
 */
package app.previousorder

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.prinelio.app.R
import com.prinelio.app.epoxy.ViewHolderModel

class AreaEpoxyHolder : ViewHolderModel() {

    private val tvArea by findView<TextView>(R.id.tv_area)
    private val btnDiscover by findView<Button>(R.id.btn_discover)

    fun bindArea(area: String, onDiscoverClickListener: View.OnClickListener) {
        tvArea.text = area
        btnDiscover.setOnClickListener(onDiscoverClickListener)
    }

}
