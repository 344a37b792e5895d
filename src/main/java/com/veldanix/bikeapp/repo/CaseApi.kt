/*
 * Declares suspending network calls that each take a token string and wrap their outcome in a
 * Result, so callers unwrap success or failure from that value.
 */
package com.veldanix.bikeapp.repo

import com.veldanix.bikeapp.CaseSubmission
import com.veldanix.bikeapp.GetServiceExecutionQuery
import com.veldanix.bikeapp.UserProfile
import model.SubmitRequest
import model.UploadRequest

interface CaseApi {
    suspend fun submit(token: String, input: SubmitRequest, caseId: String): Result<CaseSubmission.SubmitResponse>
    suspend fun fetchCase(token: String, caseId: String): Result<GetServiceExecutionQuery.ServiceExecution>
    suspend fun fetchProfile(token: String): Result<UserProfile.ProfileResponse>
    suspend fun uploadData(token: String, input: UploadRequest): Result<String>
}
