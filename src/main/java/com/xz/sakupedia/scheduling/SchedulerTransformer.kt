/*
 * Bundles a subscribe scheduler and an observe scheduler into one FlowableTransformer, so a chain
 * applies both with compose; subclasses pick the pair through the protected constructor.
 */
package com.xz.sakupedia.scheduling

import io.reactivex.Flowable
import org.reactivestreams.Publisher
import io.reactivex.FlowableTransformer
import io.reactivex.Scheduler

/**
 * Applies subscribeOnScheduler first, then observeOnScheduler.
 */
abstract class SchedulerTransformer<T> protected constructor(
    private val subscribeOnScheduler: Scheduler,
    private val observeOnScheduler: Scheduler
) : FlowableTransformer<T, T> {
    override fun apply(upstream: Flowable<T>): Publisher<T> {
        return upstream.subscribeOn(subscribeOnScheduler).observeOn(observeOnScheduler)
    }
}
