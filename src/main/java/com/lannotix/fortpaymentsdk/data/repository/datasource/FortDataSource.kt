/*
 * Declares the backend calls FortRepositoryImpl forwards to; all return p_2, mostly of
 * SdkResponse.
 */
package com.lannotix.fortpaymentsdk.data.repository.datasource

import com.lannotix.fortpaymentsdk.domain.model.SdkRequest
import com.lannotix.fortpaymentsdk.domain.model.SdkResponse

import cs.p_2

import po.m_2

internal interface FortDataSource {
    fun pay(body: SdkRequest): p_2<SdkResponse>
    fun logData(body:SdkRequest): p_2<SdkResponse>
    fun validate(request: SdkRequest): p_2<SdkResponse>
    /**
     * Returns m_2, not SdkResponse; the repository converts it.
     */
    fun complete3ds(sdkToken:String,responseToken:String):p_2<m_2>
    fun validateCardNumber(request: SdkRequest): p_2<String>
}
