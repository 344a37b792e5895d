/*
 * Single-shot signal that carries no value; fire it with call().
 */
package com.brilabex.navi.utils.livedata;

public class ValuelessSignalingLiveData extends SignalingLiveData<Void> {
}
