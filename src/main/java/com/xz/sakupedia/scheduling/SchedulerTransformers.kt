/*
 * Returns a fresh IoMainTransformer typed for each caller's stream.
 */
package com.xz.sakupedia.scheduling

object SchedulerTransformers {
    fun <T> createIoToMain(): IoMainTransformer<T> {
        return IoMainTransformer<T>()
    }
}
