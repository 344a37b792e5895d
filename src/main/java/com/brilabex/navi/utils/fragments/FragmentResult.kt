/*
 * Pairs an integer result code with optional typed data, null by default.
 */
package com.brilabex.navi.utils.fragments

data class FragmentResult<T>(val resultCode: Int,
                             val data: T? = null)
