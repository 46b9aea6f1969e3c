/*
 * Presenter callback reporting that an extra, identified by a possibly null uuid, was selected or
 * deselected on a basket item.
 */
package com.prinelio.app.layers.presentation.features.items.edit

import app.basket3.BasketItemDomain
import app.presenter.BasePresenter

interface EditItemListener : BasePresenter {
    fun onExtraSelected(
        isSelected: Boolean,
        extraUuid: String?,
        basketItem: BasketItemDomain
    )
}
