/*
 * Stand-in for the Gigya sign-in SDK (com.gigya.android.sdk.network.adapter): the request method
 * constants. The stand-in answers every method alike. See Gigya.java.
 */
package com.gigya.android.sdk.network.adapter;

public class RestAdapter {
    public static final int GET = 0;
    public static final int POST = 1;
}
