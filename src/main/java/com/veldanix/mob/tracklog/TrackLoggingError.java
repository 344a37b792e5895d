/*
 * Errors of the track log: a bucket that cannot be parsed, a file or system error, a track that
 * is not there.
 */
package com.veldanix.mob.tracklog;

import com.veldanix.kmrc.request_response.ResponseCode;

public enum TrackLoggingError implements ResponseCode {
    BUCKET_PARSER_ERROR("the track log bucket cannot be parsed"),
    INTERNAL_IO_ERROR("reading or writing the track log failed"),
    INTERNAL_OS_ERROR("a system error occurred while reading the track log"),
    TRACK_NOT_FOUND("the track does not exist");

    private final String description;

    TrackLoggingError(String description) {
        this.description = description;
    }

    public String description() {
        return description;
    }
}
