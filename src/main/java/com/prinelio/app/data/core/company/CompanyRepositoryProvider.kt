package com.prinelio.app.data.core.company

import com.prinelio.app.models.database_entities.Company
import com.prinelio.app.prinelioApplication
import io.reactivex.Single

/**
 * The company repository, built once: its companies are the ones stored on this device, where the
 * user's last chosen company replaces the one before it.
 */
object CompanyRepositoryProvider {
    private val companyRepository: Lazy<CompanyRepository> = lazy {
        object : CompanyRepository {
            override fun getRecentCompanies(): Single<List<Company>> = Single.fromCallable {
                prinelioApplication.instance.getBoxStore().boxFor(Company::class.java).all
            }
        }
    }

    fun lazyCompanyRepository() = companyRepository
}
