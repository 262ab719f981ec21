/*
 * A singleton function object that builds a new CommonApi on each invocation.
 */
package com.xz.sakupedia.presenter

import com.xz.sakupedia.api.CommonApi

internal object CommonServiceFactory : () -> CommonApi {
    override fun invoke() : CommonApi {
        return CommonApi()
    }
}
