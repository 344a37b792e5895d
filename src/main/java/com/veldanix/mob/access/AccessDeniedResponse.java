/*
 * Answer to a request the service's access control refused; it carries only the result.
 */
package com.veldanix.mob.access;

import com.veldanix.kmrc.request_response.Result;
import com.veldanix.mob.mesages.ServiceResponse;

public class AccessDeniedResponse extends ServiceResponse {
    public AccessDeniedResponse(Result result) {
        super(result);
    }
}
