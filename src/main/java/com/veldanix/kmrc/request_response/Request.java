/*
 * One request of a request/response service. A client sends toBytes and, when the answer (or a
 * local error) arrives, sets the response and deploys it to its listener; a server processes the
 * request to produce the response. A poison response, when set, is sent instead (to test a
 * client's error handling).
 */
package com.veldanix.kmrc.request_response;

public abstract class Request {
    protected Response response;
    private String poisonResponse;

    public abstract byte[] toBytes();

    /** Server side: computes the response (setResponse). */
    public abstract void process(RRListener rrListener);

    /** Client side: hands the response to the waiting party. */
    public abstract void deployResponse(RRListener rrListener);

    /** The response of this request's kind carrying an error result. */
    public abstract Response responseFactory(Result result);

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    public String getPoisonResponse() {
        return poisonResponse;
    }

    public void setPoisonResponse(String poisonResponse) {
        this.poisonResponse = poisonResponse;
    }
}
