/*
 * Implements StcRepository by passing each request body straight to the FortDataSource and
 * returning its result unchanged. No mapping, caching or error handling happens here.
 */
package com.lannotix.fortpaymentsdk.data.repository

import com.lannotix.fortpaymentsdk.data.repository.datasource.FortDataSource
import com.lannotix.fortpaymentsdk.domain.model.SdkRequest
import com.lannotix.fortpaymentsdk.domain.model.SdkResponse
import com.lannotix.fortpaymentsdk.domain.repository.StcRepository
import ts.p_2

/**
 * Holds no state besides the data source, so every call's behaviour depends wholly on
 * FortDataSource.
 */
class StcRepositoryImpl(
    private val dataSource: FortDataSource
) : StcRepository {

    override fun generateOtp(body: SdkRequest): p_2<SdkResponse> {
        return dataSource.generateOtp(body)
    }

    override fun getCustomerAccount(body: SdkRequest): p_2<SdkResponse> {
        return dataSource.getCustomerAccount(body)
    }

    override fun stcPurchase(body: SdkRequest): p_2<SdkResponse> {
        return dataSource.stcPurchase(body)
    }
}
