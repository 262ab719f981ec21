/*
 * Turns an RxJava Observer into two callbacks: each emitted value goes to onSuccees, and an error
 * goes to onFailure flagged when it is an IOException.
 */
package com.xz.sakupedia.base

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.io.IOException

abstract class BaseObserver<T : Any> : Observer<T> {
    abstract fun onSuccees(t: T)

    /**
     * isNetWorkError is true for I/O failures (no connection, unknown host, timeout).
     */
    abstract fun onFailure(e: Throwable, isNetWorkError: Boolean)

    /**
     * The Disposable is not kept, so this observer cannot cancel its stream.
     */
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: T) {
        onSuccees(t)
    }

    override fun onError(e: Throwable) {
        onFailure(e, e is IOException)
    }

    override fun onComplete() {}
}
