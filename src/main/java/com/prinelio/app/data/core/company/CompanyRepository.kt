/*
 * A source of the recent companies, delivered as one asynchronous result.
 */
package com.prinelio.app.data.core.company

import com.prinelio.app.models.database_entities.Company
import io.reactivex.Single

interface CompanyRepository {
    fun getRecentCompanies(): Single<List<Company>>
}
