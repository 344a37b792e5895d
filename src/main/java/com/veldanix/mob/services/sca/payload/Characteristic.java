/*
 * An SCA message: the characteristic it is of (uuid), as JSON.
 */
package com.veldanix.mob.services.sca.payload;

import com.google.gson.Gson;

public class Characteristic {
    public final String uuid;

    public Characteristic(String uuid) {
        this.uuid = uuid;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
