/*
 * Implements FortRepository by passing each call straight to the FortDataSource, except
 * complete3ds, whose m_2 result goes through a converter into an SdkResponse; the other methods
 * return the data source's p_2 unchanged.
 */
package com.lannotix.fortpaymentsdk.data.repository

import com.lannotix.fortpaymentsdk.data.repository.datasource.FortDataSource
import com.lannotix.fortpaymentsdk.domain.model.SdkRequest
import com.lannotix.fortpaymentsdk.domain.model.SdkResponse
import com.lannotix.fortpaymentsdk.domain.repository.FortRepository
import com.lannotix.fortpaymentsdk.utils.InjectionUtils
import com.lannotix.fortpaymentsdk.utils.MapUtils

import cs.p_2

import po.m_2

internal class FortRepositoryImpl(private val dataSource: FortDataSource) : FortRepository {
    override fun logData(body: SdkRequest): p_2<SdkResponse> {
        return dataSource.logData(body)
    }

    override fun complete3ds(sdkToken: String, responseToken: String): p_2<SdkResponse> {
        // The lambda handed to T converts each m_2 result; the converter may return null.
        return dataSource.complete3ds(sdkToken,responseToken).T { convertJsonObjectToSdkResponse(it) }
    }

    override fun validateData(body: SdkRequest): p_2<SdkResponse> {
        return dataSource.validate(body)
    }

    override fun processData(body: SdkRequest): p_2<SdkResponse> {
        return dataSource.pay(body)
    }

    override fun validateCardNumber(body: SdkRequest): p_2<String> {
        return dataSource.validateCardNumber(body)
    }

    /**
     * Deserializes the value into a HashMap<String, Any?> using the type from EmpMapType, then
     * lets MapUtils.collectResponseFromHashMap read the fields.
     */
    private fun convertJsonObjectToSdkResponse(it: m_2): SdkResponse? {
        val type = EmpMapType().type

        val hashMap = InjectionUtils.provideGson().l(it, type) as HashMap<String, Any?>

        return MapUtils.collectResponseFromHashMap(hashMap)
    }
}
