/*
 * Reducer for execute that stores each recent-companies fetch status in recentCompanies, which
 * loadRecentCompanies checks before fetching again.
 */
package com.prinelio.app.layers.presentation.features.companies

import com.airbnb.mvrx.Async
import com.prinelio.app.models.database_entities.Company

object SetRecentCompanies : (CompanyState, Async<List<Company>>) -> CompanyState {
    override fun invoke(state: CompanyState, companies: Async<List<Company>>) = state.copy(recentCompanies = companies)
}
