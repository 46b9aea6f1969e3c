/*
 * Rx map function that pairs a fixed company with each LocateMeResponse, so later steps can
 * destructure both as (company, location).
 */
package com.prinelio.app.layers.presentation.features.companies

import com.prinelio.app.models.LocateMeResponse
import com.prinelio.app.models.database_entities.Company
import io.reactivex.functions.Function

class PairWithLocateMeResponse(private val company: Company) : Function<LocateMeResponse, Pair<Company, LocateMeResponse>> {
    override fun apply(locationResponse: LocateMeResponse) = company to locationResponse
}
