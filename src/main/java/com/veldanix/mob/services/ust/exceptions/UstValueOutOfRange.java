/*
 * A UST value lies outside its allowed range.
 */
package com.veldanix.mob.services.ust.exceptions;

import com.veldanix.mob.exceptions.MobProtocolData;

public class UstValueOutOfRange extends MobProtocolData {
    public UstValueOutOfRange(String reason) {
        super(reason);
    }
}
