/*
 * The roadside assistance cases on the app's GraphQL backend: the rider's cases (GetSparxCases), one
 * case's service execution, a new case (CreateSparxCase) and the rider's feedback on a case
 * (CreateCustomerFeedback), each sent with the rider's token.
 */
package com.veldanix.bikeapp.repo.impl

import BikeInputTypes.CaseInput
import BikeInputTypes.CaseUpdate
import com.apollographql.apollo3.ApolloClient
import com.veldanix.bikeapp.CaseInfo
import com.veldanix.bikeapp.CreateCustomerFeedbackMutation2
import com.veldanix.bikeapp.CreateSparxCaseMutation
import com.veldanix.bikeapp.GetServiceExecutionQuery
import com.veldanix.bikeapp.repo.CaseRepository
import com.veldanix.bikeapp.services.backend.EmptyResponseException
import com.veldanix.bikeapp.services.backend.createApolloClient

/**
 * Each call builds a fresh Apollo client for its token and wraps the whole request in runCatching.
 * Network errors, GraphQL errors and empty data all come back as failures.
 */
class CaseRepositoryImpl : CaseRepository {

    /**
     * dataAssertNoErrors throws when the response has errors or no data. A null sparxCases field
     * becomes an EmptyResponseException.
     */
    override suspend fun fetchUserInfo(token: String): Result<CaseInfo.CasesResult> = runCatching {
        ApolloClient.createApolloClient(token).query(CaseInfo()).execute()
            .dataAssertNoErrors.sparxCases ?: throw EmptyResponseException()
    }

    /**
     * Sends request as customer feedback on caseId and returns the createCustomerFeedback field,
     * which must not be null.
     */
    override suspend fun updateCase(authToken: String, request: CaseUpdate, caseId: String): Result<CreateCustomerFeedbackMutation2.FeedbackResult> = runCatching {
        ApolloClient.createApolloClient(authToken).mutation(CreateCustomerFeedbackMutation2(request, caseId)).execute()
            .dataAssertNoErrors.createCustomerFeedback ?: throw EmptyResponseException()
    }

    /**
     * Returns the whole query data with no check on its fields, unlike the other calls.
     */
    override suspend fun fetchCase(token: String, caseId: String): Result<GetServiceExecutionQuery.Data> = runCatching {
        ApolloClient.createApolloClient(token).query(GetServiceExecutionQuery(caseId)).execute().dataAssertNoErrors
    }

    /**
     * Succeeds with only the new case's id. A missing createSparxCase or caseId fails with
     * EmptyResponseException.
     */
    override suspend fun submitCase(token: String, input: CaseInput): Result<String> = runCatching {
        ApolloClient.createApolloClient(token).mutation(CreateSparxCaseMutation(input)).execute()
            .dataAssertNoErrors.createSparxCase?.caseId ?: throw EmptyResponseException()
    }
}
