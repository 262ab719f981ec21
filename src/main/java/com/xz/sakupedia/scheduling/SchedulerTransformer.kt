package com.xz.sakupedia.scheduling

import io.reactivex.Flowable as f_2
import org.reactivestreams.Publisher as i_2
import io.reactivex.FlowableTransformer as j
import io.reactivex.Scheduler as l

/**
 * Applies subscribeOnScheduler first, then observeOnScheduler.
 */
abstract class SchedulerTransformer<T> protected constructor(
    private val subscribeOnScheduler: l,
    private val observeOnScheduler: l
) : j<T, T> {
    override fun apply(upstream: f_2<T>): i_2<T> {
        return upstream.subscribeOn(subscribeOnScheduler).observeOn(observeOnScheduler)
    }
}
