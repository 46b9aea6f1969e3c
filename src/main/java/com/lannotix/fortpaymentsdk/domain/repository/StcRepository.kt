package com.lannotix.fortpaymentsdk.domain.repository

import com.lannotix.fortpaymentsdk.domain.model.SdkRequest
import com.lannotix.fortpaymentsdk.domain.model.SdkResponse
import ts.p_2

/**
 * An interface which defines the interactions a repository for this application domain
 * must implement
 */
internal interface StcRepository {

    /**
     * All three calls take the same SdkRequest type and return p_2 of SdkResponse, which the STC
     * use cases then map into Result.
     */
    fun getCustomerAccount(body: SdkRequest): p_2<SdkResponse>

    fun stcPurchase(body: SdkRequest): p_2<SdkResponse>

    fun generateOtp(body: SdkRequest): p_2<SdkResponse>
}
