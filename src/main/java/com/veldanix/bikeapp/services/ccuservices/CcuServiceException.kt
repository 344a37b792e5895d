/*
 * A CCU service refused or failed a request: carries the CCU's result (response code and reason).
 */
package com.veldanix.bikeapp.services.ccuservices

import com.veldanix.kmrc.request_response.Result

class CcuServiceException(val result: Result) : Exception("${result.responseCode?.name()} ${result.reason}")
