package com.prinelio.app.layers.presentation.features.items.edit

import com.prinelio.datasource.remote.model.others.ExtraItemCategory

/**
 * Compulsory extra has minimum number of allowed extras >= 1
 * Has higher priority
 */
internal object MinimumExtraComparator : (ExtraItemCategory, ExtraItemCategory) -> Int {
    override fun invoke(p1: ExtraItemCategory, p2: ExtraItemCategory): Int {

        val p1Compulsory = p1.data.minimumAllowedExtra >= 1
        val p2Compulsory = p2.data.minimumAllowedExtra >= 1

        // The reversed compare puts compulsory first: if p1 is compulsory and p2 is not,
        // false.compareTo(true) = -1, so p1 sorts earlier.
        return p2Compulsory.compareTo(p1Compulsory)
    }
}
