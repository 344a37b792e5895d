/*
 * Base of the base service's parameter groups: each can be checked after parsing and reset to its
 * factory state (virtual CCU).
 */
package com.veldanix.mob.services.base.params;

import com.veldanix.kmrc.request_response.exceptions.RrProtocolException;

public abstract class BaseParam {
    public abstract void verify() throws RrProtocolException;

    public abstract void setFactoryresetState();
}
