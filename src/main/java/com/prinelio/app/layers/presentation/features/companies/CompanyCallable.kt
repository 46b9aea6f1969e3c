/*
 * Callable that returns the given company, letting a Completable finish as a Single<Company>.
 */
package com.prinelio.app.layers.presentation.features.companies

import com.prinelio.app.models.database_entities.Company
import java.util.concurrent.Callable

class CompanyCallable(private val company: Company) : Callable<Company> {
    override fun call() = company
}
