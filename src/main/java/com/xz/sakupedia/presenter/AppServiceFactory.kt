/*
 * A singleton function object that builds a new AppApi on each call.
 */
package com.xz.sakupedia.presenter

import com.xz.sakupedia.api.AppApi

internal object AppServiceFactory : () -> AppApi {
    override fun invoke(): AppApi {
        return AppApi()
    }
}
