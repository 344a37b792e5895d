/*
 * Raw bytes sent as a request (shell "send raw"); its response is only logged.
 */
package com.veldanix.kmrc.request_response;

import java.nio.charset.StandardCharsets;

/**
 * The given bytes are sent unchanged. On the server side, process always produces a SUCCESS
 * result, whose response bytes are the UTF-8 text of String.valueOf(result). deployResponse logs
 * that text, or "none" when there is no response.
 */
public class RawRequest extends Request {
    private final byte[] data;

    public RawRequest(byte[] data) {
        this.data = data;
    }

    @Override
    public byte[] toBytes() {
        // Returns the array passed to the constructor itself, not a copy.
        return data;
    }

    @Override
    public void process(RRListener rrListener) {
        setResponse(responseFactory(new Result(RrResponseCodes.SUCCESS)));
    }

    @Override
    public void deployResponse(RRListener rrListener) {
        Response response = getResponse();
        rrListener.onServiceMsg("raw response " + (response == null ? "none" : new String(response.toBytes(), StandardCharsets.UTF_8)));
    }

    @Override
    public Response responseFactory(Result result) {
        return new Response(result) {
            @Override
            public byte[] toBytes() {
                // The text depends on Result's toString.
                return String.valueOf(result).getBytes(StandardCharsets.UTF_8);
            }
        };
    }
}
