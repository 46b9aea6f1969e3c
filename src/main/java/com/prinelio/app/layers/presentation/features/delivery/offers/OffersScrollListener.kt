package com.prinelio.app.layers.presentation.features.delivery.offers

import androidx.recyclerview.widget.RecyclerView
import com.prinelio.app.layers.presentation.features.delivery.UserData

/** Reports a horizontal scroll of the offers carousel to its listener, with the user it shows. */
class OffersScrollListener(
    private val userData: UserData,
    private val listener: OffersSelectionListener
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dx != 0) listener.onOffersScrolled(userData)
    }
}
