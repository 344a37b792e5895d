/*
 * Base of the logging service's parameter groups: each can be checked after parsing and reset to
 * its factory state (virtual CCU).
 */
package com.veldanix.mob.services.logging.params;

import com.veldanix.kmrc.request_response.exceptions.RrProtocolException;

public abstract class LoggingParam {
    public abstract void verify() throws RrProtocolException;

    public abstract void setFactoryResetState();
}
