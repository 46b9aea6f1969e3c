/*
 * Wires the employer stack by hand, building the data source first and then the repository around
 * it.
 */
package yc

import company.registration.CompanyRepositoryImpl
import com.prinelio.datasource.remote.services.common.CommonApiService
import employer.api.EmployerApi

/**
 * Provides the employer dependencies, including,
 *
 * - [EmployerApi]
 * - [RemoteDataSource]
 */
class RemoteModule {

    /**
     * Must run before provideRepository, whose input is this result.
     */
    fun provideRemoteDataSource(apiService: CommonApiService): RemoteDataSource {
        return RemoteDataSourceImpl(apiService)
    }

    /**
     * Callers receive the concrete CompanyRepositoryImpl only through the EmployerApi type.
     */
    fun provideRepository(remoteDataSource: RemoteDataSource): EmployerApi {
        return CompanyRepositoryImpl(remoteDataSource)
    }
}
