/*
 * Lets Kotlin code add a Disposable to a CompositeDisposable with +=, which calls add.
 */
@file:JvmName("RxUtilsKt")

package com.brilabex.navi.utils.rx

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

operator fun CompositeDisposable.plusAssign(disposable: Disposable) {
    add(disposable)
}
