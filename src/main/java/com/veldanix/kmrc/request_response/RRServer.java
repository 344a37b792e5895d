/*
 * The server end of a request/response service: each received message is parsed into a Request
 * and processed by the RRServerWorker, whose response is sent back.
 */
package com.veldanix.kmrc.request_response;

import com.veldanix.kmrc.io.Server;
import com.veldanix.kmrc.request_response.exceptions.RrProtocolException;
import com.veldanix.kmrc.request_response.exceptions.RrSyntaxException;

public abstract class RRServer extends Server {
    private final RRServerWorker rrServerWorker;
    private long processingDelay = 0;

    public RRServer(RRListener rrListener) {
        super(new RRServerTransportListenerImpl(rrListener));
        rrServerWorker = new RRServerWorker(rrListener, this);
    }

    RRServerWorker getRrServerWorker() {
        return rrServerWorker;
    }

    /** A delay (ms) before each request is processed, to mimic a slow unit. */
    public long getProcessingDelay() {
        return processingDelay;
    }

    public void setProcessingDelay(long processingDelay) {
        this.processingDelay = processingDelay;
    }

    protected abstract Request parseRequest(byte[] data) throws RrSyntaxException, RrProtocolException;
}
