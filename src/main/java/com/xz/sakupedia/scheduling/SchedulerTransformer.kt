package com.xz.sakupedia.scheduling

import d.a.f_2
import d.a.i_2
import d.a.j
import d.a.l

/**
 * Applies subscribeOnScheduler through b first, then observeOnScheduler through a.
 */
abstract class SchedulerTransformer<T> protected constructor(
    private val subscribeOnScheduler: l,
    private val observeOnScheduler: l
) : j<T, T> {
    override fun a(upstream: f_2<T>): i_2<T> {
        return upstream.b(subscribeOnScheduler).a(observeOnScheduler)
    }
}
