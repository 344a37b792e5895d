/*
 * The dashboard asks to turn the guidance volume up or down.
 */
package com.veldanix.mob.services.etbt.msg;

import com.google.gson.annotations.SerializedName;

public class AdjustVolumeRequest {
    @SerializedName("UpOrDown")
    private UpOrDown upOrDown;

    public AdjustVolumeRequest(UpOrDown upOrDown) {
        this.upOrDown = upOrDown;
    }

    public UpOrDown upOrDown() {
        return upOrDown;
    }
}
