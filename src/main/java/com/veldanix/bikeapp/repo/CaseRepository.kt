/*
 * Declares the support-case calls. Each is a suspend function taking an auth token and returning
 * kotlin.Result, not the kittinunf Result with ResolverException that BikeServiceRepository uses.
 */
package com.veldanix.bikeapp.repo

import BikeInputTypes.CaseInput
import BikeInputTypes.CaseUpdate

import com.veldanix.bikeapp.GetServiceExecutionQuery
import com.veldanix.bikeapp.CaseInfo
import com.veldanix.bikeapp.CreateCustomerFeedbackMutation2

interface CaseRepository {
    suspend fun fetchUserInfo(token: String): Result<CaseInfo.CasesResult>
    suspend fun updateCase(authToken: String, request: CaseUpdate, caseId: String): Result<CreateCustomerFeedbackMutation2.FeedbackResult>
    suspend fun fetchCase(
        token: String,
        caseId: String
    ): Result<GetServiceExecutionQuery.Data>
    suspend fun submitCase(token: String, input: CaseInput): Result<String>

}
