package com.pelverix.navigation.common;

public final class R {
    private R() {
    }
}
