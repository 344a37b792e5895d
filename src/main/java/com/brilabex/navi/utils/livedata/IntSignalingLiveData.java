/*
 * Single-shot signal carrying an Integer.
 */
package com.brilabex.navi.utils.livedata;

public class IntSignalingLiveData extends SignalingLiveData<Integer> {
}
