/*
 * Single-shot signal carrying a Float.
 */
package com.brilabex.navi.utils.livedata;

public class FloatSignalingLiveData extends SignalingLiveData<Float> {
}
