/*
 * Base of the UST parameter groups (FC, IC, LC, TC, map points): each can be checked as a set
 * request or a get result, reset to factory settings, filled randomly (virtual CCU), and
 * overlaid with the values of another group of its kind.
 */
package com.veldanix.mob.services.ust.params;

import com.veldanix.mob.exceptions.MobProtocolArg;
import com.veldanix.mob.exceptions.MobProtocolData;
import com.veldanix.mob.services.ust.exceptions.UstValueOutOfRange;

public abstract class UstParam {
    public abstract void copyExistingValues(UstParam ustParam);

    public abstract void factorySettings();

    public abstract boolean isEmpty();

    public abstract void shuffle();

    public abstract void verifyAsSetObject() throws MobProtocolArg, MobProtocolData, UstValueOutOfRange;

    public abstract void verifyGetResult() throws MobProtocolArg, MobProtocolData;
}
