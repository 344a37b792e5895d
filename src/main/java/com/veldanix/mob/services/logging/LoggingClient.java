/*
 * Client of a CCU's logging service: the CCU mode (logging on, off, download), the log status,
 * auto start and follow-up time, and the data buckets of a source (read one, erase all). Each
 * call has a variant with a poison response. Results go to the client's LoggingClientListener.
 */
package com.veldanix.mob.services.logging;

import com.veldanix.kmrc.io.Connectable;

public interface LoggingClient extends Connectable {
    void eraseBucketData(String memoryBucketIndex);

    void eraseBucketData(String memoryBucketIndex, String poisonResponse);

    void getBucketData(String memoryBucketIndex, int sequenceNumber);

    void getBucketData(String memoryBucketIndex, int sequenceNumber, String poisonResponse);

    void getCcuMode();

    void getCcuMode(String poisonResponse);

    void getLogStatus();

    void getLogStatus(String poisonResponse);

    void setAutoStart(boolean autoStartOnOff);

    void setAutoStart(boolean autoStartOnOff, String poisonResponse);

    void setCcuMode(String ccuMode);

    void setCcuMode(String ccuMode, String poisonResponse);

    void setFollowUpTime(Integer followUpTime);

    void setFollowUpTime(Integer followUpTime, String poisonResponse);
}
