/*
 * A response code of a request/response service; each service has an enum of its codes.
 */
package com.veldanix.kmrc.request_response;

public interface ResponseCode {
    String name();
}
