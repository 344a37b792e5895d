/*
 * Asks the gatekeeper to set a CCU service's state.
 */
package com.veldanix.mob.services.gatekeeper.messages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.veldanix.mob.services.ServiceIdentifier;

import org.jetbrains.annotations.NotNull;

public class SetServiceStateRequest {
    @Expose
    @SerializedName("ServiceID")
    @NotNull
    private final ServiceIdentifier serviceIdentifier;
    /**
     * Plain int on the wire, where ServiceState.getValue gives 0 for DISABLED and 1 for ENABLED;
     * the constructor takes any int without checking it.
     */
    @Expose
    @SerializedName("State")
    private final int state;

    public SetServiceStateRequest(@NotNull ServiceIdentifier serviceIdentifier, int state) {
        this.serviceIdentifier = serviceIdentifier;
        this.state = state;
    }

    @NotNull
    public ServiceIdentifier getServiceIdentifier() {
        return serviceIdentifier;
    }

    public int getState() {
        return state;
    }
}
