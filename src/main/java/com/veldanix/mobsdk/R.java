package com.veldanix.mobsdk;

public final class R {

    private R() {}
}
