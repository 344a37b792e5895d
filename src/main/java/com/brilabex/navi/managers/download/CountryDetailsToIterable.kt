/*
 * A function object that returns the given list unchanged, only widening its type to Iterable.
 */
package com.brilabex.navi.managers.download

import com.brilabex.sdk.rx.map.CountryDetailsWrapper

internal object CountryDetailsToIterable : (List<CountryDetailsWrapper>) -> Iterable<CountryDetailsWrapper> {

    override fun invoke(it: List<CountryDetailsWrapper>): Iterable<CountryDetailsWrapper> = it
}
