/*
 * What a request/response endpoint reports to its owner: log lines, errors, the service going
 * online or offline; errroResponseFactory makes the service's error response from a Result.
 */
package com.veldanix.kmrc.request_response;

public interface RRListener {
    void onServiceMsg(String msg);

    void onServiceErrorMsg(String msg);

    void onServiceOnline();

    void onServiceOffline();

    Response errroResponseFactory(Result result);
}
