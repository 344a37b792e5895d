/*
 * An operation error code of an op code in the master contract: its numeric code and name.
 */
package com.veldanix.mob.services.rpc.models.rpc.core.datamanager;

public class ErrorCode {
    private int code;
    private String name;
    private String description;

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
