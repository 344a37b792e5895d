/*
 * A response of the emergency center: status code (180 countdown update, 183 trying, 200
 * established, 404, 486 busy, 487, 503 not running), reason, and for a countdown update the
 * seconds left to reject the call (null otherwise).
 */
package com.veldanix.mob.services.shc.emergency_center;

public class EmergencyResponse {
    private final int statusCode;
    private final String reason;
    private final Integer rejectTimeout;

    public EmergencyResponse(int statusCode, String reason) {
        this(statusCode, reason, null);
    }

    public EmergencyResponse(int statusCode, String reason, Integer rejectTimeout) {
        this.statusCode = statusCode;
        this.reason = reason;
        this.rejectTimeout = rejectTimeout;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getReason() {
        return reason;
    }

    public Integer getRejectTimeout() {
        return rejectTimeout;
    }

    /** A final positive answer (2xx). */
    public boolean isSuccess() {
        return statusCode >= 200 && statusCode < 300;
    }

    /** A final negative answer (4xx, 5xx). */
    public boolean isError() {
        return statusCode >= 400;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof EmergencyResponse)) {
            return false;
        }
        EmergencyResponse other = (EmergencyResponse) o;
        return statusCode == other.statusCode && java.util.Objects.equals(rejectTimeout, other.rejectTimeout)
                && java.util.Objects.equals(reason, other.reason);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(statusCode, reason, rejectTimeout);
    }

    @Override
    public String toString() {
        return statusCode + " " + reason + (rejectTimeout != null ? " (" + rejectTimeout + " s)" : "");
    }
}
