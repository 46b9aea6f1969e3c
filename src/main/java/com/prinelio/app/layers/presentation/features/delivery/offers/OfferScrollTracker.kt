/*
 * Turns RecyclerView scroll callbacks into an OfferScrollListener call each time the first visible
 * row changes, passing the user data given at construction.
 */
package com.prinelio.app.layers.presentation.features.delivery.offers

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prinelio.app.layers.presentation.features.delivery.UserData2

class OfferScrollTracker(
        private var userData: UserData2,
            private val  offerScrollListener: OfferScrollListener
) : RecyclerView.OnScrollListener() {
    private var lastVisibleItem=0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        var currentFirstVisibleItem = (recyclerView.layoutManager as LinearLayoutManager?)?.findFirstVisibleItemPosition()
        // A value of -1 means no row is visible. Because lastVisibleItem starts at 0, staying on
        // row 0 reports nothing, and moving from 0 to 3 reports once.
        if (currentFirstVisibleItem != null && currentFirstVisibleItem>-1 && currentFirstVisibleItem!=lastVisibleItem) {
            lastVisibleItem =currentFirstVisibleItem!!
            offerScrollListener.onUserDataChanged(userData)
        }
    }
}
