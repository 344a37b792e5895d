/*
 * Single-shot signal carrying a String.
 */
package com.brilabex.navi.utils.livedata;

public class StringSignalingLiveData extends SignalingLiveData<String> {
}
