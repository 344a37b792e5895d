/*
 * Work a server does after a response has been sent (for example closing the connection after a
 * logout).
 */
package com.veldanix.kmrc.request_response;

public interface RRAction {
    enum PostSendActionType {
        UNDEFINED, CLOSE_CONNECTION, DISCONNECT
    }

    void postSendAction(RRServer server, PostSendActionType postSendActionType);
}
